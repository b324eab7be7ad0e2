package com.inmobi.androidsdk;

/** Stand-in for InMobi's ad request. */
public class b_2 {
}
