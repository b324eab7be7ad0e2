/*
 * Theme button fixed to code 8, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeWhiteClickListener extends ThemeClickListener {

  ThemeWhiteClickListener(SettingsActivity act) {
    super(act, 8);
  }
}
