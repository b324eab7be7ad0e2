/*
 * Copies the full-screen check box's state into the settings screen's showFullScreen on each
 * click, then saves the settings at once.
 */
package net.fenmetro.textcodec.free;

import android.view.View;

class SettingsFullScreenClickListener implements View.OnClickListener {
  final SettingsActivity activity;

  SettingsFullScreenClickListener(SettingsActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.showFullScreen = activity.fullScreenCheckBox.isChecked();
    activity.saveSettings();
  }
}
