/*
 * Closes the update dialog without downloading anything, and leaves the update-check preference as
 * it is.
 */
package net.fenmetro.textcodec.free;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  UpdateLaterListener(MainActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
