/*
 * Failed-playback toast for the word screen, shown in its context field.
 */
package net.fenmetro.textcodec.free;

class WordSpeechCallback extends SpeechCallback {

  WordSpeechCallback(final WordActivity act) {
    super(act.context);
  }
}
