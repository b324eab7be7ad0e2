/*
 * Theme button fixed to code 1, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeBlackClickListener extends ThemeClickListener {

  ThemeBlackClickListener(SettingsActivity act) {
    super(act, 1);
  }
}
