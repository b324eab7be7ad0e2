package com.google.android.gms.ads;

import android.content.Context;

import standin.PlaceholderBanner;

/** Stand-in for AdMob's banner view. */
public class f extends PlaceholderBanner<a_2> {

  public f(Context context) {
    super(context);
  }

  public void setAdUnitId(String id) {
    unitId = id;
  }

  /**
   * This stub ignores the size, whereas the real banner view uses it to size the banner.
   */
  public void setAdSize(e_2 size) {
  }

  public void setAdListener(a_2 adListener) {
    listener = adListener;
  }

  public void a(b_2 request) {
    load();
  }

  public void a() {
    destroy();
  }

  @Override
  protected void loaded() {
    listener.a();
  }

  @Override
  protected void failed() {
    listener.a(3);
  }
}
