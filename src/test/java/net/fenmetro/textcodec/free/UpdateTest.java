/*
 * Tests the dictionary update offer. serve() puts a file on the local update server, MainActivity
 * is started, and the looper runs so that the version check finishes and its dialog shows. A
 * button on that single dialog then installs the update, turns the offer off for good, or just
 * closes the dialog.
 */
package net.fenmetro.textcodec.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends Screens {

  /** Serves the shipped dictionary as version 2, with one more word. */
  void serveNewerDictionary() throws IOException {
    // The path is relative, so these tests must run with the project root as the working
    // directory.
    String shipped = new String(Files.readAllBytes(Paths.get("assets/dictionary.sql")), StandardCharsets.UTF_8);
    // Builds a hex blob literal: one zero byte, the UTF-8 bytes of the article as hex (for example
    // "<i>" becomes 3C693E), then 23 zero bytes; the closing quote comes in the INSERT below.
    StringBuilder article = new StringBuilder("X'00");
    for (byte b : "<i>m</i> fox".getBytes(StandardCharsets.UTF_8)) article.append(String.format("%02X", b));
    for (int i = 0; i < 23; i++) article.append("00");
    // Raising user_version from 1 to 2 is what makes the served file newer; the extra INSERT adds
    // row 13, "zorro".
    serve("dictionary.sql", shipped.replace("user_version=1", "user_version=2")
        + "INSERT INTO words VALUES (13,'zorro','zorro',2,10," + article + "');\n");
  }

  static AlertDialog offer() {
    // Exactly one dialog may have been shown so far in the test, so a second offer fails here.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void aNewerDictionaryIsOfferedAtStartAndOkInstallsIt() throws IOException {
    serveNewerDictionary();
    MainActivity main = start(MainActivity.class);
    idle();
    offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // After OK the database must report version 2, and the later "pa" search checks that the old
    // words are still there.
    assertEquals(2, app.getDatabase().getVersion());
    type(main, "zo");
    assertEquals(asList("zorro"), main.resultTexts);
    assertTrue(app.getDatabase().getEntry(13).getString("descrhtml").equals("<i>m</i> fox"));
    type(main, "pa");
    assertEquals(4, main.resultTexts.size());
  }

  @Test
  public void neverKeepsTheOfferFromShowingAgain() throws IOException {
    serveNewerDictionary();
    start(MainActivity.class);
    idle();
    offer().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    idle();
    // Never is expected to save checkDBUpdates as false; the default of true makes a missing key
    // fail.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("checkDBUpdates", true));
    start(MainActivity.class);
    idle();
    // After a second start the count stays at one, the earlier offer, so no new offer was shown.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void withNoServerTheAppStartsWithNoOfferAndTheMenuItemStillOpensIt() throws IOException {
    // serve() is not called, so no server is listening and the check at start must end without a
    // dialog.
    MainActivity main = start(MainActivity.class);
    idle();
    assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    shadowOf(main).clickMenuItem(R.id.main_submenu_updatedb);
    // The menu item must show the dialog even with no server, and its negative button only closes
    // it.
    offer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(offer().isShowing());
  }
}
