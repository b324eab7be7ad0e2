/*
 * Toggles the word screen's entry in the favourites through AddFavClickListener.toggle, which also
 * sets the button's icon.
 */
package net.fenmetro.textcodec.free;

import android.view.View;
import android.widget.Button;

class FavoriteClickListener implements View.OnClickListener {
  final WordActivity activity;
  final Button addFavButton;

  FavoriteClickListener(WordActivity act, Button button) {
    activity = act;
    addFavButton = button;
  }

  @Override
  public void onClick(View v) {
    AddFavClickListener.toggle(activity, activity.dictId, addFavButton);
  }
}
