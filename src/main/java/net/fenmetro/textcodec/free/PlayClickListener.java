/*
 * Speaks the selected history word. When the network is up, onClick fetches the word at the
 * activity's selected position and passes it to preparePlayText. It then hands activity.playText
 * to the static play helper.
 */
package net.fenmetro.textcodec.free;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class PlayClickListener implements View.OnClickListener {
  final HistoryActivity activity;

  PlayClickListener(final HistoryActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    if (HistoryActivity.isNetworkAvailable(activity.getBaseContext())) {
      MyApplication gvars = (MyApplication) activity.getApplicationContext();
      String selectedword = gvars.getWordAt(activity.selectedPosition);
      activity.preparePlayText(selectedword);
    }
    // play runs even without a network, in which case it only shows the no-connection toast.
    play(activity.context, activity.speechSynthesis, activity.playText);
  }

  /**
   * Speaks playText, or tells why not: no network, a busy or a missing synthesizer. The main and
   * word screens' speech buttons speak through it too.
   */
  static void play(Context context, org.ispeech.s speechSynthesis, String playText) {
    if (HistoryActivity.isNetworkAvailable(context)) {
      if (speechSynthesis != null) {
        try {
          // Only the busy case also prints the stack trace; both failures end in a long toast
          // rather than propagating.
          speechSynthesis.a(playText);
        } catch (org.ispeech.b.b e) {
          e.printStackTrace();
          Toast.makeText(context,
              context.getString(R.string.err_sdkbusy), Toast.LENGTH_LONG)
              .show();
        } catch (org.ispeech.b.d e) {
          Toast.makeText(context,
              context.getString(R.string.no_internet_connection),
              Toast.LENGTH_LONG).show();
        }
      } else {
        Toast.makeText(context, context.getString(R.string.ttsnotinit),
            Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(context,
          context.getString(R.string.no_internet_connection),
          Toast.LENGTH_LONG).show();
    }
  }
}
