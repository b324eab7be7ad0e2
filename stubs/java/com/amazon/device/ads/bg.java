package com.amazon.device.ads;

import android.app.Activity;

import standin.PlaceholderBanner;

/** Stand-in for Amazon's banner view; its unit id is the registered app key. */
public class bg extends PlaceholderBanner<AdListener> {

  public bg(Activity activity) {
    super(activity);
  }

  public void setTimeout(int milliseconds) {
  }

  public void setListener(AdListener adListener) {
    listener = adListener;
  }

  public boolean a(cy options) {
    unitId = ci.appKey;
    load();
    return true;
  }

  public void p() {
    destroy();
  }

  @Override
  protected void loaded() {
    listener.onAdLoaded(this);
  }

  @Override
  protected void failed() {
    listener.onAdFailedToLoad(this);
  }
}
