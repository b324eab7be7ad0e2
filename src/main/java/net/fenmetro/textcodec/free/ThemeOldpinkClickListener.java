/*
 * Theme button fixed to code 6, which ThemeClickListener stores and applies.
 */
package net.fenmetro.textcodec.free;

class ThemeOldpinkClickListener extends ThemeClickListener {

  ThemeOldpinkClickListener(SettingsActivity act) {
    super(act, 6);
  }
}
