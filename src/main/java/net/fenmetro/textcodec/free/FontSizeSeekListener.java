package net.fenmetro.textcodec.free;

import android.widget.SeekBar;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
  final SettingsActivity activity;

  FontSizeSeekListener(SettingsActivity act) {
    activity = act;
  }

  /**
   * Maps the slider's 0 to 100 onto minFontSize to maxFontSize, the inverse of onCreate's mapping,
   * shows the size on the sample and saves it.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // 100f keeps the division in floats. With minFontSize 10 and maxFontSize 30, progress 50 gives
    // 20.
    activity.fontSize = activity.minFontSize + (activity.maxFontSize - activity.minFontSize) * progress / 100f;
    activity.fontSizeSampleTextView.setTextSize(activity.fontSize);
    Integer curRoundedFSize = Math.round(activity.fontSize);
    // The label shows the rounded size, while the sample uses the exact one.
    activity.fontSizeSampleTextView.setText(activity.getString(R.string.fontsize).concat(" - ").concat(curRoundedFSize.toString()));
    // Saved on every change, including changes not made by the user.
    activity.saveSettings();
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
