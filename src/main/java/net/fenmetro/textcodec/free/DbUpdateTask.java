package net.fenmetro.textcodec.free;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server in the background. execute("") asks for the newest dictionary's version
 * and offers the update when it is newer; execute("dictionary") installs that dictionary;
 * execute("adsettings") hands the ad settings to the ad manager. An unreachable server changes
 * nothing.
 */
public class DbUpdateTask extends AsyncTask<String, Void, String> {
  final MainActivity activity;
  String request = "";

  public DbUpdateTask(MainActivity act) {
    activity = act;
  }

  @Override
  protected String doInBackground(String... params) {
    request = params[0];
    try {
      // An empty request asks for "version"; any other request becomes the path after
      // updateserver.
      URL url = new URL(activity.getString(R.string.updateserver) + (request.equals("") ? "version" : request));
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      // 5 s to connect and 20 s to read; a timeout is an IOException and ends in null.
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(20000);
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int n;
      // read returns -1 at the end of the stream.
      while ((n = in.read(buffer)) > 0)
        reply.write(buffer, 0, n);
      in.close();
      // The reply is decoded only after all of it has arrived, so multibyte characters are never
      // split across buffers.
      return reply.toString("UTF-8");
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(String reply) {
    // null means the server couldn't be reached or read, and nothing changes.
    if (reply == null)
      return;
    DictDatabase db = ((MyApplication) activity.getApplicationContext()).getDatabase();
    if (request.equals("adsettings")) {
      activity.adManager.parseAdSettings(reply);
    } else if (request.equals("dictionary")) {
      try {
        // An IOException leaves the old dictionary, since install's transaction is then not
        // committed.
        db.install(reply);
      } catch (IOException e) {
        return;
      }
      // Reruns the current search so that the list shows the new dictionary.
      activity.onSearchTextChanged(((EditText) activity.findViewById(R.id.main_searchEdit)).getText());
    } else if (activity.dbUpdateTask == this // only the newest check offers the update
        && Integer.parseInt(reply.trim()) > db.getVersion()
        && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("checkDBUpdates", true)) {
      activity.showUpdateDialog();
    }
  }
}
