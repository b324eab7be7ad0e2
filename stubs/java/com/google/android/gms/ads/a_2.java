package com.google.android.gms.ads;

/** Stand-in for AdMob's banner listener: a() loaded, a(int) failed; b(), c(), d() are never called here. */
public abstract class a_2 {
  public void a() {
  }

  public void a(int errorCode) {
  }

  public void b() {
  }

  public void c() {
  }

  public void d() {
  }
}
