/*
 * Theme button fixed to code 5, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeOldorangeClickListener extends ThemeClickListener {

  ThemeOldorangeClickListener(SettingsActivity act) {
    super(act, 5);
  }
}
