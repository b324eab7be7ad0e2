/*
 * Lists the favourite entries and shows a tapped one's article in a web view, with a button that
 * toggles it. onResume reopens the shared database, reads the display preferences and rebuilds two
 * parallel lists from getFavorites. onPause closes the database, so database calls belong between
 * the two. The lists keep the same order, which onItemClick relies on to turn a row into an entry
 * id. Clearing goes through a confirm dialog whose buttons are handled by separate listener
 * classes.
 */
package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

// The favourites screen: the favourite entries, and the article of the one tapped
public class FavoritesActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * The adapter is given this list itself, so it must be refilled in place and never replaced.
	 */
	ArrayList favoriteWords = new ArrayList();		// the rows' texts
	ArrayList favoriteEntries = new ArrayList();	// the rows' entry ids
	FavoritesAdapter adapter;
	Float fontSize = 20f;
	Boolean useCustomFont = false;
	Typeface customTypeface;
	Integer colorTheme = 2;
	Integer shownEntry = -1;	// the entry whose article is shown

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favorites);
		adapter = new FavoritesAdapter(this, this, R.layout.row, favoriteWords);
		ListView listView = (ListView) findViewById(R.id.fav_listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The toggle button stays hidden until onItemClick has set shownEntry to a real entry.
		findViewById(R.id.fav_AddFavButton).setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication app = (MyApplication) getApplicationContext();
		DictDatabase db = app.getDatabase();
		// Every onPause closes the database, so each resume reopens it before reading.
		if (!db.isOpen()) db.open();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Font size and theme are stored as strings and parsed here; missing keys give 20 and
		// theme 2.
		fontSize = Float.valueOf(preferences.getString("fontsize", "20"));
		colorTheme = Integer.valueOf(preferences.getString("listTheme", "2"));
		useCustomFont = preferences.getBoolean("useEmbeddedFont", true);
		customTypeface = app.getEmbeddedTypeface();
		getWindow().setBackgroundDrawableResource(app.getBackgroundResource());
		((WebView) findViewById(R.id.fav_webViewHtml)).setBackgroundColor(Color.TRANSPARENT);

		// Both lists are cleared and refilled together, so row i's text and entry id share index
		// i.
		favoriteWords.clear();
		favoriteEntries.clear();
		Cursor cursor = db.getFavorites();
		while (cursor.moveToNext()) {
			favoriteEntries.add(cursor.getInt(0));
			favoriteWords.add(cursor.getString(1));
		}
		cursor.close();
		// The refill happens in place, so the adapter only needs to be told that its data changed.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		((MyApplication) getApplicationContext()).getDatabase().close();
	}

	// Shows the tapped favourite's article, with the button that keeps it a favourite or not.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyApplication app = (MyApplication) getApplicationContext();
		// position indexes favoriteEntries directly, because onResume filled it in the same order
		// as the rows.
		shownEntry = (Integer) favoriteEntries.get(position);
		((ListView) findViewById(R.id.fav_listView)).setItemChecked(position, true);
		// false leaves out the tap-to-alert script, so tapping words in a favourite's article
		// reports nothing.
		app.showEntry((WebView) findViewById(R.id.fav_webViewHtml), app.getDatabase().getEntry(shownEntry), false);
		Button addFavButton = (Button) findViewById(R.id.fav_AddFavButton);
		addFavButton.setVisibility(View.VISIBLE);
		// The icon is read from the database, since the entry may have been toggled while it was
		// shown.
		if (app.getDatabase().isFavorite(shownEntry))
			addFavButton.setBackgroundResource(R.drawable.icon_favorite);
		else
			addFavButton.setBackgroundResource(R.drawable.icon_favorite_grey);
	}

	// fav_AddFavButton's onClick
	public void toggleFavorite(View v) {
		// Toggling an entry off keeps its row listed until the next onResume rebuilds the list.
		AddFavClickListener.toggle(this, shownEntry, (Button) v);
	}

	// fav_ClearButton's onClick: clearing all favourites asks first.
	public void confirmClear(View v) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(R.string.clearfavorites);
		dialogBuilder.setPositiveButton(android.R.string.ok, new FavoritesClearListener(this));
		dialogBuilder.setNegativeButton(android.R.string.cancel, new FavoritesCancelListener(this));
		dialogBuilder.show();
	}
}
