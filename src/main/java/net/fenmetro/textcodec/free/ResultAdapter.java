/*
 * Builds each row of the main screen's result list from the activity's resultTexts at the same
 * position, using the font size, typeface and theme colours held by the activity and the
 * application. The list given to the constructor only sets what ArrayAdapter counts, and these
 * settings are read again on every getView.
 */
package net.fenmetro.textcodec.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ResultAdapter extends ArrayAdapter {

  /**
   * Source of the row texts, the font settings and the list view, all read on each draw.
   */
  final MainActivity activity;

  public ResultAdapter(final MainActivity act, Context context,
      int textViewResourceId, ArrayList objects) {
    super(context, textViewResourceId, objects);
    activity = act;
  }

  /**
   * A result row in the chosen size, typeface and theme colours, as FavoritesAdapter draws them.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = FavoritesAdapter.inflateRow(activity, parent, (CharSequence) activity.resultTexts.get(position),
        activity.fontSize, activity.useEmbeddedFont, activity.customTypeface);
    TextView label = (TextView) row.findViewById(R.id.row_rowlabel);

    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    ListView listView = (ListView) activity.findViewById(R.id.main_listView);
    // Only the checked row gets the highlight background. The other rows keep whatever inflateRow
    // gave them.
    if (listView.getCheckedItemPosition() == position)
      label.setBackgroundResource(gvars.getRowBackgroundResource());
    // getTextColor returns a colour resource id, which is resolved here to the colour value.
    label.setTextColor(activity.getResources().getColor(gvars.getTextColor()));
    return row;
  }
}
