/*
 * Copies the article-near-list checkbox into showArticleNearList on each tap and saves the
 * settings straight away.
 */
package net.fenmetro.textcodec.free;

import android.view.View;

class ArticleNearListClickListener implements View.OnClickListener {
  final SettingsActivity activity;

  ArticleNearListClickListener(SettingsActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    activity.showArticleNearList = activity.articleNearListCheckBox.isChecked();
    activity.saveSettings();
  }
}
