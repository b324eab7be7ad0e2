/*
 * Widget direction button fixed to direction 2, stored through WidgetClickListener.
 */
package net.fenmetro.textcodec.free;

class Widget2ClickListener extends WidgetClickListener {

  Widget2ClickListener(SettingsActivity act) {
    super(act, 2);
  }
}
