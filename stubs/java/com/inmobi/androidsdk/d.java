package com.inmobi.androidsdk;

/** Stand-in for InMobi's reason of a failed load. */
public class d {
}
