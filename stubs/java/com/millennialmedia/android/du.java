package com.millennialmedia.android;

/** Stand-in for Millennial Media's ad request. */
public class du {
}
