package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
  final Activity activity;

  BannerClickListener(Activity act) {
    activity = act;
  }

  /**
   * Opens the full version's market page, as the remove-ads menu items do.
   */
  @Override
  public void onClick(View v) {
    // linktofull must hold the full version's package name, which ends the market URI.
    activity.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + activity.getString(R.string.linktofull))));
  }
}
