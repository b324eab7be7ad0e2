package com.millennialmedia.android;

/** Stand-in for Millennial Media's load failure. */
public class dg extends Exception {
  public dg(String message) {
    super(message);
  }
}
