package com.google.android.a.a;

import android.content.Context;

/** Stand-in for the licence library's policy: it allows only what the licence server licensed. */
public class t {
  static final int LICENSED = 1;
  static final int NOT_LICENSED = 2;
  int lastResponse = NOT_LICENSED;

  public t(Context context, a_2 obfuscator) {
  }

  boolean allowAccess() {
    return lastResponse == LICENSED;
  }
}
