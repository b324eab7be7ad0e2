/*
 * Theme button fixed to code 2, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeDarkblueClickListener extends ThemeClickListener {

  ThemeDarkblueClickListener(SettingsActivity act) {
    super(act, 2);
  }
}
