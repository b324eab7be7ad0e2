package com.millennialmedia.android;

import android.view.View;

/** Stand-in for Millennial Media's helper: a() gives a new view id. */
public class dv {
  public static int a() {
    return View.generateViewId();
  }
}
