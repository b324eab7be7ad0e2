package com.millennialmedia.android;

import android.app.Activity;

import standin.PlaceholderBanner;

/** Stand-in for Millennial Media's banner view. */
public class cv extends PlaceholderBanner<fo> implements co {

  public cv(Activity activity) {
    super(activity);
  }

  public void setApid(String apid) {
    unitId = apid;
  }

  public void setMMRequest(du adRequest) {
  }

  public void setListener(fo adListener) {
    listener = adListener;
  }

  public void getAd() {
    load();
  }

  @Override
  protected void loaded() {
    listener.d(this);
  }

  @Override
  protected void failed() {
    listener.a(this, new dg("No ad"));
  }
}
