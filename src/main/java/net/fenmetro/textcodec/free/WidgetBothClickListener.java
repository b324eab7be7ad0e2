/*
 * Widget direction button fixed to code 0, stored through WidgetClickListener.
 */
package net.fenmetro.textcodec.free;

class WidgetBothClickListener extends WidgetClickListener {

  WidgetBothClickListener(SettingsActivity act) {
    super(act, 0);
  }
}
