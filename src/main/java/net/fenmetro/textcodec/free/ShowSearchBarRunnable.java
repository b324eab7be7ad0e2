package net.fenmetro.textcodec.free;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

class ShowSearchBarRunnable implements Runnable {
  final HistoryWebChromeClient chromeClient;

  ShowSearchBarRunnable(final HistoryWebChromeClient client) {
    chromeClient = client;
  }

  /**
   * Fills the search bar with the lowercased word in the current text colour, then slides the bar
   * down into view.
   */
  @Override
  public void run() {
      TextView hist_wordSrch = (TextView) chromeClient.activity.findViewById(R.id.hist_wordSrch);
      hist_wordSrch.setText(chromeClient.activity.searchWord);
      MyApplication gvars = (MyApplication) chromeClient.activity.getApplicationContext();
    hist_wordSrch.setTextColor(chromeClient.activity.getResources().getColor(gvars.getTextColor()));
    FrameLayout hist_wordlocatebar = (FrameLayout) chromeClient.activity.findViewById(R.id.hist_wordlocatebar);
    Animation smallSlideInAnimation = AnimationUtils
        .loadAnimation(chromeClient.activity.context, R.anim.slide_down_in);
    hist_wordlocatebar.startAnimation(smallSlideInAnimation);
    // Visibility is set after the animation starts so the bar appears with the slide.
    hist_wordlocatebar.setVisibility(View.VISIBLE);
  }
}
