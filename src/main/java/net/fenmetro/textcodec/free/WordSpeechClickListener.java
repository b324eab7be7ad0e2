package net.fenmetro.textcodec.free;

import android.view.View;

class WordSpeechClickListener implements View.OnClickListener {
  final WordActivity activity;

  WordSpeechClickListener(WordActivity act) {
    activity = act;
  }

  /**
   * Speaks the word screen's word in the voice of its direction.
   */
  @Override
  public void onClick(View v) {
    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    // The engine is set up for this word's direction before every play.
    activity.initSpeechEngine(gvars.getSpeechEngine(activity.direction));
    PlayClickListener.play(activity.context, activity.speech, activity.word);
  }
}
