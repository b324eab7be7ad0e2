/*
 * Playback callback for the org.ispeech client that reports a failed playback as a long toast in
 * the given context.
 */
package net.fenmetro.textcodec.free;

import android.content.Context;
import android.widget.Toast;

class SpeechCallback extends org.ispeech.ai {
  final Context context;

  SpeechCallback(final Context ctx) {
    context = ctx;
  }

  /**
   * Only playback failure is reported, as HistorySpeechListener does.
   */
  @Override
  public void a(Exception caughtException) {
    Toast.makeText(context, "Play failed", Toast.LENGTH_LONG).show();
  }
}
