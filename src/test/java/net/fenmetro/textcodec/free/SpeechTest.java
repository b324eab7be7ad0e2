/*
 * Tests the speech buttons of WordActivity and MainActivity against Robolectric's TextToSpeech
 * shadow. A test clicks a button, then spoken() completes the engine's start and runs the looper
 * so that queued speech goes through. The test then reads the last text given to the engine or the
 * latest toast.
 */
package net.fenmetro.textcodec.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class SpeechTest extends Screens {

  /** The device's speech engine finishes starting; gives what it was last asked to speak. */
  static String spoken() {
    // Takes the most recently made engine, so spoken() has to run after the click that creates it.
    ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    // Robolectric does not call onInit by itself, so success is reported here by hand; speech
    // asked for earlier is expected to go out only now.
    engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    idle();
    return engine.getLastSpokenText();
  }

  @Test
  public void theWordScreensSpeechButtonSpeaksItsWord() {
    // The database is opened first, since WordActivity is built straight from an intent here.
    app.getDatabase().open();
    WordActivity word = Robolectric.buildActivity(WordActivity.class, app.wordIntent(9)).setup().get();
    assertEquals(true, shows(word, R.id.word_SpeechButton));
    click(word, R.id.word_SpeechButton);
    assertEquals("perro", spoken());
    assertEquals(new java.util.Locale("es", "ES"),
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
  }

  @Test
  public void theSpeechButtonBesideTheListSpeaksTheShownWordAndTellsWhenBusy() {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("showArticleNearList", true).commit();
    MainActivity main = start(MainActivity.class);
    type(main, "cattle");
    tapRow(main, R.id.main_listView, 0);
    click(main, R.id.main_SpeechButton);
    // The second click comes before the engine has finished starting, while the first text is
    // still pending. It must give the busy toast, and only "cattle" is spoken.
    click(main, R.id.main_SpeechButton);
    assertEquals("Speech is busy, try again in a moment", ShadowToast.getTextOfLatestToast());
    assertEquals("cattle", spoken());
  }

  @Test
  public void withTheNetworkOffTheNoConnectionMessageShowsAndNothingIsSpoken() {
    app.getDatabase().open();
    WordActivity word = Robolectric.buildActivity(WordActivity.class, app.wordIntent(2)).setup().get();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With a null active network, getActiveNetworkInfo returns null, which the speech path must
    // treat as no connection.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    click(word, R.id.word_SpeechButton);
    assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    // The looper runs once more so that any late speech would reach the engine; none must.
    idle();
    assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
  }
}
