/*
 * Opens a screen from the main screen for a result: the favourites screen by default, or the class
 * a subclass passes in.
 */
package net.fenmetro.textcodec.free;

import android.content.Intent;
import android.view.View;

class FavClickListener implements View.OnClickListener {
  final MainActivity activity;
  final Class screen;

  FavClickListener(MainActivity act) {
    this(act, FavoritesActivity.class);
  }

  FavClickListener(MainActivity act, Class screenClass) {
    activity = act;
    screen = screenClass;
  }

  /**
   * Opens the screen as the main menu's item does.
   */
  @Override
  public void onClick(View v) {
    activity.startActivityForResult(new Intent(activity.getBaseContext(), screen), 0);
  }
}
