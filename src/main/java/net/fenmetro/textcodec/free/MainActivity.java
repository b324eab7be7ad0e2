/*
 * Drives the main dictionary screen. The search box feeds onSearchTextChanged, which fills the
 * parallel lists resultTexts and resultIds from the database held by MyApplication and then
 * refreshes resultAdapter, while a web view shows the current article as HTML. onCreate opens the
 * database, wires the buttons and list listeners, and starts ads. onResume reapplies saved
 * preferences (font size, zoom, full screen, typeface), reopens the database if onPause closed it,
 * and redraws the page. Default shared preferences also hold a run counter for background
 * DbUpdateTask runs, the chosen search direction, and timestamps for the license check and the +1
 * button; free and paid builds differ by the isfree string resource.
 */
package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneButton;

import java.util.ArrayList;

/**
 * The fields carry view state between lifecycle calls, so that onResume can rebuild the screen
 * from currentWord, descrHtml and currentArticleId.
 */
public class MainActivity extends Activity {
	/**
	 * Kept parallel to resultIds, so index i of each list describes the same row. resultAdapter is
	 * given this list in onCreate, and the search methods refill it in place and then call
	 * notifyDataSetChanged.
	 */
	ArrayList resultTexts;
	/**
	 * Name rows store their database _id plus 100000000 and word rows store the bare _id. For
	 * example, name _id 42 is stored as 100000042, while word _id 42 stays 42.
	 */
	ArrayList resultIds;
	ResultAdapter resultAdapter;
	Typeface customTypeface;
	AdRotatingBanner adManager;
	/**
	 * Set false in onPause and true only near the end of onResume.
	 */
	Boolean isResumed=false;
	Boolean useEmbeddedFont = false;
	Float fontSize=20f;
	Integer listTheme=2;
	String direction1Locale="";
	String direction2Locale="";
	String descrHtml="";
	Context baseContext;
	Context activityContext;
	String savedText="";
	Integer lastCategory=0;
	/**
	 * Left holding the last id that onSearchTextChanged added, with the same 100000000 offset on
	 * name rows.
	 */
	Integer lastRowId=0;
	Integer pendingId=0;
	String pendingText;
	DbUpdateTask dbUpdateTask;
	org.ispeech.s speechClient;
	Boolean showArticleNear;
	String currentWord="";
	String htmlContent="";
	AdSettingsLoader adLoader;
	/**
	 * The list position that onResume unchecks; -1 or any value at or past the list count is
	 * ignored there.
	 */
	Integer selectedPosition=-1;
	/**
	 * Mirrors the dictdirection preference: the left menu item sets 1, the right sets 2, and both
	 * directions sets 0.
	 */
	Integer dictDirection=0;
	Integer currentArticleId=0;
	PlusOneButton plusOneButton;
	/**
	 * onResume sets this to 2 when the GooglePlusVoted preference is true, and to 1 otherwise.
	 */
	Integer plusOneState=1;
	
	// Placeholder salt; replace with the application's own random bytes.
	private static final byte[] licenseSalt = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Built in onCreate only when isfree is "false". loadAds and onDestroy touch them only under
	 * the same test, so free builds never use them.
	 */
	private com.google.android.a.a.m licenseCallback;
	private com.google.android.a.a.i licenseChecker;
    String licensePublicKey = "YOUR_BASE64_PUBLIC_KEY";
    
