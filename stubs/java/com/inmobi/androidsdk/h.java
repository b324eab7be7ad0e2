package com.inmobi.androidsdk;

import android.app.Activity;

import standin.PlaceholderBanner;

/** Stand-in for InMobi's banner view; its unit id is the app id it is made with. */
public class h extends PlaceholderBanner<a_2> {

  public h(Activity activity, int adSize, String appId) {
    super(activity);
    unitId = appId;
  }

  public void setIMAdRequest(b_2 adRequest) {
  }

  public void setIMAdListener(a_2 adListener) {
    listener = adListener;
  }

  public void b() {
    load();
  }

  public void a() {
    destroy();
  }

  @Override
  protected void loaded() {
    listener.a(this);
  }

  @Override
  protected void failed() {
    listener.a(this, new d());
  }
}
