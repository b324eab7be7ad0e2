/*
 * Renders each favourite word as a themed list row for FavoritesActivity. getView takes the word
 * from the activity's favoriteWords list and builds the row with the shared inflateRow helper,
 * using the activity's font settings. It then colours the text by the activity's colorTheme and
 * gives the checked row of the favourites list a theme background.
 */
package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoritesAdapter extends ArrayAdapter {

  final FavoritesActivity activity;

  /**
   * ArrayAdapter counts rows from objects, but getView reads labels from activity.favoriteWords by
   * position, so both must hold the same entries.
   */
  public FavoritesAdapter(final FavoritesActivity act, Context context,
      int textViewResourceId, ArrayList objects) {
    super(context, textViewResourceId, objects);
    activity = act;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // Each call inflates a new row.
    View row = inflateRow(activity, parent, (CharSequence) activity.favoriteWords.get(position),
        activity.fontSize, activity.useCustomFont, activity.customTypeface);
    TextView label = (TextView) row.findViewById(R.id.row_rowlabel);

    ListView listView = (ListView) activity.findViewById(R.id.fav_listView);
    // Only the row at the list's checked position gets a background; themes outside 1 to 8 keep
    // the layout's own.
    if (listView.getCheckedItemPosition() == position) {
      switch (activity.colorTheme) {
      case 1:
        label.setBackgroundResource(R.drawable.row_black);
        break;
      case 2:
        label.setBackgroundResource(R.drawable.row_blue);
        break;
      case 3:
        label.setBackgroundResource(R.drawable.row_green);
        break;
      case 4:
        label.setBackgroundResource(R.drawable.row_grey);
        break;
      case 5:
        label.setBackgroundResource(R.drawable.row_orange);
        break;
      case 6:
        label.setBackgroundResource(R.drawable.row_pink);
        break;
      case 7:
        label.setBackgroundResource(R.drawable.row_purple);
        break;
      case 8:
        label.setBackgroundResource(R.drawable.row_white);
        break;
      }
    }

    // Every row's text colour follows the same theme numbers; any other value keeps the layout's
    // colour.
    switch (activity.colorTheme) {
    case 1:
      label.setTextColor(activity.getResources()
          .getColor(R.color.blacktext));
      break;
    case 2:
      label.setTextColor(activity.getResources()
          .getColor(R.color.bluetext));
      break;
    case 3:
      label.setTextColor(activity.getResources().getColor(
          R.color.greentext));
      break;
    case 4:
      label.setTextColor(activity.getResources()
          .getColor(R.color.greytext));
      break;
    case 5:
      label.setTextColor(activity.getResources()
          .getColor(R.color.orangetext));
      break;
    case 6:
      label.setTextColor(activity.getResources()
          .getColor(R.color.pinktext));
      break;
    case 7:
      label.setTextColor(activity.getResources()
          .getColor(R.color.purpletext));
      break;
    case 8:
      label.setTextColor(activity.getResources()
          .getColor(R.color.whitetext));
      break;
    }

    return (row);
  }

  /**
   * A row of R.layout.row with its text in the given size and typeface; ResultAdapter's rows too.
   */
  static View inflateRow(Activity activity, ViewGroup parent, CharSequence text,
      Float fontSize, Boolean useCustomFont, Typeface customTypeface) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View row = inflater.inflate(R.layout.row, parent, false);

    TextView label = (TextView) row.findViewById(R.id.row_rowlabel);
    label.setText(text);
    // setTextSize(float) takes sp units; fontSize is unboxed here, so a null value throws.
    label.setTextSize(fontSize);

    // Padding on every side is half the font size, truncated to whole pixels: 15 gives 7 and 18
    // gives 9.
    Integer pxsize = (int) (fontSize / 2);
    label.setPadding(pxsize, pxsize, pxsize, pxsize);

    if (useCustomFont)
        label.setTypeface(customTypeface);
    else
        label.setTypeface(Typeface.DEFAULT);
    return row;
  }
}
