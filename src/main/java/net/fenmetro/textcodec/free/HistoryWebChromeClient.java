/*
 * Turns JavaScript alerts from the history web view into a word search, using the lowercased
 * message as the search word.
 */
package net.fenmetro.textcodec.free;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HistoryWebChromeClient extends WebChromeClient {
  final HistoryActivity activity;

  HistoryWebChromeClient(final HistoryActivity act) {
    super();
    activity = act;
  }

  @Override
  public boolean onJsAlert(WebView view, String addr, String message,
      JsResult result) {
    activity.searchWord = message.toLowerCase();
    // searchWord is set first because ShowSearchBarRunnable copies it in its constructor;
    // returning true after cancelling means the WebView shows no alert dialog.
    activity.runOnUiThread(new ShowSearchBarRunnable(this));
    result.cancel();
    return true;
  }
}
