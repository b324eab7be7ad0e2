package net.fenmetro.textcodec.free;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;

// The application object: holds the one dictionary database and the state that the screens share
public class MyApplication extends Application {

	// Resources of the themes 1 to 8 as in SettingsActivity.applyTheme: background, top bar, text
	// colour and checked row.
	static final int[][] themes = {
			{ R.drawable.mainbg_black, R.drawable.top_black, R.color.blacktext, R.drawable.row_black },
			{ R.drawable.mainbg_blue, R.drawable.top_blue, R.color.bluetext, R.drawable.row_blue },
			{ R.drawable.mainbg_green, R.drawable.top_green, R.color.greentext, R.drawable.row_green },
			{ R.drawable.mainbg_grey, R.drawable.top_grey, R.color.greytext, R.drawable.row_grey },
			{ R.drawable.mainbg_orange, R.drawable.top_orange, R.color.orangetext, R.drawable.row_orange },
			{ R.drawable.mainbg_pink, R.drawable.top_pink, R.color.pinktext, R.drawable.row_pink },
			{ R.drawable.mainbg_purple, R.drawable.top_purple, R.color.purpletext, R.drawable.row_purple },
			{ R.drawable.mainbg_white, R.drawable.top_white, R.color.whitetext, R.drawable.row_white } };

	DictDatabase database;
	Boolean categoryMode = false;
	Boolean alternateSearch = false;
	Boolean historyEnabled = true;
	Integer currentArticleId = 0;
	Integer lastDictId = -1;		// id of the entry opened last
	String searchText = "";			// a word handed to the main screen's search box
	ArrayList historyWords = new ArrayList();	// the words of the history screen's rows
	Typeface embeddedTypeface;

	@Override
	public void onCreate() {
		super.onCreate();
		// The database is created closed; the screens open it in onResume and close it in onPause.
		database = new DictDatabase(this);
		// Flavour flags; only the exact string "true" turns one on.
		categoryMode = getString(R.string.isreference).equals("true");
		alternateSearch = getString(R.string.usealternatesearch).equals("true");
		historyEnabled = getString(R.string.historyenabled).equals("true");
	}

	public DictDatabase getDatabase() {
		return database;
	}

	public boolean isCategoryMode() {
		return categoryMode;
	}

	public boolean useAlternateSearch() {
		return alternateSearch;
	}

	public boolean isHistoryEnabled() {
		return historyEnabled;
	}

	public Integer getCurrentArticleId() {
		return currentArticleId;
	}

	public void setCurrentArticleId(Integer articleId) {
		currentArticleId = articleId;
	}

	public Integer getLastDictId() {
		return lastDictId;
	}

	// The text is handed over once: reading it empties it, so a later resume keeps what the user typed.
	public String getSearchText() {
		String text = searchText;
		searchText = "";
		return text;
	}

	public String getWordAt(int position) {
		return (String) historyWords.get(position);
	}

	// The speech voice of a dictionary direction; "none" when there is none.
	public String getSpeechEngine(int direction) {
		// Each direction's voice name comes from its own string resource.
		if (direction == 1) return getString(R.string.direction1speech);
		if (direction == 2) return getString(R.string.direction2speech);
		return "none";
	}

	// The resources of the listTheme preference; codes outside 1 to 8 take the blue theme, 2.
	int[] theme() {
		Integer listTheme = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("listTheme", "2"));
		// "5" gives themes[4], orange. 0, 9 or any other code falls back to blue.
		if (listTheme < 1 || listTheme > 8) listTheme = 2;
		return themes[listTheme - 1];
	}

	public int getBackgroundResource() {
		return theme()[0];
	}

	public int getTopBarBackgroundResource() {
		return theme()[1];
	}

	public int getTextColor() {
		return theme()[2];
	}

	public int getRowBackgroundResource() {
		return theme()[3];
	}

	public Typeface getEmbeddedTypeface() {
		// Loaded once from the asset and reused by every screen.
		if (embeddedTypeface == null) embeddedTypeface = Typeface.createFromAsset(getAssets(), "fonts/code2000.ttf");
		return embeddedTypeface;
	}

	// The intent that opens an entry on the word screen, with the extras that WordActivity reads.
	Intent wordIntent(Integer dictId) {
		Intent intent = new Intent(this, WordActivity.class);
		// getEntry's keys become the extras.
		intent.putExtras(database.getEntry(dictId));
		return intent;
	}

	// Shows an entry's article in view.
	void showEntry(WebView view, Bundle entry, Boolean contextSearch) {
		String html = buildArticleHtml(entry.getString("descrhtml"), entry.getString("caseword"), contextSearch);
		// No base URL is given; "utf-8" matches the page's meta charset.
		view.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
	}

	// A whole page for an article: its word and text in the chosen font size, theme colour and
	// font; with contextSearch, a tapped word is reported through alert().
	public String buildArticleHtml(String descrHtml, String caseWord, Boolean contextSearch) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String fontSize = preferences.getString("fontsize", "20");
		// getColor returns ARGB and the mask drops the alpha, so 0xFF336699 becomes "#336699".
		String color = String.format("#%06X", getResources().getColor(getTextColor()) & 0xFFFFFF);
		String font = "";
		// The same asset as getEmbeddedTypeface, declared here for the page.
		if (preferences.getBoolean("useEmbeddedFont", true))
			font = "@font-face{font-family:embedded;src:url('file:///android_asset/fonts/code2000.ttf')}body{font-family:embedded}";
		String script = "";
		if (contextSearch)
			script = "<script>document.onclick=function(e){var r=document.caretRangeFromPoint(e.clientX,e.clientY);"
					+ "if(!r)return;r.expand('word');var w=r.toString().trim();if(w)alert(w);};</script>";
		// caseWord is HTML-escaped while descrHtml goes in as markup. fontSize is the stored
		// string, used in px.
		return "<html><head><meta charset=\"utf-8\"/><style>" + font + "body{font-size:" + fontSize + "px;color:" + color
				+ "}</style>" + script + "</head><body><b>" + TextUtils.htmlEncode(caseWord) + "</b><br/>" + descrHtml
				+ "</body></html>";
	}
}
