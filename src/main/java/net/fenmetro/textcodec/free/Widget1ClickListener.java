/*
 * Widget direction button fixed to direction 1, stored through WidgetClickListener.
 */
package net.fenmetro.textcodec.free;

class Widget1ClickListener extends WidgetClickListener {

  Widget1ClickListener(SettingsActivity act) {
    super(act, 1);
  }
}
