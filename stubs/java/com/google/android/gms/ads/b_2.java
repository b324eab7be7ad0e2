package com.google.android.gms.ads;

/** Stand-in for AdMob's ad request. */
public class b_2 {
}
