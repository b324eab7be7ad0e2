package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the ad networks' banner views: a plain view that answers a load through its
 * network's listener on the main thread, with no ad for an empty unit id, else with a plain
 * placeholder banner showing a word.
 */
public abstract class PlaceholderBanner<L> extends TextView {
  protected String unitId = "";
  protected L listener;

  protected PlaceholderBanner(Context context) {
    super(context);
  }

  protected void load() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener == null) return;
        if (unitId == null || unitId.equals("")) {
          failed();
          return;
        }
        setText("Advertisement");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF00695C);
        loaded();
      }
    });
  }

  /** A destroyed banner answers no more. */
  protected void destroy() {
    listener = null;
  }

  protected abstract void loaded();

  protected abstract void failed();
}
