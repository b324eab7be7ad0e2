package org.ispeech.b;

/** Stand-in for the speech service's exception: the voice is not known. */
public class c extends Exception {
  public c(String message) {
    super(message);
  }
}
