package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeListener extends WebChromeClient {
  final Activity activity;
  final int barId;
  final int wordId;

  WebChromeListener(final MainActivity act) {
    // These are the main screen's locate bar and word field.
    this(act, R.id.main_wordlocatebar, R.id.main_wordSrch);
  }

  WebChromeListener(final Activity act, int locateBarId, int wordTextId) {
    super();
    activity = act;
    barId = locateBarId;
    wordId = wordTextId;
  }

  /**
   * A word tapped in the article comes as an alert; it is shown in the locate bar instead of a
   * dialog.
   */
  @Override
  public boolean onJsAlert(WebView view, String addr, String message,
      JsResult result) {
    // The message is lowercased, so "Perro" becomes "perro", and the views are filled through
    // runOnUiThread.
    activity.runOnUiThread(new ShowSearchBarRunnable(activity, barId, wordId, message.toLowerCase()));
    // Cancelling the result and returning true means no alert dialog is shown.
    result.cancel();
    return true;
  }
}
