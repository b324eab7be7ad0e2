/*
 * Handles the main screen's locate bar, looking up the bar and the search box by id on each click
 * instead of holding them.
 */
package net.fenmetro.textcodec.free;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class LocateClickListener implements View.OnClickListener {
  final MainActivity activity;
  final Button addFavButton;
  final Button speechButton;

  LocateClickListener(MainActivity act, Button addFav, Button speech) {
    activity = act;
    addFavButton = addFav;
    speechButton = speech;
  }

  /**
   * Searches the word of the locate bar on this screen and hides the bar.
   */
  @Override
  public void onClick(View v) {
    TextView wordSrch = (TextView) activity.findViewById(R.id.main_wordSrch);
    EditText searchEdit = (EditText) activity.findViewById(R.id.main_searchEdit);
    // The word is copied exactly as the bar shows it, case included, and replaces whatever was
    // typed before.
    searchEdit.setText(wordSrch.getText());
    activity.findViewById(R.id.main_wordlocatebar).setVisibility(View.GONE);
  }
}
