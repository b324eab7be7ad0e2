package com.mopub.mobileads;

/** Stand-in for MoPub's error code. */
public class ax {
}
