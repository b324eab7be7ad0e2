package net.fenmetro.textcodec.free;

import android.view.View;

class FullScreenClickListener2 implements View.OnClickListener {
  final SettingsActivity activity;

  FullScreenClickListener2(SettingsActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.showFullScreen = activity.fullScreenCheckBox.isChecked();
    activity.saveSettings();
  }
}
