package net.fenmetro.textcodec.free;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {
  final MainActivity activity;

  FullScreenClickListener(MainActivity act) {
    activity = act;
  }

  /**
   * Opens the entry shown beside the list on the word screen.
   */
  @Override
  public void onClick(View v) {
    MyApplication gvars = (MyApplication) activity.getApplicationContext();
    // pendingId is the entry beside the list; wordIntent opens it on its own screen.
    activity.startActivity(gvars.wordIntent(activity.pendingId));
  }
}
