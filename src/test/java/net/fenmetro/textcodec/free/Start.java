package net.fenmetro.textcodec.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: boots the app in Robolectric from its manifest (MyApplication, then
 * MainActivity through create, start and resume) and prints the texts and hints of the main
 * screen's visible views. Run: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void mainScreen() {
    // The steps of setup() without postCreate.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
    print(activity.getWindow().getDecorView());
  }

  static void print(View view) {
    // A hidden or gone view is skipped along with all its children.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      // The hint is printed only when one is set.
      String hint = textView.getHint() == null ? "" : "  (hint: " + textView.getHint() + ")";
      System.out.println(view.getClass().getSimpleName() + ": " + textView.getText() + hint);
    }
    // Buttons and edit boxes are TextViews too, so they print. Children are visited depth first,
    // in order.
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        print(((ViewGroup) view).getChildAt(i));
  }

  public static void main(String[] args) {
    // Exit code 1 when any test failed, with each failure's trace on stderr.
    Result result = JUnitCore.runClasses(Start.class);
    for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
