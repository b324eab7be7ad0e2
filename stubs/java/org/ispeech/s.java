package org.ispeech;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Stand-in for the cloud speech service: it hands the text on to Android's own TextToSpeech and
 * reports to the listener, on the main thread, as it goes. Like the service it needs the network,
 * and takes one text at a time.
 */
public class s {
  private static s instance;
  private final Context context;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final TextToSpeech textToSpeech;
  private ai listener;
  private Locale voice;
  private boolean ready;
  private boolean speaking;
  private String waiting;

  private s(Context ctx) {
    context = ctx;
    textToSpeech = new TextToSpeech(ctx, new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (waiting == null) return;
        if (ready) speak(waiting);
        else finished(new Exception("Speech engine failed to start"));
        waiting = null;
      }
    });
    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
      @Override
      public void onStart(String utteranceId) {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (listener != null) listener.c();
          }
        });
      }

      @Override
      public void onDone(String utteranceId) {
        finished(null);
      }

      @Override
      public void onError(String utteranceId) {
        finished(new Exception("Speech failed"));
      }
    });
  }

  /** The app's speech object. */
  public static s a(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.context != app) instance = new s(app);
    return instance;
  }

  public void a(ai speechListener) {
    listener = speechListener;
  }

  /** Chooses the voice, a language tag such as en-US. */
  public void b(String voiceName) throws org.ispeech.b.c {
    Locale locale = Locale.forLanguageTag(voiceName);
    if (locale.getLanguage().equals("")) throw new org.ispeech.b.c("Unknown voice: " + voiceName);
    voice = locale;
  }

  /** Speaks text once the engine is ready. */
  public void a(String text) throws org.ispeech.b.b, org.ispeech.b.d {
    if (speaking) throw new org.ispeech.b.b("Still speaking");
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    if (network == null || !network.isConnected()) throw new org.ispeech.b.d("No network");
    speaking = true;
    if (ready) speak(text);
    else waiting = text;
  }

  private void speak(String text) {
    if (voice != null) textToSpeech.setLanguage(voice);
    if (textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech") != TextToSpeech.SUCCESS)
      finished(new Exception("Speech failed"));
  }

  private void finished(final Exception failure) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        speaking = false;
        if (listener == null) return;
        if (failure == null) listener.a();
        else listener.a(failure);
      }
    });
  }
}
