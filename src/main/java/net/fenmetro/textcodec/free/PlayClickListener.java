package net.fenmetro.textcodec.free;

import android.view.View;
import android.widget.Toast;

class PlayClickListener implements View.OnClickListener {
  final HistoryActivity activity;

  PlayClickListener(final HistoryActivity act) {
    activity = act;
  }

  /**
   * Needs network and a ready synthesizer; each failure shows its own message instead of playing.
   */
  @Override
  public void onClick(View v) {
    if (HistoryActivity.isNetworkAvailable(activity.getBaseContext())) {
      MyApplication gvars = (MyApplication) activity.getApplicationContext();
      String selectedword = gvars.getWordAt(activity.selectedPosition);
      // preparePlayText fills activity.playText, which is read just below.
      activity.preparePlayText(selectedword);
      if (!(activity.speechSynthesis == null)) {
        try {
          String playText = activity.playText;
          activity.speechSynthesis.a(playText);
        } catch (org.ispeech.b.b e) {
          e.printStackTrace();
          Toast.makeText(activity.context,
              activity.getString(R.string.err_sdkbusy), Toast.LENGTH_LONG)
              .show();
        } catch (org.ispeech.b.d e) {
          Toast.makeText(activity.context,
              activity.getString(R.string.no_internet_connection),
              Toast.LENGTH_LONG).show();
        }
      } else {
        Toast.makeText(activity.context, activity.getString(R.string.ttsnotinit),
            Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(activity.context,
          activity.getString(R.string.no_internet_connection),
          Toast.LENGTH_LONG).show();
    }
  }
}
