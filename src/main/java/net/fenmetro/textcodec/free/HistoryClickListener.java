/*
 * Opens the history screen for a result through FavClickListener's launch.
 */
package net.fenmetro.textcodec.free;

class HistoryClickListener extends FavClickListener {

  HistoryClickListener(MainActivity act) {
    super(act, HistoryActivity.class);
  }
}
