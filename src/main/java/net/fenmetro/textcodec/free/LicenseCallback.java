package net.fenmetro.textcodec.free;

import android.widget.Toast;

/**
 * The paid build's answer from the licence checker. An allowing answer renews the check time; a
 * refusal or an error leaves the app usable only while isLicenseValid holds.
 */
class LicenseCallback implements com.google.android.a.a.m {
  final MainActivity activity;

  LicenseCallback(MainActivity act) {
    activity = act;
  }

  @Override
  public void a(int reason) {
    // a only renews the check time and shows nothing.
    activity.saveLicenseCheckTime();
  }

  @Override
  public void b(int reason) {
    refuse();
  }

  @Override
  public void c(int errorCode) {
    refuse();
  }

  private void refuse() {
    // While isLicenseValid holds, a refusal or an error is ignored and the app keeps running.
    if (!activity.isLicenseValid()) {
      Toast.makeText(activity, activity.getString(R.string.notlicensed), Toast.LENGTH_LONG).show();
      activity.finish();
    }
  }
}
