package net.fenmetro.textcodec.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// A class that implements the WordActivity, which shows a single definition with the user selected font and theme and speaks the word
public class WordActivity extends Activity {

	@Override
	@SuppressLint("NewApi")
	public void onResume(){
		super.onResume();
		
		MyApplication app = ((MyApplication)getApplicationContext()); // get access to the application information
		// The database is closed in onPause and onDestroy, so it is reopened here before any
		// lookup on return to the activity.
		if(!app.getDatabase().isOpen()) app.getDatabase().open(); // reopen the database via the global MyApplication instance if needed
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.word_topLinearLayout);
		TextView titleTextView = (TextView) findViewById(R.id.word_TitleTextView);
		
		// show the title of the parent entry
		if(app.isCategoryMode()){
			String shortName = app.getDatabase().getTitleById(app.getCurrentArticleId());
			// An empty name falls back to the short name string resource.
			if(shortName.equals("")) shortName = getString(R.string.shortname);
			// Titles are cut to 200 characters plus "..." so that very long entry names do not
			// overflow the header.
			if(shortName.length()>200){
				titleTextView.setText(shortName.substring(0,200).concat("..."));
			} else {
				titleTextView.setText(shortName);
			}
			
			// set the text size of the title according to the user defined font size
			Float fontSize = Float.valueOf( preferences.getString("fontsize", "20") );
			Float tempSize = fontSize;
			// The size shrinks in inverse proportion to length. For example, at font 20 with 5
			// characters: 50 / 5 * 20 = 200, capped to 22. With 100 characters: 50 / 100 * 20 =
			// 10.
			if( shortName.length() > 0 ) tempSize = (1f/shortName.length())*50f*fontSize;
			if(tempSize>(fontSize+2f)) tempSize = fontSize+2f;
			// A 10 sp floor keeps long titles readable; for example 200 characters at font 20
			// gives 5, which is raised to 10.
			if(tempSize<10f) tempSize = 10f;
			titleTextView.setTextSize(tempSize);
		}
		
		// set the text size of the word according to the user defined font size
		TextView wordTextView = (TextView) findViewById(R.id.word_wordSrch);
		Float fontSize = Float.valueOf( preferences.getString("fontsize", "20") );
		wordTextView.setTextSize(fontSize);
		
		WebView webView = (WebView) findViewById(R.id.word_webViewHtml);
		
