/*
 * Robolectric tests of opening dictionary entries. They cover opening from the main list onto the
 * word screen or beside the list, and from a category name into its own list. They also cover
 * words reported by the article's JavaScript alerts, which end up in the main screen's search. The
 * ids are fixed by the test data: gato is entry 7 and dog is entry 3.
 */
package net.fenmetro.textcodec.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

public class EntryTest extends Screens {

  @Test
  public void tappingAFoundWordOpensTheWordScreenWithItsDecodedArticle() {
    MainActivity main = start(MainActivity.class);
    type(main, "gat");
    // The first row found for gat is gato.
    tapRow(main, R.id.main_listView, 0);
    WordActivity word = started(main, WordActivity.class);
    Bundle extras = word.getIntent().getExtras();
    assertEquals("gato", extras.getString("caseword"));
    // The word intent carries the entry's direction, its id and its parent id from the test data.
    assertEquals(2, extras.getInt("direction"));
    assertEquals(7, extras.getInt("dictid"));
    assertEquals(10, extras.getInt("parentid"));
    String page = shownPage(word, R.id.word_webViewHtml);
    assertTrue(page, page.contains("<b>gato</b><br/><i>m</i> cat</body>"));
    // Opening through the list also records the entry as the last dictionary id.
    assertEquals(Integer.valueOf(7), app.getLastDictId());
  }

  @Test
  public void withArticleNearListTheArticleShowsBesideTheListAndOpensFullScreen() {
    // With this preference on, ResultItemClickListener shows the entry in the main screen's right
    // pane instead of starting the word screen.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("showArticleNearList", true).commit();
    MainActivity main = start(MainActivity.class);
    type(main, "dog");
    tapRow(main, R.id.main_listView, 0);
    assertTrue(shownPage(main, R.id.main_webViewHtml).contains("perro <i>m</i>, perra <i>f</i>"));
    assertEquals("dog", ((TextView) main.findViewById(R.id.main_wordtextView)).getText().toString());
    for (int id : new int[] { R.id.main_rightLinearLayout, R.id.main_SpeechButton, R.id.main_AddFavButton,
        R.id.main_FullScreenButton })
      assertTrue(shows(main, id));
    // The tap started no activity.
    assertEquals(null, shadowOf(main).peekNextStartedActivity());

    // The full-screen button then opens the word screen for the same entry, dog at id 3.
    click(main, R.id.main_FullScreenButton);
    assertEquals(3, started(main, WordActivity.class).dictId.intValue());
  }

  @Test
  public void inTheReferenceFlavourTappingANameListsItsEntriesUnderItsTitle() {
    // Category mode lists names. ResultItemClickListener treats row ids of 100000000 or more as
    // article ids, so a tap on Animals opens its own list.
    app.categoryMode = true;
    MainActivity main = start(MainActivity.class);
    assertEquals(asList("Animals", "Food", "Household"), main.resultTexts);
    tapRow(main, R.id.main_listView, 0);
    // The tap starts a new main screen, which reads the article id the listener set.
    MainActivity article = started(main, MainActivity.class);
    assertEquals("Animals", ((TextView) article.findViewById(R.id.main_topTextView)).getText().toString());
    assertEquals(asList("Farm animals", "cat", "dog", "gato", "perro"), article.resultTexts);
    // The article's list hides the search box.
    assertFalse(shows(article, R.id.main_searchLayout));
  }

  @Test
  public void aWordReportedFromTheArticleIsLocatedOnTheMainScreen() {
    MainActivity main = start(MainActivity.class);
    WebView page = (WebView) main.findViewById(R.id.main_webViewHtml);
    // A JavaScript alert stands for a tapped word, and the client reports it as handled.
    assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, "about:blank", "Perro", result()));
    idle();
    assertTrue(shows(main, R.id.main_wordlocatebar));
    // The word arrives lowercased, Perro as perro.
    assertEquals("perro", ((TextView) main.findViewById(R.id.main_wordSrch)).getText().toString());
    // Locate copies the word into the search box, runs the search and hides the bar.
    click(main, R.id.main_LocateButton);
    assertEquals("perro", ((EditText) main.findViewById(R.id.main_searchEdit)).getText().toString());
    assertEquals(asList("perro"), main.resultTexts);
    assertFalse(shows(main, R.id.main_wordlocatebar));
  }

  @Test
  public void aWordReportedOnTheWordScreenGoesToTheMainScreensSearch() {
    // A main screen sits behind the word screen, so it can take up the search text when it
    // resumes.
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    Intent intent = app.wordIntent(1);
    WordActivity word = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
    assertFalse(shows(word, R.id.word_wordtopbar));
    WebView page = (WebView) word.findViewById(R.id.word_webViewHtml);
    // WordWebChromeClient puts Gato, lowercased, into the word screen's top bar.
    shadowOf(page).getWebChromeClient().onJsAlert(page, "about:blank", "Gato", result());
    idle();
    assertTrue(shows(word, R.id.word_wordtopbar));
    // Locate stores the word in the application's searchText and closes the word screen.
    click(word, R.id.word_LocateButton);
    assertTrue(word.isFinishing());
    // Resuming the main screen runs the search for the handed-over word.
    mainScreen.pause().resume();
    assertEquals(asList("gato"), mainScreen.get().resultTexts);
  }

  @Test
  public void theWordScreensMenuOpensSettingsAndTheFullVersion() {
    // No main screen runs in this test, so the database is opened directly.
    app.getDatabase().open();
    WordActivity word = Robolectric.buildActivity(WordActivity.class, app.wordIntent(1)).setup().get();
    shadowOf(word).clickMenuItem(R.id.word_submenu_settings);
    started(word, SettingsActivity.class);
    shadowOf(word).clickMenuItem(R.id.word_submenu_removeads);
    assertEquals("market://details?id=net.fenmetro.textcodec.full",
        shadowOf(word).getNextStartedActivity().getData().toString());
  }

  /**
   * An alert result with a callback that does nothing, enough for onJsAlert to cancel.
   */
  static JsResult result() {
    return new JsResult(r -> { });
  }
}
