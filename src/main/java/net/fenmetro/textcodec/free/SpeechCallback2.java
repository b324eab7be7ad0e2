package net.fenmetro.textcodec.free;

class SpeechCallback2 extends SpeechCallback {

  SpeechCallback2(final WordActivity act) {
    super(act.context);
  }
}
