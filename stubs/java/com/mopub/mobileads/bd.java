package com.mopub.mobileads;

import android.content.Context;

import standin.PlaceholderBanner;

/** Stand-in for MoPub's banner view. */
public class bd extends PlaceholderBanner<bf> {

  public bd(Context context) {
    super(context);
  }

  public void setAdUnitId(String id) {
    unitId = id;
  }

  public void setBannerAdListener(bf adListener) {
    listener = adListener;
  }

  public void b() {
    load();
  }

  public void c() {
    destroy();
  }

  @Override
  protected void loaded() {
    listener.a(this);
  }

  @Override
  protected void failed() {
    listener.a(this, new ax());
  }
}
