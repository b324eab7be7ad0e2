package net.fenmetro.textcodec.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
  final MainActivity activity;
  final Button speechButton;

  ResultItemClickListener(MainActivity act, Button speech) {
    activity = act;
    speechButton = speech;
  }

  /**
   * A name row lists that article's entries on a main screen of its own, which reads the current
   * article id as it starts. A word row is recorded in the history and its article shown beside the
   * list when showArticleNear holds, else on the word screen.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    Integer rowId = (Integer) activity.resultIds.get(position);
    // Ids of 100000000 and above mark a name row, and the article id is the offset: 100000042
    // gives article 42.
    if (rowId >= 100000000) {
      // This must be set before the new screen starts, because that screen reads it as it starts.
      gvars.setCurrentArticleId(rowId - 100000000);
      activity.startActivity(new Intent(activity, MainActivity.class));
      return;
    }
    DictDatabase db = gvars.getDatabase();
    Bundle entry = db.getEntry(rowId);
    db.addHistory(entry.getString("word"), entry.getString("caseword"), entry.getInt("direction"), rowId,
        gvars.isCategoryMode());
    // This is set before the branch, so the entry counts as last opened on either path.
    gvars.lastDictId = rowId;
    if (!activity.showArticleNear) {
      activity.startActivity(gvars.wordIntent(rowId));
      return;
    }
    // These fields let the speech, favourite and full-screen buttons act on this entry later;
    // SpeechClickListener reloads the entry by pendingId.
    activity.selectedPosition = position;
    activity.pendingId = rowId;
    activity.currentWord = entry.getString("caseword");
    activity.descrHtml = entry.getString("descrhtml");
    gvars.showEntry((WebView) activity.findViewById(R.id.main_webViewHtml), entry, true);
    ((TextView) activity.findViewById(R.id.main_wordtextView)).setText(activity.currentWord);
    activity.findViewById(R.id.main_rightLinearLayout).setVisibility(View.VISIBLE);
    activity.findViewById(R.id.main_FullScreenButton).setVisibility(View.VISIBLE);
    Button addFavButton = (Button) activity.findViewById(R.id.main_AddFavButton);
    addFavButton.setVisibility(View.VISIBLE);
    addFavButton.setBackgroundResource(db.isFavorite(rowId) ? R.drawable.icon_favorite : R.drawable.icon_favorite_grey);
    // The speech button shows only where the entry's direction has a voice.
    if (gvars.getSpeechEngine(entry.getInt("direction")).equals("none"))
      speechButton.setVisibility(View.GONE);
    else
      speechButton.setVisibility(View.VISIBLE);
  }
}
