/*
 * Toggles the favourite state of the main screen's pending entry; its static toggle is also used
 * by the word and favourites screens.
 */
package net.fenmetro.textcodec.free;

import android.content.Context;
import android.view.View;
import android.widget.Button;

class AddFavClickListener implements View.OnClickListener {
  final MainActivity activity;
  final Button addFavButton;

  AddFavClickListener(MainActivity act, Button button) {
    activity = act;
    addFavButton = button;
  }

  @Override
  public void onClick(View v) {
    toggle(activity, activity.pendingId, addFavButton);
  }

  /**
   * Adds an entry to the favourites or takes it out; the button's icon tells which.
   */
  static void toggle(Context context, Integer dictId, Button button) {
    MyApplication gvars = (MyApplication) context.getApplicationContext();
    // toggleFavorite returns true when the entry is a favourite afterwards, so the coloured icon
    // means favourite and the grey one means not.
    if (gvars.getDatabase().toggleFavorite(dictId))
      button.setBackgroundResource(R.drawable.icon_favorite);
    else
      button.setBackgroundResource(R.drawable.icon_favorite_grey);
  }
}
