package com.inmobi.androidsdk;

/** Stand-in for InMobi's banner listener: a(h) loaded, a(h, d) failed; b, c and d are never called here. */
public interface a_2 {
  void a(h adView);

  void a(h adView, d errorReason);

  void b(h adView);

  void c(h adView);

  void d(h adView);
}
