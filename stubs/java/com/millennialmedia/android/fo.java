package com.millennialmedia.android;

/** Stand-in for Millennial Media's listener: d(co) loaded, a(co, dg) failed; the others are never called here. */
public interface fo {
  void a(co ad);

  void a(co ad, dg error);

  void b(co ad);

  void c(co ad);

  void d(co ad);

  void e(co ad);
}
