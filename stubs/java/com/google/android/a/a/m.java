package com.google.android.a.a;

/** Stand-in for the licence checker's callback: a(reason) allows, b(reason) refuses, c(code) reports an error. */
public interface m {
  void a(int reason);

  void b(int reason);

  void c(int errorCode);
}
