/*
 * Theme button fixed to code 7, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeDarkpurpleClickListener extends ThemeClickListener {

  ThemeDarkpurpleClickListener(SettingsActivity act) {
    super(act, 7);
  }
}
