package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for the +1 button of the sign-in service: a plain "+1" button that hands a tap to its
 * listener with an intent that opens the page it was initialized with.
 */
public class PlusOneButton extends Button {
  private String url;

  public interface OnPlusOneClickListener {
    void onPlusOneClick(Intent intent);
  }

  public PlusOneButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText("+1");
  }

  public void initialize(String pageUrl, int activityRequestCode) {
    url = pageUrl;
  }

  public void setOnPlusOneClickListener(final OnPlusOneClickListener listener) {
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
    });
  }
}
