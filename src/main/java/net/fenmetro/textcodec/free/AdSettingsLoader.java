package net.fenmetro.textcodec.free;

import android.content.Context;

/**
 * The free build's ad loader: fetches the ad settings from the update server in the background;
 * the ad manager keeps them for the next start.
 */
public class AdSettingsLoader {

  /**
   * context must be a MainActivity, because the task hands the reply to that activity's ad manager
   * when it finishes.
   */
  public void check(Context context) {
    new DbUpdateTask((MainActivity) context).execute("adsettings");
  }
}
