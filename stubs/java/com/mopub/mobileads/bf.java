package com.mopub.mobileads;

/** Stand-in for MoPub's banner listener: a(bd) loaded, a(bd, ax) failed. */
public interface bf {
  void a(bd banner);

  void a(bd banner, ax errorCode);
}
