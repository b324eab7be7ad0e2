/*
 * Theme button fixed to code 4, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeGreyClickListener extends ThemeClickListener {

  ThemeGreyClickListener(SettingsActivity act) {
    super(act, 4);
  }
}
