/*
 * Base listener for the widget direction buttons. Each instance holds one fixed direction code
 * and, on a click, writes it into the settings screen's widgetDirection before saving.
 */
package net.fenmetro.textcodec.free;

import android.view.View;

class WidgetClickListener implements View.OnClickListener {
  final SettingsActivity activity;
  final Integer direction;

  WidgetClickListener(SettingsActivity act, Integer widgetDirection) {
    activity = act;
    direction = widgetDirection;
  }

  /**
   * Sets the widget's direction, 0 for both, and saves it.
   */
  @Override
  public void onClick(View v) {
    activity.widgetDirection = direction;
    activity.saveSettings();
  }
}
