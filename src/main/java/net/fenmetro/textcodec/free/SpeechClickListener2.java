package net.fenmetro.textcodec.free;

import android.view.View;

class SpeechClickListener2 implements View.OnClickListener {
  final WordActivity activity;

  SpeechClickListener2(WordActivity act) {
    activity = act;
  }

  /**
   * Speaks the word screen's word in the voice of its direction.
   */
  @Override
  public void onClick(View v) {
    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    activity.initSpeechEngine(gvars.getSpeechEngine(activity.direction));
    PlayClickListener.play(activity.context, activity.speech, activity.word);
  }
}
