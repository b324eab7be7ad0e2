package com.google.android.gms.ads;

/** Stand-in for AdMob's banner sizes. */
public class e_2 {
  public static final e_2 a = new e_2();
  public static final e_2 b = new e_2();
  public static final e_2 d = new e_2();
}
