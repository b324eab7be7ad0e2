/*
 * On the dialog's click, deletes every favourite from the app database and empties the activity's
 * two in-memory lists to match. It then refreshes the adapter, greys the add-favourite button and
 * shows a short toast.
 */
package net.fenmetro.textcodec.free;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

class FavoritesClearListener implements DialogInterface.OnClickListener {
  final FavoritesActivity activity;

  FavoritesClearListener(FavoritesActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    gvars.getDatabase().clearFavorites();
    activity.favoriteWords.clear();
    activity.favoriteEntries.clear();
    activity.adapter.notifyDataSetChanged();
    Button favbutton = (Button) activity.findViewById(R.id.fav_AddFavButton);
    favbutton.setBackgroundResource(R.drawable.icon_favorite_grey);
    Toast.makeText(activity.getApplicationContext(),
        activity.getText(R.string.favoritescleared), Toast.LENGTH_SHORT).show();
  }
}
