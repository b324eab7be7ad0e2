package com.google.android.a.a;

/** Stand-in for the licence library's obfuscator of the cached answer; the stand-in caches none. */
public class a_2 {
  public a_2(byte[] salt, String packageName, String deviceId) {
  }
}
