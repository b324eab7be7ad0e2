package net.fenmetro.textcodec.free;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class WordLocateClickListener implements View.OnClickListener {
  final WordActivity activity;
  final Button addFavButton;
  final Button speechButton;

  WordLocateClickListener(WordActivity act, Button addFav, Button speech) {
    activity = act;
    addFavButton = addFav;
    speechButton = speech;
  }

  /**
   * Hands the word of the locate bar to the main screen's search and closes the word screen.
   */
  @Override
  public void onClick(View v) {
    TextView wordSrch = (TextView) activity.findViewById(R.id.word_wordSrch);
    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    // The word is kept in the application, so the main screen runs the search when it resumes
    // after finish().
    gvars.searchText = wordSrch.getText().toString();
    activity.finish();
  }
}
