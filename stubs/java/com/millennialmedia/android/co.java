package com.millennialmedia.android;

/** Stand-in for Millennial Media's ad. */
public interface co {
}
