/*
 * Speech listener for the history screen: every callback does nothing except the exception
 * callback, which shows a long "Play failed" toast on the activity's context.
 */
package net.fenmetro.textcodec.free;

import android.widget.Toast;

class HistorySpeechListener extends org.ispeech.ai {
  final HistoryActivity activity;

  HistorySpeechListener(final HistoryActivity act) {
    activity = act;
  }

  @Override
  public void a() {
  }

  @Override
  public void b() {
  }

  @Override
  public void c() {
  }

  @Override
  public void d() {
  }

  @Override
  public void a(Exception caughtException) {
    Toast.makeText(activity.context, "Play failed", Toast.LENGTH_LONG).show();
  }
}
