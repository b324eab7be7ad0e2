/*
 * Empties the search box it was given on each tap, the same text change as deleting the text by
 * hand.
 */
package net.fenmetro.textcodec.free;

import android.view.View;
import android.widget.EditText;

class ClearClickListener implements View.OnClickListener {
  final MainActivity activity;
  final EditText searchEdit;

  ClearClickListener(MainActivity act, EditText edit) {
    activity = act;
    searchEdit = edit;
  }

  @Override
  public void onClick(View v) {
    searchEdit.setText("");
  }
}
