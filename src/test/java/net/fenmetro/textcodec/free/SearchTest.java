/*
 * Drives MainActivity's search through the helpers of Screens. Each test starts the screen, types
 * into the search box or clicks menu items, and lets the main looper run. It then compares the
 * lists the activity exposes (resultTexts, resultIds, the adapter) with rows of the dictionary the
 * app opens. The last test queries DictDatabase directly and reads its cursors through column.
 */
package net.fenmetro.textcodec.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class SearchTest extends Screens {

  @Test
  public void twoLettersListTheWordsOfBothDirectionsThatBeginWithThem() {
    MainActivity main = start(MainActivity.class);
    type(main, "pa");
    // "pan" is listed twice, so duplicate texts stay as separate rows, and the adapter must count
    // the same four rows as resultTexts.
    assertEquals(asList("pan", "pan", "papel", "paper"), main.resultTexts);
    assertEquals(4, main.resultAdapter.getCount());
  }

  @Test
  public void directionItemsNarrowAndWidenTheListAtOnceAndAreKept() {
    MainActivity main = start(MainActivity.class);
    type(main, "pa");
    // The list must change on the menu click alone, without retyping, so picking a direction is
    // expected to refresh the results at once.
    shadowOf(main).clickMenuItem(R.id.main_submenu_leftdirection);
    assertEquals(asList("pan", "paper"), main.resultTexts);
    shadowOf(main).clickMenuItem(R.id.main_submenu_rightdirection);
    assertEquals(asList("pan", "papel"), main.resultTexts);

    // A fresh MainActivity with no direction click shows only the right-direction words, so the
    // last choice is expected to be saved and read again at start.
    MainActivity next = start(MainActivity.class);
    type(next, "pa");
    assertEquals(asList("pan", "papel"), next.resultTexts);
    shadowOf(next).clickMenuItem(R.id.main_submenu_bothdirections);
    assertEquals(4, next.resultTexts.size());
  }

  @Test
  public void clearEmptiesTheBoxAndATextThatMatchesNothingEmptiesTheList() {
    MainActivity main = start(MainActivity.class);
    type(main, "ca");
    assertEquals(asList("cat", "cattle"), main.resultTexts);
    // Typing replaces the whole box text; "cax" matches nothing, so the list must become empty
    // rather than keep the "ca" rows.
    type(main, "cax");
    assertTrue(main.resultTexts.isEmpty());
    click(main, R.id.main_ClearButton);
    EditText box = (EditText) main.findViewById(R.id.main_searchEdit);
    assertEquals("", box.getText().toString());

    // Shows the keyboard and then sends an ACTION_DOWN at (1, 1) to the list; the touch on the
    // list is expected to hide the keyboard again.
    InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
    keyboard.showSoftInput(box, 0);
    main.findViewById(R.id.main_listView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    assertFalse(shadowOf(keyboard).isSoftInputVisible());
  }

  @Test
  public void menuItemsAtTheIndexesThatOnPrepareOptionsMenuReads() {
    MainActivity main = start(MainActivity.class);
    Menu menu = new RoboMenu(main);
    main.onCreateOptionsMenu(menu);
    main.onPrepareOptionsMenu(menu);
    int[] ids = { R.id.main_submenu_leftdirection, R.id.main_submenu_rightdirection,
        R.id.main_submenu_bothdirections, R.id.main_submenu_hist, R.id.main_submenu_removeads };
    // These are the positions onPrepareOptionsMenu is expected to read; positions 3 to 5 are not
    // checked here.
    int[] indexes = { 0, 1, 2, 6, 7 };
    for (int i = 0; i < ids.length; i++) {
      assertEquals(ids[i], menu.getItem(indexes[i]).getItemId());
      assertTrue(menu.getItem(indexes[i]).isVisible());
    }
    // Turning history off and preparing the same menu again must hide position 6, the history
    // item, without rebuilding the menu.
    app.historyEnabled = false;
    main.onPrepareOptionsMenu(menu);
    assertFalse(menu.getItem(6).isVisible());
  }

  @Test
  public void inTheReferenceFlavourNamesListBeforeWordsAndAnEmptyBoxListsTheArticle() {
    // Both values are set before start so that the first list, built during setup, already
    // reflects the reference mode and article 10.
    app.categoryMode = true;
    app.setCurrentArticleId(10);
    MainActivity main = start(MainActivity.class);
    assertEquals(asList("Farm animals", "cat", "dog", "gato", "perro"), main.resultTexts);
    // Name rows carry their own ids in resultIds; the test pins the exact values that the app
    // gives them.
    assertEquals(100000013, main.resultIds.get(0));
    type(main, "a");
    assertEquals(asList("Animals", "apple"), main.resultTexts);
    assertEquals(100000010, main.resultIds.get(0));
    // Emptying the box again must bring back the five rows of the article list, not an empty list.
    type(main, "");
    assertEquals(5, main.resultTexts.size());
  }

  @Test
  public void alternateSearchesMatchAnywhereInAWordOrName() {
    MainActivity main = start(MainActivity.class);
    DictDatabase db = app.getDatabase();
    // "AT" matches "cat", "cattle" and the inner letters of "gato", so the alternate search
    // matches anywhere in a word and ignores case.
    assertEquals(asList("cat", "cattle", "gato"), column(db.searchWordsAlternate("AT"), "caseword"));
    assertEquals(asList("Animals", "Farm animals"), column(db.searchNamesAlternate("anim"), "casename"));
    // The plain name search matches from the start only: "Animals" is found, while "Farm animals",
    // which holds "anim" later on, is not.
    assertTrue(column(db.searchNames("anim"), "casename").contains("Animals"));
    assertFalse(column(db.searchNames("anim"), "casename").contains("Farm animals"));
  }

  /**
   * Reads one text column from every remaining row and then closes the cursor, so each cursor
   * passed in can be read only once.
   */
  static java.util.List<String> column(Cursor cursor, String name) {
    java.util.List<String> values = new java.util.ArrayList<>();
    while (cursor.moveToNext()) values.add(cursor.getString(cursor.getColumnIndex(name)));
    cursor.close();
    return values;
  }
}
