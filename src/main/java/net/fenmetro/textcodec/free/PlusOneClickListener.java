package net.fenmetro.textcodec.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.plus.PlusOneButton;

class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener {
  final MainActivity activity;

  PlusOneClickListener(MainActivity act) {
    activity = act;
  }

  /**
   * Records the vote and its time, which onResume reads to hide the button for a day, then starts
   * the +1 intent.
   */
  @Override
  public void onPlusOneClick(Intent intent) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
    editor.putBoolean("GooglePlusVoted", true);
    editor.putLong("GooglePlusVotedDate", System.currentTimeMillis());
    // apply writes in the background, but the in-memory preferences change at once, so onResume
    // sees the vote even if the intent returns quickly.
    editor.apply();
    activity.startActivityForResult(intent, 0);
  }
}
