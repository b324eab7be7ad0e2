/*
 * Robolectric tests of how license responses are handled. Each test sets a stored last-check time
 * and an install time, runs a license checker with LicenseCallback, and checks whether the main
 * screen closes.
 */
package net.fenmetro.textcodec.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.google.android.a.a.a_2;
import com.google.android.a.a.i;
import com.google.android.a.a.t;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LicenseTest extends Screens {
  /**
   * One day in milliseconds, 86,400,000.
   */
  static final long DAY = 24L * 3600L * 1000L;

  /** The paid build's check: the checker with LicenseCallback, as MainActivity builds them there. */
  MainActivity checkedWith(long lastCheckDaysAgo, long installedDaysAgo) {
    long now = System.currentTimeMillis();
    PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("lastlicensecheck", now - lastCheckDaysAgo * DAY).commit();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
        now - installedDaysAgo * DAY;
    MainActivity main = start(MainActivity.class);
    i checker = new i(main, new t(main, new a_2(new byte[20], main.getPackageName(), "device")), main.licensePublicKey);
    checker.a(new LicenseCallback(main));
    idle();
    return main;
  }

  @Test
  public void aRefusalPastThePeriodTellsTheUserAndClosesTheScreen() {
    // Last check 22 days ago and install 4 days ago: the refusal closes the screen.
    MainActivity main = checkedWith(22, 4);
    assertTrue(main.isFinishing());
    assertEquals("This copy is not licensed", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aRefusalWithinThePeriodOrTheFirstDaysLeavesTheAppOpen() {
    // A last check 20 days ago, or an install only 2 days ago, keeps the screen open.
    assertFalse(checkedWith(20, 30).isFinishing());
    assertFalse(checkedWith(30, 2).isFinishing());
  }
}
