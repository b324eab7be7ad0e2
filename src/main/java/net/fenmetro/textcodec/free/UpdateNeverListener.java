/*
 * Handles the update dialog's never choice by writing false to the checkDBUpdates default
 * preference. apply stores it in the background, so the click is not held up by the disk write.
 */
package net.fenmetro.textcodec.free;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

class UpdateNeverListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  UpdateNeverListener(MainActivity act) {
    activity = act;
  }

  /**
   * Turns the update check off; checkDbUpdates reads it.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("checkDBUpdates", false).apply();
  }
}
