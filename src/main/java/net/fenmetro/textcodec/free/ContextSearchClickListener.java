/*
 * Copies the context-search checkbox into contextWordSearch on each tap and saves the settings
 * straight away.
 */
package net.fenmetro.textcodec.free;

import android.view.View;

class ContextSearchClickListener implements View.OnClickListener {
  final SettingsActivity activity;

  ContextSearchClickListener(SettingsActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.contextWordSearch = activity.contextSearchCheckBox.isChecked();
    activity.saveSettings();
  }
}
