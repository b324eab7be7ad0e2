/*
 * Theme button fixed to code 3, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeOldgreenClickListener extends ThemeClickListener {

  ThemeOldgreenClickListener(SettingsActivity act) {
    super(act, 3);
  }
}
