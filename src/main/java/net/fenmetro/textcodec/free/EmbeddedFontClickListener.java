/*
 * Copies the embedded-font checkbox into useEmbeddedFont on each tap and saves the settings
 * straight away.
 */
package net.fenmetro.textcodec.free;

import android.view.View;

class EmbeddedFontClickListener implements View.OnClickListener {
  final SettingsActivity activity;

  EmbeddedFontClickListener(SettingsActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.useEmbeddedFont = activity.embeddedFontCheckBox.isChecked();
    activity.saveSettings();
  }
}
