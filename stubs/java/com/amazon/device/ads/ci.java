package com.amazon.device.ads;

/** Stand-in for Amazon's ad registration: a(key) sets the app key that its banners load with. */
public class ci {
  static String appKey = "";

  public static void a(String key) {
    appKey = key;
  }
}
