/*
 * Robolectric tests of the history screen. Words opened from the main list or from a widget are
 * recorded newest first. A tapped history row shows its article and can be spoken through
 * text-to-speech, and playback needs a network. A word tapped in the article is handed to the main
 * screen's search.
 */
package net.fenmetro.textcodec.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends Screens {

  /** Opens the words one after another from the main screen's list. */
  HistoryActivity historyAfterOpening(MainActivity main, String... words) {
    for (String word : words) {
      type(main, word);
      // Each tap on the first row records the word through ResultItemClickListener.
      tapRow(main, R.id.main_listView, 0);
    }
    // The history button then opens the history screen.
    click(main, R.id.main_HistButton);
    return started(main, HistoryActivity.class);
  }

  @Test
  public void openedWordsAreListedAndATappedOneShowsItsArticleAndPlaysIt() {
    MainActivity main = start(MainActivity.class);
    HistoryActivity history = historyAfterOpening(main, "apple", "perro");
    // Newest first: perro, opened last, heads the list.
    assertEquals(asList("perro", "apple"), app.historyWords);
    assertEquals("perro", ((TextView) ((android.widget.ListView) history.findViewById(R.id.hist_listView))
        .getAdapter().getView(0, null, null)).getText().toString());

    // Row 1 is apple, whose article contains manzana.
    tapRow(history, R.id.hist_listView, 1);
    assertTrue(shownPage(history, R.id.hist_webViewHtml).contains("manzana"));
    click(history, R.id.hist_PlayButton);
    // Playing creates a TextToSpeech engine, and the test calls its init listener with SUCCESS
    // itself so the word can be spoken.
    ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    idle();
    assertEquals("apple", engine.getLastSpokenText());
  }

  @Test
  public void aWordScreenStartedByAWidgetRecordsItsWord() {
    // No main screen runs here, so the database is opened directly.
    app.getDatabase().open();
    // The camefromwidget extra makes the word screen record entry 5, pan, in the history.
    Robolectric.buildActivity(WordActivity.class, app.wordIntent(5).putExtra("camefromwidget", true)).setup();
    start(HistoryActivity.class);
    assertEquals(asList("pan"), app.historyWords);
  }

  @Test
  public void withNoNetworkPlaySaysSoAndSpeaksNothing() {
    MainActivity main = start(MainActivity.class);
    HistoryActivity history = historyAfterOpening(main, "gato");
    tapRow(history, R.id.hist_listView, 0);
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, the play button reports that there is no connection.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    click(history, R.id.hist_PlayButton);
    assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    // No speech engine is created at all.
    assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
  }

  @Test
  public void aWordReportedFromTheArticleGoesToTheMainScreensSearch() {
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    HistoryActivity history = historyAfterOpening(mainScreen.get(), "cattle");
    tapRow(history, R.id.hist_listView, 0);
    WebView page = (WebView) history.findViewById(R.id.hist_webViewHtml);
    // Ganado, reported from the history article, goes lowercased into the locate bar.
    shadowOf(page).getWebChromeClient().onJsAlert(page, "about:blank", "Ganado", EntryTest.result());
    idle();
    assertTrue(shows(history, R.id.hist_wordlocatebar));
    // Locate finishes the history screen, and the main screen takes up the word when it resumes.
    click(history, R.id.hist_LocateButton);
    assertTrue(history.isFinishing());
    mainScreen.pause().resume();
    assertEquals("ganado", ((EditText) mainScreen.get().findViewById(R.id.main_searchEdit)).getText().toString());
  }
}