    /**
     * Assigns speechClient from org.ispeech.s.a, then passes it a new SpeechCallback and the key.
     * If any of these calls throws org.ispeech.b.c, a long toast reports an invalid API key and
     * the method returns normally.
     */
    void initSpeechEngine(String key) { 
		try { 
			speechClient = org.ispeech.s.a(MainActivity.this);
			speechClient.a(new SpeechCallback(this));
			speechClient.b(key); 
	    } catch (org.ispeech.b.c e) { 
	    	Toast.makeText(baseContext, "ERROR: Invalid API key", Toast.LENGTH_LONG).show();
	    } 
	} 
    
	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected. It is static, so it can be called with any context, such as the application
	 * object.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo()
				.isConnected());
	}

	/**
	 * Offers OK, later and never buttons, each wired to its own listener that receives this
	 * activity. Since the dialog is cancelable, pressing back dismisses it without calling any of
	 * them.
	 */
	final void showUpdateDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(R.string.upd_dialog_title);
		dialogBuilder.setMessage(R.string.upd_dialog_message);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setPositiveButton(android.R.string.ok, new UpdateOkListener(this));
		dialogBuilder.setNegativeButton(R.string.later, new UpdateLaterListener(this));
		dialogBuilder.setNeutralButton(R.string.never, new UpdateNeverListener(this));
		dialogBuilder.show();
	}

	/**
	 * Returns the stored time of the last license check in milliseconds. A missing value is
	 * written as the current time first, so the first call starts the clock.
	 */
	Long getLastLicenseCheck() {
		Long checkTime = 0L;
		Long currentTime = System.currentTimeMillis();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		checkTime = preferences.getLong("lastlicensecheck", 0L);
		// A zero, negative or future value is replaced by now and saved. For example, if the
		// device clock was moved back below the stored time, the check window restarts from the
		// current time.
		if (checkTime.equals(0L) || checkTime > currentTime || checkTime < 0) {
			saveLicenseCheckTime();
			checkTime = currentTime;
		}
		return checkTime;
	}

	/**
	 * Does nothing when the checkDBUpdates preference is off or no network is up. Otherwise it may
	 * start a DbUpdateTask and then bumps the stored run counter.
	 */
	public void checkDbUpdates(SharedPreferences preferences) {
		Boolean doDbUpdCheck = preferences.getBoolean("checkDBUpdates", true);
		if (doDbUpdCheck && isNetworkAvailable(getApplicationContext())) {
			Integer runNumber = preferences.getInt("runNumber", 0);
			float floatRunNumber = runNumber;
			// Check for updates on every fifth run
			if (floatRunNumber / 5 == Math.round(floatRunNumber / 5)) {
				dbUpdateTask = new DbUpdateTask(this);
				dbUpdateTask.execute("");
			}
			// The counter advances only on runs where the check is enabled and a network is up, so
			// offline runs do not count toward the fifth. apply writes the new value without
			// waiting.
			runNumber++;
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("runNumber", runNumber);
			editor.apply();
		}
	}

	/**
	 * Rebuilds the result list from the trimmed search text. In category mode, non-empty text
	 * lists matching names first and then matching words; empty text falls back to the entries of
	 * currentArticleId. Outside category mode, non-empty text searches words in dictDirection, and
	 * empty text leaves the list untouched.
	 */
	public void onSearchTextChanged(Editable s) {
		String st = s.toString().trim();
		Cursor cursor = null;
		MyApplication appState = ((MyApplication) getApplicationContext());
		if (appState.isCategoryMode()) {
			// A single character is enough to search; the useAlternateSearch flag picks the
			// alternate query for both names and words.
			if (st.length() >= 1) {
				if (appState.useAlternateSearch())
					cursor = appState.getDatabase().searchNamesAlternate(st);
				else
					cursor = appState.getDatabase().searchNames(st);
				resultTexts.clear();
				resultIds.clear();
				String fText = "";

				if (cursor != null && cursor.moveToFirst()) {
					int textIndex = cursor.getColumnIndex("casename");
					int idIndex = cursor.getColumnIndex("_id");
					do {
						fText = cursor.getString(textIndex);
						// The offset keeps name ids apart from word ids in the shared resultIds
						// list.
						lastRowId = cursor.getInt(idIndex) + 100000000;
						resultTexts.add(fText);
						resultIds.add(lastRowId);
					} while (cursor.moveToNext());
				}
				// The name cursor is closed before the variable is reused for the word query.
				if (cursor != null)
					cursor.close();
				if (appState.useAlternateSearch())
					cursor = appState.getDatabase().searchWordsAlternate(st);
				else
					cursor = appState.getDatabase().searchWords(st);
				if (cursor != null && cursor.moveToFirst()) {
					int textIndex = cursor.getColumnIndex("caseword");
					int idIndex = cursor.getColumnIndex("_id");
					do {
						fText = cursor.getString(textIndex);
						lastRowId = cursor.getInt(idIndex);
						resultTexts.add(fText);
						resultIds.add(lastRowId);
					} while (cursor.moveToNext());
				}
				if (cursor != null)
					cursor.close();
				resultAdapter.notifyDataSetChanged();
			} else
				loadEntriesById(currentArticleId);
		} else if (st.length() >= 1) {
			// The lists are cleared only when a cursor comes back, so a null cursor leaves the
			// previous results on screen.
			cursor = appState.getDatabase().searchWordsByDirection(st, dictDirection);
			if (cursor != null) {
				resultTexts.clear();
				resultIds.clear();
				String fText = "";
				if (cursor.moveToFirst()) {
					int textIndex = cursor.getColumnIndex("caseword");
					int idIndex = cursor.getColumnIndex("_id");
					do {
						fText = cursor.getString(textIndex);
						lastRowId = cursor.getInt(idIndex);
						resultTexts.add(fText);
						resultIds.add(lastRowId);
					} while (cursor.moveToNext());
				}
				resultAdapter.notifyDataSetChanged();
				cursor.close();
			}
		}
	}

	/**
	 * Lists the names and then the words tied to articleId, in the same layout as
	 * onSearchTextChanged: names are offset by 100000000 and words are not. A null cursor for
	 * either query simply adds nothing for that part. The adapter is notified once, at the end.
	 */
	public void loadEntriesById(Integer articleId) {
		MyApplication appState = ((MyApplication) getApplicationContext());
		Cursor cursor = appState.getDatabase().getNamesById(articleId);
		resultTexts.clear();
		resultIds.clear();
		String fText = "";
		Integer fValue = 0;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int textIndex = cursor.getColumnIndex("casename");
				int idIndex = cursor.getColumnIndex("_id");
				do {
					fText = cursor.getString(textIndex);
					fValue = cursor.getInt(idIndex);
					resultTexts.add(fText);
					resultIds.add(fValue + 100000000);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		cursor = appState.getDatabase().getWordsById(articleId);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int textIndex = cursor.getColumnIndex("caseword");
				int idIndex = cursor.getColumnIndex("_id");
				do {
					fText = cursor.getString(textIndex);
					fValue = cursor.getInt(idIndex);
					resultTexts.add(fText);
					resultIds.add(fValue);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		resultAdapter.notifyDataSetChanged();
	}

	/**
	 * Stores the current time as the last license check. commit writes synchronously, so a read
	 * right after it sees the new value.
	 */
	void saveLicenseCheckTime() {
		Long currentTime = System.currentTimeMillis();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor prefsEditor = preferences.edit();
		prefsEditor.putLong("lastlicensecheck", currentTime);
		prefsEditor.commit();
	}

	/**
	 * Within 21 days (1,814,400,000 ms) of the stored check time, this returns true. Past that, it
	 * returns true only on SDK 9 or later when the app was first installed less than 3 days ago.
	 * For example, a check 25 days old with an install 2 days old gives true, and the same check
	 * with an install 5 days old gives false. A lookup failure on the package info also gives
	 * false.
	 */
	boolean isLicenseValid() {
		boolean validity = true;
		Long currentTime = System.currentTimeMillis();
		Long lastCheck = getLastLicenseCheck();
		if (currentTime - lastCheck >= 21l * 24l * 3600l * 1000l) {
			validity = false;
			if (Build.VERSION.SDK_INT >= 9) {
				PackageInfo packageInfo;
				try {
					packageInfo = baseContext.getPackageManager().getPackageInfo(baseContext.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
				long firstInstallTime = packageInfo.firstInstallTime;
				if (currentTime - firstInstallTime < 3l * 24l * 3600l * 1000l)
					validity = true;
			}
		}
		return validity;
	}

	/**
	 * Paid builds hand licenseCallback to licenseChecker and call init on the ad manager. Free
	 * builds call initAndLoad instead. Both receive the same banner layout and offer layout.
	 */
	public void loadAds() {
		LinearLayout mainAdLayout = (LinearLayout) findViewById(R.id.main_AdParentLinearLayout);
		LinearLayout offerTxtLayout = (LinearLayout) findViewById(R.id.main_bannerOfferFull);

		if (getString(R.string.isfree).equals("false")) {
			licenseChecker.a(licenseCallback);
			adManager.init(mainAdLayout, offerTxtLayout, this);
		} else
			adManager.initAndLoad(mainAdLayout, offerTxtLayout, this);
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, which follows below, or the
		// platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		MyApplication appState = ((MyApplication) getApplicationContext());
		DictDatabase db = appState.getDatabase();
		// Opened before any view is set up, since listeners and onResume query it through
		// MyApplication.
		db.open();
		
		baseContext = getBaseContext();
		activityContext=this;
		setContentView(R.layout.main);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
		
		if (getString(R.string.plusonevisible).toLowerCase().equals("true")) {
			plusOneButton.setOnPlusOneClickListener(new PlusOneClickListener(this));
		}
		
		adManager = new AdRotatingBanner();
		adManager.initAmazonListener();
		adLoader = new AdSettingsLoader();
		
		currentArticleId = appState.getCurrentArticleId();

		FrameLayout wordLocateBar = (FrameLayout) findViewById(R.id.main_wordlocatebar);
		wordLocateBar.setVisibility(View.GONE);

		direction2Locale = getString(R.string.direction2locale);
		direction1Locale = getString(R.string.direction1locale);
		
		if (getString(R.string.isfree).equals("false")) {
			String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			// Paid builds create the license objects here, before loadAds, which uses them in the
			// same build type.
			licenseCallback = new LicenseCallback(this);
			licenseChecker = new com.google.android.a.a.i(this, new com.google.android.a.a.t(this, new com.google.android.a.a.a_2(
					licenseSalt, getPackageName(), androidId)), licensePublicKey);
		}
		
		loadAds();

		// On tablets the default is true, from the isTablet boolean resource; onResume reads this
		// again.
		showArticleNear = preferences.getBoolean("showArticleNearList", getResources().getBoolean(R.bool.isTablet));

		ListView wordsList = (ListView) findViewById(R.id.main_listView);
		EditText searchEdit = (EditText) findViewById(R.id.main_searchEdit);
		Button favButton = (Button) findViewById(R.id.main_FavButton);
		Button histButton = (Button) findViewById(R.id.main_HistButton);
		Button clearButton = (Button) findViewById(R.id.main_ClearButton);
		Button speechButton = (Button) findViewById(R.id.main_SpeechButton);
		// The speech, full screen and add-to-favorites buttons start hidden; listeners given these
		// buttons can show them later.
		speechButton.setVisibility(View.GONE);
		Button fsButton = (Button) findViewById(R.id.main_FullScreenButton);
		fsButton.setVisibility(View.GONE);
		Button addFavButton = (Button) findViewById(R.id.main_AddFavButton);
		addFavButton.setVisibility(View.GONE);
		// Both lists must exist before the adapter is built and before any listener can call
		// onSearchTextChanged.
		resultTexts = new ArrayList();
		resultIds = new ArrayList();

		resultAdapter = new ResultAdapter(this, getApplicationContext(), R.layout.row, resultTexts);
		wordsList.setAdapter(resultAdapter);
		
		// Restores the last chosen search direction, 0 when none was saved.
		dictDirection = PreferenceManager.getDefaultSharedPreferences(this).getInt("dictdirection", 0);

		WebView mainPageView = (WebView) findViewById(R.id.main_webViewHtml);
		// The same rule as checkDbUpdates: only when the user allows it, on every fifth run.
		if (isNetworkAvailable(appState) && preferences.getBoolean("checkDBUpdates", true) && preferences.getInt("runNumber", 0) % 5 == 0) {
			// In the same run, onResume later calls checkDbUpdates, which reads the runNumber that
			// has not yet been incremented.
			dbUpdateTask = new DbUpdateTask(this);
			dbUpdateTask.execute("");
		}
		mainPageView.setWebChromeClient(new WebChromeListener(this));
		
		speechButton.setOnClickListener(new SpeechClickListener(this));
		
		fsButton.setOnClickListener(new FullScreenClickListener(this));
		
		addFavButton.setOnClickListener(new AddFavClickListener(this, addFavButton));

		Button locButton = (Button) findViewById(R.id.main_LocateButton);

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		locButton.setOnClickListener(new LocateClickListener(this, addFavButton, speechButton));

		wordsList.setOnItemClickListener(new ResultItemClickListener(this, speechButton));
		
		clearButton.setOnClickListener(new ClearClickListener(this, searchEdit));

		wordsList.setOnTouchListener(new ListTouchListener(this, searchEdit));

		histButton.setOnClickListener(new HistoryClickListener(this));
		
		LinearLayout bannerOfferFullLL = (LinearLayout) findViewById(R.id.main_bannerOfferFull);
		bannerOfferFullLL.setOnClickListener(new BannerClickListener(this));
		
		favButton.setOnClickListener(new FavClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.context_menu_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Ads are torn down before super.onDestroy. Afterwards the shared database is closed and
		// the current article id is reset to 0, so the next onCreate starts from article 0.
		adManager.destroyAds();
		super.onDestroy();
		if (getString(R.string.isfree).equals("false"))
		licenseChecker.a();
		MyApplication appState = ((MyApplication) getApplicationContext());
		DictDatabase dbAdapter = appState.getDatabase();
		dbAdapter.close();
		appState.setCurrentArticleId(0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		EditText searchEdit = (EditText) findViewById(R.id.main_searchEdit);
		SharedPreferences.Editor prefsEditor;
		// Each direction item saves the direction with commit, updates dictDirection and reruns
		// the search on the current text, so the list reflects the new direction at once.
		switch (item.getItemId()) {
		case R.id.main_submenu_rightdirection:
			Toast.makeText(getApplicationContext(), getText(R.string.direction2), Toast.LENGTH_SHORT).show();
			prefsEditor = preferences.edit();
			prefsEditor.putInt("dictdirection", 2);
			dictDirection=2;
			prefsEditor.commit();
			onSearchTextChanged(searchEdit.getText());
			break;
		case R.id.main_submenu_leftdirection:
			Toast.makeText(getApplicationContext(), getText(R.string.direction1), Toast.LENGTH_SHORT).show();
			prefsEditor = preferences.edit();
			prefsEditor.putInt("dictdirection", 1);
			dictDirection=1;
			prefsEditor.commit();
			onSearchTextChanged(searchEdit.getText());
			break;
		case R.id.main_submenu_bothdirections:
			Toast.makeText(getApplicationContext(), getText(R.string.bothdirections), Toast.LENGTH_SHORT).show();
			prefsEditor = preferences.edit();
			prefsEditor.putInt("dictdirection", 0);
			dictDirection=0;
			prefsEditor.commit();
			onSearchTextChanged(searchEdit.getText());
			break;
		case R.id.main_submenu_settings:{
			Intent intent = new Intent(getBaseContext(), SettingsActivity.class);
			// Settings, history and favorites open with request code 0. The screen refreshes in
			// onResume when they return.
			startActivityForResult(intent, 0);
		}
			break;
		case R.id.main_submenu_updatedb:
			showUpdateDialog();
			break;
		case R.id.main_submenu_removeads:{
			Intent intent = new Intent(Intent.ACTION_VIEW,
			        Uri.parse("market://details?id="+getString(R.string.linktofull)));
			startActivity(intent);
			break;
		}
		case R.id.main_submenu_hist:
			startActivityForResult(new Intent(getBaseContext(), HistoryActivity.class), 0);
			break;
		case R.id.main_submenu_fav:
			startActivityForResult(new Intent(getBaseContext(), FavoritesActivity.class), 0);
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onPause() {
		isResumed=false;
		super.onPause();
		((MyApplication) getApplicationContext()).getDatabase().close();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem itemLeft = menu.getItem(0);
		MenuItem itemRight = menu.getItem(1);
		MenuItem itemBoth = menu.getItem(2);
		MenuItem itemHist = menu.getItem(6);
		MenuItem itemRemoveAds = menu.getItem(7);
		// The direction items appear only when showdirections is "true" and isreference is
		// "false". The saved direction picks which of the three shows its highlighted icon, and
		// any value other than 1 or 2 highlights both.
		if (getString(R.string.showdirections).equals("true")&&getString(R.string.isreference).equals("false")) {
			Integer dir=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getInt("dictdirection", 0);
			if (dir.equals(1)) {
				itemLeft.setIcon(R.drawable.icon_left_arrow);
				itemRight.setIcon(R.drawable.icon_right_arrow_grey);
				itemBoth.setIcon(R.drawable.icon_both_arrow_grey);
			} else if (dir.equals(2)) {
				itemLeft.setIcon(R.drawable.icon_left_arrow_grey);
				itemRight.setIcon(R.drawable.icon_right_arrow);
				itemBoth.setIcon(R.drawable.icon_both_arrow_grey);
			} else {
				itemLeft.setIcon(R.drawable.icon_left_arrow_grey);
				itemRight.setIcon(R.drawable.icon_right_arrow_grey);
				itemBoth.setIcon(R.drawable.icon_both_arrow);
			}
			itemLeft.setVisible(true);
			itemRight.setVisible(true);
			itemBoth.setVisible(true);
		} else {
			itemLeft.setVisible(false);
			itemRight.setVisible(false);
			itemBoth.setVisible(false);
		}
		MyApplication appState = ((MyApplication) getApplicationContext());
		if (appState.isHistoryEnabled()) {
			itemHist.setVisible(true);
		} else {
			itemHist.setVisible(false);
		}
		// Remove ads is hidden in paid builds and shown in free ones.
		if (getString(R.string.isfree).equals("false")) {
			itemRemoveAds.setVisible(false);
		} else {
			itemRemoveAds.setVisible(true);
		}
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		MyApplication appState = ((MyApplication) getApplicationContext());
		
		if (getString(R.string.plusonevisible).toLowerCase().equals("true")) {
			// The +1 button shows only when plusonevisible is true, a network is up and the build
			// is free. After a vote it stays hidden for a day, and after that it shows again only
			// if googlePlusAndroidVoted is false.
			Boolean googlePlusVoted = preferences.getBoolean("GooglePlusVoted",false);
			Boolean googlePlusAndroidVoted = preferences.getBoolean("googlePlusAndroidVoted",false);
			String packageId;
			if (googlePlusVoted) {
				packageId="https://market.android.com/details?id="+getApplicationContext().getPackageName();
				plusOneState=2;
			} else {
				packageId="https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
				plusOneState=1;
			}

			// Call to initialize the +1 button
			plusOneButton.initialize(packageId, 0);

			// Check if Internet connectivity exists
			if ( isNetworkAvailable(appState) && getString(R.string.isfree).equals("true")) {
				// If the user has voted (i.e., tapped the +1 button)
				if (googlePlusVoted) {
					// Keep the button hidden for a day after the vote.
					Long googleVoteTime=preferences.getLong("GooglePlusVotedDate", 0L);
					Long currentTime = System.currentTimeMillis();
					// One day is 86,400,000 ms, which still fits in an int before it is compared
					// with the long difference.
					if (currentTime-googleVoteTime>24*3600*1000) {
						if (!googlePlusAndroidVoted) plusOneButton.setVisibility(View.VISIBLE);
						else plusOneButton.setVisibility(View.GONE);
					} else plusOneButton.setVisibility(View.GONE);
				} else {
					// The +1 button should be visible
					plusOneButton.setVisibility(View.VISIBLE);
				}
			} else {
				// We must have Internet connectivity to +1 this page
				plusOneButton.setVisibility(View.GONE);
			}
		} else plusOneButton.setVisibility(View.GONE);
		
		DictDatabase db = appState.getDatabase();
		// Reopens the database closed by onPause.
		if (!db.isOpen()) db.open();
		FrameLayout wordLocateBar = (FrameLayout) findViewById(R.id.main_wordlocatebar);
		wordLocateBar.setVisibility(View.GONE);
		EditText searchEdit = (EditText) findViewById(R.id.main_searchEdit);
		ListView wordsList = (ListView) findViewById(R.id.main_listView);
		if (selectedPosition>=0&&selectedPosition<wordsList.getCount()) wordsList.setItemChecked(selectedPosition, false);
		// Text saved in MyApplication is put back into the box, which fires the text watcher and
		// so the search.
		String searchEditStr = appState.getSearchText();
		if (!searchEditStr.equals(""))
			searchEdit.setText(searchEditStr);
		else
			if (appState.isCategoryMode() && !searchEdit.getText().equals("")) {
				onSearchTextChanged(searchEdit.getText());
			}
		
		String lTheme = preferences.getString("listTheme", "2");
		// The font size preference is stored as a string and must parse as a float; it also serves
		// as the cap for the title and word sizes below.
		fontSize = Float.valueOf(preferences.getString("fontsize", "20"));
		LinearLayout searchLL = (LinearLayout) findViewById(R.id.main_searchLayout);
		TextView topTextView = (TextView) findViewById(R.id.main_topTextView);
		
		Boolean isTablet=getResources().getBoolean(R.bool.isTablet);
		showArticleNear = preferences.getBoolean("showArticleNearList", isTablet);
		
		LinearLayout rightLL=(LinearLayout)findViewById(R.id.main_rightLinearLayout);
		rightLL.setVisibility(View.GONE);

		// In category mode, the search row shows only for article ids 0 and 1.
		if (appState.isCategoryMode()) {
			if (currentArticleId.equals(0) || currentArticleId.equals(1))
				searchLL.setVisibility(View.VISIBLE);
			else
				searchLL.setVisibility(View.GONE);
		}

		WebView mainPageView = (WebView) findViewById(R.id.main_webViewHtml);
		if (appState.isCategoryMode()) {
			Boolean showMagnifier=preferences.getBoolean("webviewZoom", true);
			mainPageView.getSettings().setSupportZoom(true);
			if (showMagnifier) {
				mainPageView.getSettings().setBuiltInZoomControls(true);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mainPageView.getSettings().setDisplayZoomControls(false);
				}
			} else { 
				mainPageView.getSettings().setBuiltInZoomControls(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mainPageView.getSettings().setDisplayZoomControls(false);
				}
			}
		}
		
		Boolean enableContextSearch=getResources().getBoolean(R.bool.isTablet);
		// The contextWordSearch preference turns JavaScript on in the page view; on tablets it
		// defaults to on.
		enableContextSearch = preferences.getBoolean("contextWordSearch", enableContextSearch);
		if (enableContextSearch) 
			mainPageView.getSettings().setJavaScriptEnabled(true);
		else 
			mainPageView.getSettings().setJavaScriptEnabled(false);
		
		LinearLayout title2LinearLayout=(LinearLayout) findViewById(R.id.main_top2LinearLayout);
		
		if (appState.isCategoryMode()) {
			String curText=appState.getDatabase().getTitleById(currentArticleId);
			if (curText.equals("")) curText=getString(R.string.shortname);
			// Titles longer than 200 characters are cut to 200 plus an ellipsis, but the size
			// below uses the full length.
			if (curText.length()>200) topTextView.setText(curText.substring(0, 200).concat("..."));
			else topTextView.setText(curText);
			Float fontSizeNew=Float.valueOf(preferences.getString("fontsize", "20"));
			// The size scales inversely with length against 50 characters. With fontsize 20, a
			// 10-character title gives 100, capped at fontSize+2 = 22. An 80-character title gives
			// 12.5, and a 200-character one gives 5, which is raised to the floor of 10.
			if (curText.length()>0) fontSizeNew=1f/curText.length()*50f*fontSizeNew;
			if (fontSizeNew>fontSize+2f) fontSizeNew=fontSize+2f;
			if (fontSizeNew< 10f) fontSizeNew = 10f;
			topTextView.setTextSize(fontSizeNew);
		}
		
		Boolean fullScreen=preferences.getBoolean("showFullScreen",false);
		if (fullScreen) 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		else 
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		searchEdit.setTextSize(fontSize);
		searchEdit.setHint(R.string.typewordhere);
		listTheme=Integer.valueOf(lTheme);
		
		TextView wordText = (TextView) findViewById(R.id.main_wordtextView);
		// Words over 40 characters are cut the same way. The size then follows the title rule,
		// using the untruncated length of currentWord.
		if (currentWord.length()>40) wordText.setText(currentWord.substring(0, 40).concat("..."));
		else wordText.setText(currentWord);
			Float fontSizeNew=Float.valueOf(preferences.getString("fontsize", "20"));
			if (currentWord.length()>0) fontSizeNew=1f/currentWord.length()*50f*fontSizeNew;
			if (fontSizeNew>fontSize+2f) fontSizeNew=fontSize+2f;
			if (fontSizeNew< 10f) fontSizeNew = 10f;
			wordText.setTextSize(fontSizeNew);
		
		// The page is rebuilt from descrHtml and currentWord on every resume. It is loaded with a
		// null base URL and about:blank as the history URL.
		htmlContent=appState.buildArticleHtml(descrHtml, currentWord, true);
		
		mainPageView.loadDataWithBaseURL(null,htmlContent,"text/html","utf-8", "about:blank");
		mainPageView.setBackgroundColor(Color.TRANSPARENT);

		searchEdit.setBackgroundResource(R.drawable.editbox_bg);
		getWindow().setBackgroundDrawableResource(appState.getBackgroundResource());
		LinearLayout topLinearLayout=(LinearLayout)findViewById(R.id.main_topLinearLayout);
		topLinearLayout.setBackgroundResource(appState.getTopBarBackgroundResource());
		
		if (appState.isCategoryMode()) {
			wordsList.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// In category mode, focus moves to the list and the soft keyboard is closed.
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
		isResumed=true;

		// Counts this run toward the every-fifth-run database update rule.
		checkDbUpdates(preferences);
		
		if (getString(R.string.isfree).equals("true")) 
			adLoader.check(activityContext);
		
		TextView wordSrch = (TextView) findViewById(R.id.main_wordSrch);
		
		// The embedded typeface is on by default; turning it off restores Typeface.DEFAULT on all
		// three text views.
		useEmbeddedFont=preferences.getBoolean("useEmbeddedFont", true);
		if (useEmbeddedFont) {
			customTypeface = appState.getEmbeddedTypeface();
			searchEdit.setTypeface(customTypeface);
			wordSrch.setTypeface(customTypeface);
			wordText.setTypeface(customTypeface);
		} else {
			searchEdit.setTypeface(Typeface.DEFAULT);
			wordSrch.setTypeface(Typeface.DEFAULT);
			wordText.setTypeface(Typeface.DEFAULT);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
