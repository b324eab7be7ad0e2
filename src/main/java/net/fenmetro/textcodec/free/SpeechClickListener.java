package net.fenmetro.textcodec.free;

import android.os.Bundle;
import android.view.View;

class SpeechClickListener implements View.OnClickListener {
  final MainActivity activity;

  SpeechClickListener(MainActivity act) {
    activity = act;
  }

  /**
   * Speaks the word shown beside the list in the voice of its direction.
   */
  @Override
  public void onClick(View v) {
    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    // The entry is reloaded by pendingId, the one shown beside the list, so the voice follows that
    // entry's direction.
    Bundle entry = gvars.getDatabase().getEntry(activity.pendingId);
    activity.initSpeechEngine(gvars.getSpeechEngine(entry.getInt("direction")));
    PlayClickListener.play(activity.baseContext, activity.speechClient, entry.getString("word"));
  }
}
