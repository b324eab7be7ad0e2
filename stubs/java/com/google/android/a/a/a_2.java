package com.google.android.a.a;

/** Stand-in for the licence library's obfuscator of the cached answer. */
public class a_2 {
  final byte[] salt;
  final String packageName;
  final String deviceId;

  public a_2(byte[] salt, String packageName, String deviceId) {
    this.salt = salt;
    this.packageName = packageName;
    this.deviceId = deviceId;
  }
}
