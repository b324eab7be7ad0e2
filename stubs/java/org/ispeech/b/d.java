package org.ispeech.b;

/** Stand-in for the speech service's exception: there is no network. */
public class d extends Exception {
  public d(String message) {
    super(message);
  }
}
