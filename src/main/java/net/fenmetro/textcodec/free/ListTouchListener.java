/*
 * Hides the soft keyboard on every touch of the view it is attached to, using the search box's
 * window token to find the keyboard's window.
 */
package net.fenmetro.textcodec.free;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ListTouchListener implements View.OnTouchListener {
  final MainActivity activity;
  final EditText searchEdit;

  ListTouchListener(MainActivity act, EditText edit) {
    activity = act;
    searchEdit = edit;
  }

  /**
   * Hides the keyboard and lets the list handle the touch as usual.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 hides the keyboard whether it was opened implicitly or explicitly, and this runs on
    // every motion event of a touch.
    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    return false;
  }
}
