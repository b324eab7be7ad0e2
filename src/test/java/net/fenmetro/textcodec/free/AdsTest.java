/*
 * Robolectric tests of the main screen's ad row. They check which child of the ad container is
 * visible, when the full-version offer shows instead, how fetched ad settings and stored
 * priorities pick a network, and how the plus-one button hides after a tap. Each test starts fresh
 * activities through the Screens helpers. Ad settings served as a file become preferences on the
 * first start and decide the banner only on the next start.
 */
package net.fenmetro.textcodec.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends Screens {

  /** The one banner that shows, or null. */
  static View shownBanner(MainActivity main) {
    LinearLayout banners = (LinearLayout) main.findViewById(R.id.main_AdParentLinearLayout);
    View shown = null;
    for (int i = 0; i < banners.getChildCount(); i++)
      if (banners.getChildAt(i).getVisibility() == View.VISIBLE) {
        // Fails the test as soon as a second child is visible, so at most one banner may show.
        assertEquals(null, shown);
        shown = banners.getChildAt(i);
      }
    return shown;
  }

  @Test
  public void withNoAdIdsTheFullVersionOfferShowsAndOpensItsMarketPage() {
    MainActivity main = start(MainActivity.class);
    idle();
    // With no ad unit ids stored, no banner is visible and the offer takes the slot.
    assertEquals(null, shownBanner(main));
    assertTrue(shows(main, R.id.main_bannerOfferFull));
    click(main, R.id.main_bannerOfferFull);
    // Tapping the offer opens the paid package's market page.
    assertEquals("market://details?id=net.fenmetro.textcodec.full",
        shadowOf(main).getNextStartedActivity().getData().toString());
  }

  @Test
  public void fetchedAdSettingsShowTheLoadedBannerOfTheHighestWeightOnTheNextStart() throws IOException {
    StringBuilder settings = new StringBuilder("<resources>");
    String[] networks = { "mopub", "mmedia", "admob", "inmobi", "amazon" };
    // Every priority is 1, so weight decides: Amazon's 7 beats 5, 3, 2 and 1.
    int[] weights = { 3, 1, 5, 2, 7 };
    // Writes, for example, amazonpriority as 1 and amazonweight as 7.
    for (int i = 0; i < 5; i++)
      settings.append("<string name=\"" + networks[i] + "priority\">1</string><string name=\"" + networks[i]
          + "weight\">" + weights[i] + "</string>");
    // Gives every network a unit id, so any of them could load.
    for (String id : new String[] { "mopubid320android", "mopubid728android", "admobidandroid", "inmobiidandroid",
        "mmediaidandroid", "amazonidandroid" })
      settings.append("<string name=\"" + id + "\">unit-" + id + "</string>");
    // on one line, as parseAdSettings reads them
    serve("adsettings.xml", settings.append("</resources>").toString());

    MainActivity first = start(MainActivity.class);
    idle();
    // The first start still shows the offer, because the fetched settings are only stored so far,
    // as AmazonWeight 7 proves.
    assertTrue(shows(first, R.id.main_bannerOfferFull));
    assertEquals(7, prefs().getInt("AmazonWeight", 0));

    MainActivity next = start(MainActivity.class);
    idle();
    View banner = shownBanner(next);
    // The visible banner is Amazon's view, here a text view reading Advertisement.
    assertTrue(banner instanceof com.amazon.device.ads.bg);
    assertEquals("Advertisement", ((TextView) banner).getText().toString());
    assertFalse(shows(next, R.id.main_bannerOfferFull));
  }

  @Test
  public void aFailedAmazonLoadMovesTheRotationOnAndALoadedMopubBannerStopsIt() {
    // Amazon ranks first at priority 1 and Admob second at 2, while the rest share 3. Only Admob
    // gets a unit id.
    prefs().edit().putInt("AmazonPriority", 1).putInt("AdmobPriority", 2).putInt("MMediaPriority", 3)
        .putInt("InmobiPriority", 3).putInt("MopubPriority", 3).putString("AdmobID", "unit").commit();
    MainActivity main = start(MainActivity.class);
    idle();
    // Amazon's load fails, so the rotation falls to Admob and its banner is the one shown.
    assertTrue(shownBanner(main) instanceof com.google.android.gms.ads.f);
    assertFalse(shows(main, R.id.main_bannerOfferFull));

    // Moving Mopub to priority 1 with an id makes its loaded banner the one kept on the next
    // start.
    prefs().edit().putInt("MopubPriority", 1).putString("MopubID320", "unit").commit();
    MainActivity next = start(MainActivity.class);
    idle();
    assertTrue(shownBanner(next) instanceof com.mopub.mobileads.bd);
    assertFalse(shows(next, R.id.main_bannerOfferFull));
  }

  @Test
  public void aTapOnPlusOneHidesTheButtonForADay() {
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = mainScreen.get();
    assertTrue(shows(main, R.id.plus_one_button));
    click(main, R.id.plus_one_button);
    assertEquals("https://play.google.com/store/apps/details?id=net.fenmetro.textcodec.free",
        shadowOf(main).getNextStartedActivity().getData().toString());
    // Right after the tap, a pause and resume leave the button hidden.
    mainScreen.pause().resume();
    assertFalse(shows(main, R.id.plus_one_button));
    // Backdating the vote by 25 hours, past one day, brings the button back on the next resume.
    prefs().edit().putLong("GooglePlusVotedDate", System.currentTimeMillis() - 25L * 3600L * 1000L).commit();
    mainScreen.pause().resume();
    assertTrue(shows(main, R.id.plus_one_button));
  }

  /**
   * Default preferences of the test application, where the ad and vote settings live.
   */
  SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }
}
