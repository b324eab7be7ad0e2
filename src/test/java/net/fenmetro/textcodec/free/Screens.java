package net.fenmetro.textcodec.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import updateserver.UpdateServer;

/** Helpers of the screen tests: start screens, type, tap, and read what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
  MyApplication app;
  HttpServer server;

  /**
   * A fresh folder for each test, deleted after it, so files served by one test never reach the
   * next.
   */
  @Rule
  public TemporaryFolder serverFolder = new TemporaryFolder();

  @Before
  public void setUpApp() {
    // Background tasks run as they are started; their results still come through the main looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    app = (MyApplication) RuntimeEnvironment.getApplication();
  }

  @After
  public void stopServer() {
    // Null when the test served nothing. Stopping frees the fixed port so the next test can start
    // a server on it again.
    if (server != null) server.stop(0);
  }

  /** Has the update server stand-in, at the address the app names, serve this file. */
  void serve(String fileName, String content) throws IOException {
    Files.write(serverFolder.getRoot().toPath().resolve(fileName), content.getBytes(StandardCharsets.UTF_8));
    // Only the first call in a test starts the server; later calls just add files to the folder it
    // already serves.
    if (server == null) server = UpdateServer.start(serverFolder.getRoot(), 8765);
  }

  /**
   * setup() takes the screen through create, start, postCreate, resume and visible.
   */
  static <T extends Activity> T start(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  /** Starts the screen that from asked for, with the intent it was asked with. */
  static <T extends Activity> T started(Activity from, Class<T> screen) {
    // Takes the intent off the queue, so each call checks the next screen asked for. With none
    // asked for, intent is null and this throws.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  static void idle() {
    // Runs everything queued on the main looper, including results of background tasks. The
    // helpers below idle so asserts see the screen caught up.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void type(MainActivity main, String text) {
    ((EditText) main.findViewById(R.id.main_searchEdit)).setText(text);
    idle();
  }

  static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  static void tapRow(Activity activity, int listId, int position) {
    ListView list = (ListView) activity.findViewById(listId);
    // The row view is built fresh from the adapter, and the position is passed as the row id too.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    idle();
  }

  static String shownPage(Activity activity, int webViewId) {
    // Null until the view has had loadDataWithBaseURL, so this throws on a page loaded any other
    // way.
    return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
  }

  static boolean shows(Activity activity, int id) {
    // INVISIBLE and GONE both give false; the parents' visibility is not looked at.
    return activity.findViewById(id).getVisibility() == View.VISIBLE;
  }
}
