/*
 * Passes each finished edit of the search box to MainActivity.onSearchTextChanged. The two earlier
 * TextWatcher callbacks are left empty, so the activity sees only the text after it has changed.
 */
package net.fenmetro.textcodec.free;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
  final MainActivity activity;

  SearchTextWatcher(MainActivity act) {
    activity = act;
  }

  /**
   * Every change of the search box runs the search again.
   */
  @Override
  public void afterTextChanged(Editable s) {
    activity.onSearchTextChanged(s);
  }

  /**
   * Nothing is needed before the edit is applied.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
