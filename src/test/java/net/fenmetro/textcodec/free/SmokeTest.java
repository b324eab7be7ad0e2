package net.fenmetro.textcodec.free;

import static org.junit.Assert.*;

import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test
  public void starts() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((EditText) a.findViewById(R.id.main_searchEdit)).setText("pa");
    ShadowLooper.idleMainLooper();
    assertEquals("[pan, pan, papel, paper]", a.resultTexts.toString());
  }
}
