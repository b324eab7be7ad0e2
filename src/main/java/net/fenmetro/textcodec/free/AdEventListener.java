/*
 * Passes Amazon banner results to the shared AdRotatingBanner: a load sets amazonLoaded to 1 and
 * shows the active view, and a failure sets it to -1 and may move the rotation on.
 */
package net.fenmetro.textcodec.free;

import com.amazon.device.ads.bg;

/**
 * Amazon's banner listener, as the other networks' callbacks in AdRotatingBanner.
 */
class AdEventListener implements com.amazon.device.ads.AdListener {
  AdRotatingBanner banner;

  @Override
  public void onAdLoaded(bg adView) {
    banner.amazonLoaded = 1;
    banner.showActiveView();
  }

  @Override
  public void onAdFailedToLoad(bg adView) {
    banner.amazonLoaded = -1;
    // The rotation moves on only when each network sharing Amazon's priority has answered, so none
    // is still 0, and no network has loaded.
    if ((banner.amazonPriority != banner.admobPriority || banner.admobLoaded != 0)
        && (banner.amazonPriority != banner.mopubPriority || banner.mopubLoaded != 0)
        && (banner.amazonPriority != banner.inmobiPriority || banner.inmobiLoaded != 0)
        && (banner.amazonPriority != banner.mmediaPriority || banner.mmediaLoaded != 0)
        && banner.admobLoaded != 1 && banner.mopubLoaded != 1 && banner.inmobiLoaded != 1
        && banner.mmediaLoaded != 1)
      banner.loadNextAd();
  }
}