		// setup the zooming using the web settings of the webView
		if(app.isCategoryMode()){
			Boolean useZoom = preferences.getBoolean("webviewZoom", true);
			webView.getSettings().setSupportZoom(true);
			if(useZoom){
				webView.getSettings().setBuiltInZoomControls(true);
			} else {
				webView.getSettings().setBuiltInZoomControls(false);
			}
			// setDisplayZoomControls exists only from Honeycomb on, so the check keeps older
			// devices from failing on the call. Pinch zoom keeps working without the on-screen
			// buttons.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				webView.getSettings().setDisplayZoomControls(false);
			}
		}
		
		// JavaScript is only needed for the word search from the definitions
		if( preferences.getBoolean("contextWordSearch", false) ){
			webView.getSettings().setJavaScriptEnabled(true);
		} else {
			webView.getSettings().setJavaScriptEnabled(false);
		}
		
		// set theme related background colors
		this.getWindow().setBackgroundDrawableResource(app.getBackgroundResource());
		topLayout.setBackgroundResource(app.getTopBarBackgroundResource());
		
		// enable/disable full screen
		if( preferences.getBoolean("showFullScreen", false) ){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		// adjust the text size to fit into one line whenever possible
		Float tempFontSize = fontSize;
		// Same length-based scaling as the title; for example a 25-character word at font 20 gives
		// 50 / 25 * 20 = 40, capped to 22.
		if( caseWord.length() > 0 ) tempFontSize = (1f/caseWord.length())*50f*fontSize;
		if(tempFontSize>(fontSize+2f)) tempFontSize = fontSize+2f;
		if(tempFontSize<10f) tempFontSize = 10f;
		wordTextView.setTextSize(tempFontSize);
		
		// render the HTML of the definition
		renderedHtml = app.buildArticleHtml(descrHtml, caseWord, true);
		// A null base URL with "about:blank" as history URL loads the HTML string directly, with
		// no file or network origin.
		webView.loadDataWithBaseURL(null, renderedHtml, "text/html", "utf-8", "about:blank");
		// A fully transparent colour (alpha 0) lets the themed window background show through the
		// WebView.
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		// set the embedded font if needed
		useEmbeddedFont = preferences.getBoolean("useEmbeddedFont", true);
		if(useEmbeddedFont) {
			embeddedTypeface = app.getEmbeddedTypeface();
			wordTextView.setTypeface(embeddedTypeface);
		} else {
			wordTextView.setTypeface(Typeface.DEFAULT);
		}

	}
	
	Context context;
	org.ispeech.s speech; // iSpeech speech object
	Integer parentId;	// parent id of this definition
	Integer dictId;		// dictionary id of this definition
	Integer direction;	// direction of this definition
	Integer lastDictId=-1;	// previous dictionary ID
	Long lastTime=0L;
	String word;			// word of this definition
	String descrHtml;		// descrHtml of this definition
	String caseWord;		// caseword of this definition
	String extraText;
	String renderedHtml;	// rendered HTML of this definition
	Typeface embeddedTypeface;
	Boolean useEmbeddedFont = false;
	Boolean cameFromWidget;
	
	// below are the free ad variables
	private AdRotatingBanner adManager;  // manages the banner ads of this activity
	
	// initSpeechEngine() sets up the iSpeech engine with the given voice, as MainActivity does
	void initSpeechEngine(String key){
	
		try {
			// An invalid API key raises the caught exception, and the user sees a toast instead of
			// a crash.
			speech = org.ispeech.s.a(this);
			speech.a(new WordSpeechCallback(this));
			speech.b(key);
			
		} catch (org.ispeech.b.c e) {
			
			// The application context stored in onCreate is used, so the toast does not depend on
			// this activity still being alive.
			Toast.makeText(context, "ERROR: Invalid API key", Toast.LENGTH_LONG).show();
			
		}
		
	}
        
    // convenience method that returns a boolean based on whether an Internet connection is available or not
    public static boolean isNetworkAvailable(Context context){
	    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // All three checks are required; a network can exist but be unavailable, or be available
	    // but not yet connected.
	    if(connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected()){
	    	return true;
	    }else{
	    	return false;
	    }
    }
    
    // loadAds() sets up the banner place holders depending on whether this is the free version
	public void loadAds(){
		// find the two banner place holders including the parent one
		LinearLayout AdParentLinearLayout =  (LinearLayout) findViewById(R.id.word_AdParentLinearLayout);
		LinearLayout bannerOfferLayout = (LinearLayout) findViewById(R.id.word_bannerOfferFull);
		
		// Only the exact string "false" counts as the paid build; any other value takes the free
		// ad path.
		if( getString(R.string.isfree).equals("false") ){
			adManager.init(AdParentLinearLayout, bannerOfferLayout, this);
		} else {
			adManager.initAndLoad(AdParentLinearLayout, bannerOfferLayout, this);
		}
		
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as in SettingsActivity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.word);
        context = getApplicationContext();
        // hide the top bar
        FrameLayout topBar = (FrameLayout) findViewById(R.id.word_wordtopbar);
        topBar.setVisibility(View.GONE);
        /***********************************************
		/* START AD CODE
		/* 
		/* load ad classes
		/**********************************************/
        adManager = new AdRotatingBanner();
        // The ad manager is created and its listener set before loadAds, which dereferences
        // adManager.
        adManager.initAmazonListener();
        loadAds();
		/***********************************************
		/* END AD CODE
		/**********************************************/

        MyApplication app = ((MyApplication)getApplicationContext()); // get access to the application information
        
        Bundle b = getIntent().getExtras();
        // The extras must contain descrhtml, caseword and word; a missing key makes get return
        // null and toString throw.
        descrHtml = b.get("descrhtml").toString(); // get the descrHtml of the word for rendering later
        caseWord = b.get("caseword").toString(); // get the caseword of the word for rendering later
        word = b.get("word").toString();	// get the word text
        // getInt returns 0 for missing int extras, and getBoolean returns false, so these fields
        // do not fail on absent keys.
        direction = b.getInt("direction"); // direction of the dictionary
        dictId = b.getInt("dictid"); // needed for favorite operations
        parentId = b.getInt("parentid"); // parent id of this definition
        cameFromWidget = b.getBoolean("camefromwidget");  // true if this activity was launched from widget.
        lastDictId = app.getLastDictId();		// get the last dictionary ID

		// record the word if we came from a widget
		if(cameFromWidget){

			// Only widget launches record the word here; other callers are not handled in this
			// method.
			app.getDatabase().addHistory(word, caseWord, direction, dictId, app.isCategoryMode());
			if(app.isCategoryMode()) app.setCurrentArticleId(parentId);

		}

        
        // hide speech button if the speech engine for this direction is set to "none"
        String speechEngine = app.getSpeechEngine(direction.intValue());
        Button speechButton = (Button) findViewById(R.id.word_SpeechButton);
        // The engine name "none" for this direction hides the speech button entirely.
        if(speechEngine.equals("none")) speechButton.setVisibility(View.GONE);
        else speechButton.setVisibility(View.VISIBLE);
        Float fontSize = Float.valueOf( PreferenceManager.getDefaultSharedPreferences(this).getString("fontsize", "20") );
        
        // adjust the text size to fit into one line whenever possible
        Float tempFontSize = fontSize;
		if( caseWord.length() > 0 ) tempFontSize = (1f/caseWord.length())*50f*fontSize;
		if(tempFontSize>(fontSize+2f)) tempFontSize = fontSize+2f;
		if(tempFontSize<10f) tempFontSize = 10f;
		
        Button addFavButton = (Button) findViewById(R.id.word_AddFavButton);
        // equals(true) autoboxes the argument, so a Boolean result compares by value.
        if( app.getDatabase().isFavorite(dictId).equals(true) ){
        	addFavButton.setBackgroundResource(R.drawable.icon_favorite);
        } else {
        	addFavButton.setBackgroundResource(R.drawable.icon_favorite_grey);
        }
        
        WebView webView = (WebView) findViewById(R.id.word_webViewHtml);
        Button locButton = (Button) findViewById(R.id.word_LocateButton);
        
        webView.setWebChromeClient(new WordWebChromeClient(this));
        
        // set agents for various events
        speechButton.setOnClickListener(new WordSpeechClickListener(this));
        addFavButton.setOnClickListener(new FavoriteClickListener(this, addFavButton));
		LinearLayout bannerOfferFull =  (LinearLayout) findViewById(R.id.word_bannerOfferFull);
		bannerOfferFull.setOnClickListener(new WordBannerClickListener(this));
		locButton.setOnClickListener(new WordLocateClickListener(this, addFavButton, speechButton));
        
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.context_menu_word, menu);
        return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adManager is always set in onCreate, so it is non-null here.
		adManager.destroyAds();
		MyApplication app = ((MyApplication)getApplicationContext()); 
		app.getDatabase().close(); // close the database
		// Resetting the global parent id to 0 keeps later screens from inheriting this
		// definition's parent.
		app.setCurrentArticleId(0); // reset the global parent id when ending
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsI;
		Intent removeadsI;
    	switch (item.getItemId()) {
    	case R.id.word_submenu_settings:
			settingsI = new Intent(getBaseContext(), SettingsActivity.class);
			// Started for a result with request code 0; changed preferences are picked up again in
			// onResume.
			startActivityForResult(settingsI,0);
    		return true;
    	case R.id.word_submenu_removeads:
			removeadsI = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getString(R.string.linktofull)));
			startActivity(removeadsI);
    		return true;
    	default:
    		return super.onOptionsItemSelected(item);
    	}
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    	MyApplication app = ((MyApplication)getApplicationContext());
    	// Closed on every pause and reopened in onResume, so the database is not held while the
    	// activity is in the background.
    	app.getDatabase().close(); // close the database while paused
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Depends on menu order: index 1 must be the remove-ads item in context_menu_word, or the
    	// wrong item is hidden.
    	MenuItem menuItem = menu.getItem(1);
    	if(getString(R.string.isfree).equals("false")){ 
    		menuItem.setVisible(false);  // if this is not a free app, hide the "Remove Ads" button from the Menu
    	} else {
    		menuItem.setVisible(true);
    	}
    	return true;
    }
    	
}
