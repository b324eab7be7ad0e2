/*
 * Checks that SettingsActivity's slider, theme buttons, check boxes and widget-direction buttons
 * write the default shared preferences at once, and that MainActivity and a newly started
 * SettingsActivity read them back. The first test reaches settings through the main screen's menu.
 * It then pauses and resumes that same main screen so the new font and theme take effect. The
 * other tests start settings directly and inspect prefs() after each click.
 */
package net.fenmetro.textcodec.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

public class SettingsTest extends Screens {

  @Test
  public void theLargestFontAndTheGreenThemeShowOnTheMainScreenAndStay() {
    // The controller is kept so the same main screen can later be paused and resumed, instead of
    // building a new one.
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(mainScreen.get()).clickMenuItem(R.id.main_submenu_settings);
    SettingsActivity settings = started(mainScreen.get(), SettingsActivity.class);
    ((SeekBar) settings.findViewById(R.id.settings_fontSizeSeekBar)).setProgress(100);
    click(settings, R.id.settings_themeButtonOldgreen);
    // Pause then resume is what lets the main screen pick up the new font and theme; the checks
    // below run on this same instance.
    mainScreen.pause().resume();

    MainActivity main = mainScreen.get();
    // Progress 100 gives 40 through the slider mapping checked in the next test: 10 + 0.3 × 100 =
    // 40.
    assertEquals(40f, ((EditText) main.findViewById(R.id.main_searchEdit)).getTextSize(), 0.01f);
    assertEquals(R.drawable.top_green,
        shadowOf(main.findViewById(R.id.main_topLinearLayout).getBackground()).getCreatedFromResId());
    assertEquals(R.drawable.mainbg_green, shadowOf(main.getWindow().getDecorView().getBackground()).getCreatedFromResId());

    SettingsActivity again = start(SettingsActivity.class);
    assertEquals(100, ((SeekBar) again.findViewById(R.id.settings_fontSizeSeekBar)).getProgress());
    assertEquals("Font size - 40", ((TextView) again.findViewById(R.id.settings_fontSizeSampleTextView)).getText().toString());
    // Oldgreen is the third theme button, and codes are button position plus one, so the saved
    // theme is 3.
    assertEquals(Integer.valueOf(3), again.listTheme);
  }

  @Test
  public void theSliderMapsOntoTheFontSizesBetweenTheBounds() {
    SettingsActivity settings = start(SettingsActivity.class);
    SeekBar slider = (SeekBar) settings.findViewById(R.id.settings_fontSizeSeekBar);
    // Progress 0 maps to 10 and 50 to 25, which fits 10 + 0.3 × progress; the size is stored as a
    // float string such as "25.0".
    slider.setProgress(0);
    assertEquals("10.0", prefs().getString("fontsize", ""));
    slider.setProgress(50);
    assertEquals("25.0", prefs().getString("fontsize", ""));
    assertEquals("Font size - 25", ((TextView) settings.findViewById(R.id.settings_fontSizeSampleTextView)).getText().toString());
  }

  @Test
  public void eachThemeButtonSavesTheCodeThatApplyThemeReads() {
    SettingsActivity settings = start(SettingsActivity.class);
    int[] buttons = { R.id.settings_themeButtonBlack, R.id.settings_themeButtonDarkblue,
        R.id.settings_themeButtonOldgreen, R.id.settings_themeButtonGrey, R.id.settings_themeButtonOldorange,
        R.id.settings_themeButtonOldpink, R.id.settings_themeButtonDarkpurple, R.id.settings_themeButtonWhite };
    int[] texts = { R.color.blacktext, R.color.bluetext, R.color.greentext, R.color.greytext,
        R.color.orangetext, R.color.pinktext, R.color.purpletext, R.color.whitetext };
    // Codes run 1 to 8 in button order. Each click must update the saved code, the title's text
    // color and MyApplication.getTextColor together.
    for (int i = 0; i < 8; i++) {
      click(settings, buttons[i]);
      assertEquals(String.valueOf(i + 1), prefs().getString("listTheme", ""));
      assertEquals(settings.getResources().getColor(texts[i]), settings.themeTitleTextView.getCurrentTextColor());
      assertEquals(texts[i], app.getTextColor());
    }
  }

  @Test
  public void eachCheckBoxAndWidgetDirectionSurvivesReopening() {
    SettingsActivity settings = start(SettingsActivity.class);
    int[] boxes = { R.id.settings_articleNearListCheckBox, R.id.settings_cotextSearchCheckBox,
        R.id.settings_embFontCheckBox, R.id.settings_fullScreen };
    // Each box gets exactly one click; the states expected after reopening are asserted below.
    for (int id : boxes) click(settings, id);
    click(settings, R.id.settings_widgetRadioButton2);
    // Radio button 2 stores the int 2; the lookup default of 0 makes a missing key fail the check.
    assertEquals(2, prefs().getInt("widgetDirectionInt", 0));

    SettingsActivity again = start(SettingsActivity.class);
    assertTrue(((CheckBox) again.findViewById(R.id.settings_articleNearListCheckBox)).isChecked());
    assertTrue(((CheckBox) again.findViewById(R.id.settings_cotextSearchCheckBox)).isChecked());
    assertFalse(((CheckBox) again.findViewById(R.id.settings_embFontCheckBox)).isChecked());
    assertTrue(((CheckBox) again.findViewById(R.id.settings_fullScreen)).isChecked());
    assertTrue(((RadioButton) again.findViewById(R.id.settings_widgetRadioButton2)).isChecked());
    click(again, R.id.settings_widgetRadioButtonBoth);
    // The Both button stores 0; the default of 2, the value saved before, makes a missing key fail
    // rather than pass.
    assertEquals(0, prefs().getInt("widgetDirectionInt", 2));
  }

  /**
   * Reads the default preferences file, which the settings screen is expected to write, through
   * the application context.
   */
  SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }
}
