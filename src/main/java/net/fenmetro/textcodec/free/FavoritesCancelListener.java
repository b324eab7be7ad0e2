/*
 * Dismisses the dialog it is attached to by cancelling it, without changing any favourites.
 */
package net.fenmetro.textcodec.free;

import android.content.DialogInterface;

class FavoritesCancelListener implements DialogInterface.OnClickListener {
  final FavoritesActivity activity;

  FavoritesCancelListener(FavoritesActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
