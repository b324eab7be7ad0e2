/*
 * Robolectric tests of favourites. They cover adding and removing words from the word screen, the
 * favourites screen and the main screen's side pane, and clearing with a confirmation step. They
 * also check that the star icon matches what is stored. The icon is checked through the drawable
 * resource the button background was created from.
 */
package net.fenmetro.textcodec.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoritesTest extends Screens {

  /** Opens an entry on the word screen and taps its favourite button. */
  WordActivity favorite(int dictId) {
    WordActivity word = Robolectric.buildActivity(WordActivity.class, app.wordIntent(dictId)).setup().get();
    click(word, R.id.word_AddFavButton);
    return word;
  }

  @Test
  public void wordsAddedFromTheWordScreenAreListedAndOneTakenOutIsGone() {
    MainActivity main = start(MainActivity.class);
    // Entries 1 and 3 are cat and dog in the test data.
    favorite(1);
    WordActivity dog = favorite(3);
    // The filled icon marks a stored favourite.
    assertEquals(R.drawable.icon_favorite, favoriteIcon(dog, R.id.word_AddFavButton));
    click(main, R.id.main_FavButton);
    assertEquals(asList("cat", "dog"), started(main, FavoritesActivity.class).favoriteWords);

    // A second tap on the same button removes dog again and greys the icon.
    click(dog, R.id.word_AddFavButton);
    assertEquals(R.drawable.icon_favorite_grey, favoriteIcon(dog, R.id.word_AddFavButton));
    // Opening from the menu builds the list again, now without dog.
    shadowOf(main).clickMenuItem(R.id.main_submenu_fav);
    assertEquals(asList("cat"), started(main, FavoritesActivity.class).favoriteWords);
  }

  @Test
  public void clearingConfirmedEmptiesTheListAndCancellingKeepsIt() {
    start(MainActivity.class);
    // Entry 6 is apple.
    favorite(6);
    FavoritesActivity favorites = start(FavoritesActivity.class);
    // The negative button cancels and leaves the list unchanged.
    click(favorites, R.id.fav_ClearButton);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(asList("apple"), favorites.favoriteWords);
    // The positive button empties both the list and the adapter, and the entry is no longer
    // stored.
    click(favorites, R.id.fav_ClearButton);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(favorites.favoriteWords.isEmpty());
    assertEquals(0, favorites.adapter.getCount());
    assertEquals("Favorites cleared", ShadowToast.getTextOfLatestToast());
    assertFalse(app.getDatabase().isFavorite(6));
  }

  @Test
  public void aTappedFavouriteShowsItsArticleAndItsButtonTakesItOut() {
    start(MainActivity.class);
    favorite(12);
    FavoritesActivity favorites = start(FavoritesActivity.class);
    // The favourite button stays hidden until an entry is tapped.
    assertFalse(shows(favorites, R.id.fav_AddFavButton));
    tapRow(favorites, R.id.fav_listView, 0);
    // The tapped favourite's article shows in the screen's own web view.
    assertTrue(shownPage(favorites, R.id.fav_webViewHtml).contains("<i>f</i> apple"));
    // Tapping the shown button takes entry 12 out of favourites.
    click(favorites, R.id.fav_AddFavButton);
    assertEquals(R.drawable.icon_favorite_grey, favoriteIcon(favorites, R.id.fav_AddFavButton));
    assertFalse(app.getDatabase().isFavorite(12));
  }

  @Test
  public void theButtonBesideTheListTogglesTheShownEntry() {
    // Side-pane mode keeps the tapped entry on the main screen, where ResultItemClickListener sets
    // up its favourite button.
    android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("showArticleNearList", true).commit();
    MainActivity main = start(MainActivity.class);
    type(main, "paper");
    tapRow(main, R.id.main_listView, 0);
    // paper, entry 4, starts grey because it is not a favourite.
    assertEquals(R.drawable.icon_favorite_grey, favoriteIcon(main, R.id.main_AddFavButton));
    // The toggle stores it and switches to the filled icon.
    click(main, R.id.main_AddFavButton);
    assertTrue(app.getDatabase().isFavorite(4));
    assertEquals(R.drawable.icon_favorite, favoriteIcon(main, R.id.main_AddFavButton));
  }

  /**
   * Resource id the button's background drawable was created from, read through the Robolectric
   * shadow.
   */
  static int favoriteIcon(android.app.Activity activity, int buttonId) {
    return shadowOf(((Button) activity.findViewById(buttonId)).getBackground()).getCreatedFromResId();
  }
}
