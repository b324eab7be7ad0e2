/*
 * Lists the history newest first and shows a tapped entry's article in a web view with its tap
 * script on; the alert() calls from that script go to the HistoryWebChromeClient set in onCreate.
 * Row texts live in the application's shared historyWords, which the adapter wraps, and the entry
 * ids sit in historyEntries at the same indexes. onResume reopens the database and rebuilds both
 * lists, and onPause closes it again. The play button stays hidden until a row is tapped and is
 * handled by PlayClickListener. locateWord passes a word back to the main screen through
 * MyApplication.searchText before finishing.
 */
package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

// The history screen: the entries opened, newest first; a tapped one's article can be played
public class HistoryActivity extends Activity implements AdapterView.OnItemClickListener {
	Context context;
	String searchWord = "";			// a word tapped in the article, for the locate bar
	/**
	 * Stays -1 until a row is tapped; preparePlayText uses it to index historyEntries.
	 */
	Integer selectedPosition = -1;
	String playText = "";
	org.ispeech.s speechSynthesis;
	ArrayList historyEntries = new ArrayList();	// the rows' entry ids
	ArrayAdapter adapter;

	public static boolean isNetworkAvailable(Context context) {
		return MainActivity.isNetworkAvailable(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.history);
		context = getApplicationContext();
		MyApplication app = (MyApplication) context;
		// The adapter wraps the application's historyWords, which outlives this screen and is
		// refilled in place on each resume.
		adapter = new ArrayAdapter(this, R.layout.row, R.id.row_rowlabel, app.historyWords);
		ListView listView = (ListView) findViewById(R.id.hist_listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The locate bar and play button start hidden; the play button appears on the first row
		// tap.
		findViewById(R.id.hist_wordlocatebar).setVisibility(View.GONE);
		findViewById(R.id.hist_PlayButton).setVisibility(View.GONE);
		findViewById(R.id.hist_PlayButton).setOnClickListener(new PlayClickListener(this));
		((WebView) findViewById(R.id.hist_webViewHtml)).setWebChromeClient(new HistoryWebChromeClient(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication app = (MyApplication) getApplicationContext();
		DictDatabase db = app.getDatabase();
		if (!db.isOpen()) db.open();
		getWindow().setBackgroundDrawableResource(app.getBackgroundResource());
		WebView webView = (WebView) findViewById(R.id.hist_webViewHtml);
		webView.setBackgroundColor(Color.TRANSPARENT);
		// JavaScript has to be on for the article's tap script to report words through alert().
		webView.getSettings().setJavaScriptEnabled(true);

		// The two lists are refilled in step from the same cursor, so a row's text and its entry
		// id share an index.
		app.historyWords.clear();
		historyEntries.clear();
		Cursor cursor = db.getHistory();
		while (cursor.moveToNext()) {
			app.historyWords.add(cursor.getString(1));
			historyEntries.add(cursor.getInt(2));
		}
		cursor.close();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		((MyApplication) getApplicationContext()).getDatabase().close();
	}

	// Selects the tapped row and shows its article.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyApplication app = (MyApplication) getApplicationContext();
		selectedPosition = position;
		((ListView) findViewById(R.id.hist_listView)).setItemChecked(position, true);
		// true turns on the tap-to-alert script in the article, unlike on the favourites screen.
		app.showEntry((WebView) findViewById(R.id.hist_webViewHtml),
				app.getDatabase().getEntry((Integer) historyEntries.get(position)), true);
		findViewById(R.id.hist_PlayButton).setVisibility(View.VISIBLE);
	}

	// Sets up the speech for the selected entry's word, in the voice of its direction.
	void preparePlayText(String word) {
		MyApplication app = (MyApplication) getApplicationContext();
		// A row must have been tapped first, because get(-1) would throw.
		Bundle entry = app.getDatabase().getEntry((Integer) historyEntries.get(selectedPosition));
		playText = word;
		try {
			speechSynthesis = org.ispeech.s.a(this);
			speechSynthesis.a(new HistorySpeechListener(this));
			// getSpeechEngine gives "none" for any direction other than 1 or 2.
			speechSynthesis.b(app.getSpeechEngine(entry.getInt("direction")));
		} catch (org.ispeech.b.c e) {
			// After a failed setup speechSynthesis is null, so later callers must check for null.
			speechSynthesis = null;
		}
	}

	// The locate button's onClick: hands the word to the main screen's search.
	public void locateWord(View v) {
		((MyApplication) getApplicationContext()).searchText = searchWord;
		// getSearchText hands this word over once and then empties it.
		finish();
	}
}
