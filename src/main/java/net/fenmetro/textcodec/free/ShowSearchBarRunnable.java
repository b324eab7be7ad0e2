/*
 * Slides a search bar into view with a word in it. The chrome-client constructor fills in the
 * history screen's bar and word ids, and the other constructor lets any activity supply its own.
 * Both capture the word at construction, so a later change to the activity's searchWord does not
 * affect a run already queued.
 */
package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

class ShowSearchBarRunnable implements Runnable {
  final HistoryWebChromeClient chromeClient;
  final Activity activity;
  final int barId;
  final int wordId;
  final String searchWord;

  ShowSearchBarRunnable(final HistoryWebChromeClient client) {
    chromeClient = client;
    activity = client.activity;
    barId = R.id.hist_wordlocatebar;
    wordId = R.id.hist_wordSrch;
    searchWord = client.activity.searchWord;
  }

  ShowSearchBarRunnable(final Activity act, int locateBarId, int wordTextId, String word) {
    chromeClient = null;
    activity = act;
    barId = locateBarId;
    wordId = wordTextId;
    searchWord = word;
  }

  @Override
  public void run() {
      // This touches views, so it must run on the UI thread; both ids must exist in the activity's
      // current layout, or the null lookup throws here.
      TextView wordSrch = (TextView) activity.findViewById(wordId);
      wordSrch.setText(searchWord);
      MyApplication gvars = (MyApplication) activity.getApplicationContext();
    // getTextColor supplies a color resource id, which is resolved to a colour here.
    wordSrch.setTextColor(activity.getResources().getColor(gvars.getTextColor()));
    FrameLayout wordLocateBar = (FrameLayout) activity.findViewById(barId);
    Animation smallSlideInAnimation = AnimationUtils
        .loadAnimation(activity, R.anim.slide_down_in);
    wordLocateBar.startAnimation(smallSlideInAnimation);
    wordLocateBar.setVisibility(View.VISIBLE);
  }
}
