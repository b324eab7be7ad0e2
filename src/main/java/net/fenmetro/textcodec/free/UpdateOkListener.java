package net.fenmetro.textcodec.free;

import android.content.DialogInterface;

class UpdateOkListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  UpdateOkListener(MainActivity act) {
    activity = act;
  }

  /**
   * Downloads the newest dictionary in the background and installs it in place of the old one.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A new task is built on every tap, so a repeated tap starts a second download.
    new DbUpdateTask(activity).execute("dictionary");
  }
}
