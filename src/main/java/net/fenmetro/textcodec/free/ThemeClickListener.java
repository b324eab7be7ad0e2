package net.fenmetro.textcodec.free;

import android.view.View;

class ThemeClickListener implements View.OnClickListener {
  final SettingsActivity activity;
  final Integer theme;

  ThemeClickListener(SettingsActivity act, Integer themeCode) {
    activity = act;
    theme = themeCode;
  }

  /**
   * Picks the theme of this button, by the codes that applyTheme reads, shows it and saves it.
   */
  @Override
  public void onClick(View v) {
    // listTheme is set before applyTheme reads it, and saving comes last so the stored theme
    // matches the one shown.
    activity.listTheme = theme;
    activity.applyTheme();
    activity.saveSettings();
  }
}
