package org.ispeech.b;

/** Stand-in for the speech service's exception: the speech service is still speaking. */
public class b extends Exception {
  public b(String message) {
    super(message);
  }
}
