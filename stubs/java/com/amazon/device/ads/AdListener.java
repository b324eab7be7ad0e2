package com.amazon.device.ads;

/** Stand-in for Amazon's banner listener. */
public interface AdListener {
  void onAdLoaded(bg adView);

  void onAdFailedToLoad(bg adView);
}
