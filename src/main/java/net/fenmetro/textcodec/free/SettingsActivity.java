/*
 * Builds a settings screen that lets the user pick a font size, a colour theme, the embedded font,
 * full screen, showing the article beside the list, context word search and a widget direction.
 * onCreate binds every view, opens the default shared preferences, then calls loadSettings to copy
 * stored values into the public fields before applyTheme and the widget setup read them. The
 * fields are the shared state between this activity and the listener objects attached at the end,
 * each of which receives the activity itself. saveSettings writes the same fields back under the
 * same keys that loadSettings reads.
 */
package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

// A class that implements the SettingsActivity, which shows the dictionary-related preferences
public class SettingsActivity extends Activity {
	
	// setting buttons and fields
	Button themeDarkblueButton, themeBlackButton, themeOldgreenButton, themeDarkpurpleButton;
	/**
	 * Every one of these views is bound in onCreate, and applyTheme dereferences many of them, so
	 * applyTheme must not run before onCreate has found them.
	 */
	Button themeWhiteButton, themeGreyButton, themeOldorangeButton, themeOldpinkButton;
	RadioButton widgetRadioButton1, widgetRadioButton2, widgetBothRadioButton;
	RelativeLayout topLayout, motherLayout;
	LinearLayout mainLayout, contentLayout, widgetDirLayout;
	TextView headerTextView, fontSizeTitleTextView, fontSizeSampleTextView, themeTitleTextView;
	CheckBox articleNearListCheckBox, contextSearchCheckBox, embeddedFontCheckBox, fullScreenCheckBox;
	SeekBar fontSizeSeekBar;
	TextView widgetDirTextView;
	
	public SharedPreferences preferences; // shared preferences object used for reading and writing
	Typeface embeddedTypeface; // typeface object used to set the embedded font
	/**
	 * These bounds define the font range that onCreate maps onto seek bar progress.
	 */
	Float minFontSize = 10f, maxFontSize = 40f; // minimum and maximum font size
	public Integer listTheme = 2; // selected theme for the list view
	public Float fontSize = 18f; // selected font size
	public Boolean contextWordSearch = false; // true if word search from the definitions is enabled
	/**
	 * isReference is not a stored preference; onCreate derives it from a string resource and uses
	 * it to hide the context search box and the widget direction section.
	 */
	public Boolean useEmbeddedFont = false, isReference = false;
	/**
	 * The value 1 selects the first direction, 2 the second, and any other value, including the
	 * default 0, selects both.
	 */
	public Integer widgetDirection = 0;
	public Boolean showArticleNearList = false, showFullScreen = false;
	
	// a void function that determines which theme is appropriate based on the listTheme
	public void applyTheme(){
		// The defaults are the blue theme's resources, so a listTheme outside 1 to 8 still
		// produces a complete blue theme instead of leaving the colours unset.
		Integer textRes = R.color.bluetext, bgRes = R.drawable.mainbg_blue, topRes = R.drawable.top_blue;
		Integer topBarTextRes = R.color.bluetop;
		
		
		// determine theme resource IDs based on the listTheme
		if(listTheme.equals(1)){ textRes = R.color.blacktext; bgRes = R.drawable.mainbg_black; topRes = R.drawable.top_black; topBarTextRes = R.color.blacktop; }
		if(listTheme.equals(2)) { textRes = R.color.bluetext; bgRes = R.drawable.mainbg_blue; topRes = R.drawable.top_blue; topBarTextRes = R.color.bluetop;}
		if(listTheme.equals(3)) { textRes = R.color.greentext; bgRes = R.drawable.mainbg_green; topRes = R.drawable.top_green; topBarTextRes = R.color.greentop;}
		if(listTheme.equals(4)) { textRes = R.color.greytext; bgRes = R.drawable.mainbg_grey; topRes = R.drawable.top_grey; topBarTextRes = R.color.greytop;}
		if(listTheme.equals(5)) { textRes = R.color.orangetext; bgRes = R.drawable.mainbg_orange; topRes = R.drawable.top_orange; topBarTextRes = R.color.orangetop;}
		if(listTheme.equals(6)) { textRes = R.color.pinktext; bgRes = R.drawable.mainbg_pink; topRes = R.drawable.top_pink; topBarTextRes = R.color.pinktop;}
		if(listTheme.equals(7)) { textRes = R.color.purpletext; bgRes = R.drawable.mainbg_purple; topRes = R.drawable.top_purple; topBarTextRes = R.color.purpletop;}
		if(listTheme.equals(8)) { textRes = R.color.whitetext; bgRes = R.drawable.mainbg_white; topRes = R.drawable.top_white; topBarTextRes = R.color.whitetop;}
		
		// set the appropriate colors and backgrounds according to the chosen theme
		fontSizeSampleTextView.setTextColor( getResources().getColor(textRes) );
		// The header takes the top bar colour rather than the body text colour, because it sits on
		// the top bar background set below.
		headerTextView.setTextColor( getResources().getColor(topBarTextRes) );
		fontSizeTitleTextView.setTextColor( getResources().getColor(textRes) );
		themeTitleTextView.setTextColor( getResources().getColor(textRes) );
		contextSearchCheckBox.setTextColor( getResources().getColor(textRes) );
		embeddedFontCheckBox.setTextColor(getResources().getColor(textRes));
		articleNearListCheckBox.setTextColor(getResources().getColor(textRes));
		fullScreenCheckBox.setTextColor(getResources().getColor(textRes));
		widgetDirTextView.setTextColor(getResources().getColor(textRes));
		widgetBothRadioButton.setTextColor(getResources().getColor(textRes));
		widgetRadioButton1.setTextColor(getResources().getColor(textRes));
		widgetRadioButton2.setTextColor(getResources().getColor(textRes));
		// Only the top bar and the outer layout get new backgrounds; the inner layouts are left as
		// the layout file defines them.
		topLayout.setBackgroundResource(topRes);
		motherLayout.setBackgroundResource(bgRes);
		
	}
	
	// a void function that loads the settings values
	public void loadSettings(){
		// The font size is stored as a string, so it is parsed here; a stored value that is not a
		// number would make Float.valueOf throw NumberFormatException.
		fontSize = Float.valueOf( preferences.getString("fontsize", "20") );
		// The theme number is also stored as text, matching the toString written in saveSettings.
		listTheme = Integer.valueOf(preferences.getString("listTheme", "2"));
		contextWordSearch = preferences.getBoolean("contextWordSearch", false);
		Boolean useEmbeddedFontDefaultPref = false;
		// The default for the embedded font comes from a string resource compared
		// case-insensitively with "true"; any other text leaves the default false.
		if(getString(R.string.usedefaultembeddedfont).toLowerCase().equals("true")) useEmbeddedFontDefaultPref = true;
		useEmbeddedFont = preferences.getBoolean("useEmbeddedFont", useEmbeddedFontDefaultPref);
		showFullScreen = preferences.getBoolean("showFullScreen", false);
		// This is stored under its own int key, unlike the string-encoded font size and theme.
		widgetDirection = preferences.getInt("widgetDirectionInt", 0);
		// The default is true only when the isTablet boolean resource is true, so the
		// article-beside-list default follows the device class.
		Boolean showArticleNearListDefaultPref = getResources().getBoolean(R.bool.isTablet);
		showArticleNearList = preferences.getBoolean("showArticleNearList", showArticleNearListDefaultPref);

	}
	
	// a void function that saves the settings values
	public void saveSettings(){
		// All seven values are written through one editor, so they land together in a single
		// apply.
		SharedPreferences.Editor editable = preferences.edit();
		// Float.toString writes values such as "18.0", which Float.valueOf in loadSettings parses
		// back unchanged.
		editable.putString("fontsize", fontSize.toString());
		editable.putString("listTheme", listTheme.toString());
		editable.putBoolean("contextWordSearch", contextWordSearch);
		editable.putBoolean("useEmbeddedFont", useEmbeddedFont);
		editable.putBoolean("showArticleNearList", showArticleNearList);
		editable.putBoolean("showFullScreen", showFullScreen);
		editable.putInt("widgetDirectionInt", widgetDirection);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// it reports no success or failure.
		editable.apply();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);
        
        // find the widgets in the layout and connect them with variables
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Creating the typeface from an asset throws if the font file cannot be loaded, which
        // would stop onCreate.
        embeddedTypeface = Typeface.createFromAsset(getAssets(), "fonts/code2000.ttf");
        themeBlackButton = (Button)findViewById(R.id.settings_themeButtonBlack);
        themeDarkblueButton = (Button)findViewById(R.id.settings_themeButtonDarkblue);
        themeOldgreenButton = (Button)findViewById(R.id.settings_themeButtonOldgreen);
        themeGreyButton = (Button)findViewById(R.id.settings_themeButtonGrey);
        themeOldorangeButton = (Button)findViewById(R.id.settings_themeButtonOldorange);
        themeOldpinkButton = (Button)findViewById(R.id.settings_themeButtonOldpink);
        themeDarkpurpleButton = (Button)findViewById(R.id.settings_themeButtonDarkpurple);
        themeWhiteButton = (Button)findViewById(R.id.settings_themeButtonWhite);
        topLayout = (RelativeLayout)findViewById(R.id.settings_topLayout);
        mainLayout = (LinearLayout)findViewById(R.id.settings_mainLayout);
        contentLayout = (LinearLayout)findViewById(R.id.settings_contentLayout);
        motherLayout = (RelativeLayout)findViewById(R.id.settings_motherLayout);
        headerTextView = (TextView)findViewById(R.id.settings_headerTextView);
        fontSizeTitleTextView = (TextView)findViewById(R.id.settings_fontSizeTitleTextView);
        fontSizeSampleTextView = (TextView)findViewById(R.id.settings_fontSizeSampleTextView);
        themeTitleTextView = (TextView)findViewById(R.id.settings_themeTitleTextView);
        articleNearListCheckBox = (CheckBox)findViewById(R.id.settings_articleNearListCheckBox);
        contextSearchCheckBox = (CheckBox)findViewById(R.id.settings_cotextSearchCheckBox);
        embeddedFontCheckBox = (CheckBox)findViewById(R.id.settings_embFontCheckBox);
        fullScreenCheckBox = (CheckBox)findViewById(R.id.settings_fullScreen);
        fontSizeSeekBar = (SeekBar)findViewById(R.id.settings_fontSizeSeekBar);
        widgetDirLayout = (LinearLayout)findViewById(R.id.settings_widgetDirLayout);
        widgetDirTextView = (TextView)findViewById(R.id.settings_widgetDirTextView);
        widgetBothRadioButton = (RadioButton)findViewById(R.id.settings_widgetRadioButtonBoth);
        widgetRadioButton1 = (RadioButton)findViewById(R.id.settings_widgetRadioButton1);
        widgetRadioButton2 = (RadioButton)findViewById(R.id.settings_widgetRadioButton2);

        // Reset first so the flag depends only on the resource check below.
        isReference = false;
        if(getString(R.string.isreference).toLowerCase().equals("true")) isReference = true;

        loadSettings(); // load saved settings as they will be needed in the following commands
        applyTheme(); // set the appropriate theme with loadSettings done first
        
        // operations to set up the widgets correctly
        fontSizeSampleTextView.setTextSize(fontSize);
		// Rounding keeps the label an integer; for example 18.4 shows as 18 and 18.5 shows as 19.
		Integer curRoundedFSize = Math.round(fontSize);
        fontSizeSampleTextView.setText( getString(R.string.fontsize).concat(" - ").concat(curRoundedFSize.toString()));
        // This maps the 10 to 40 font range onto 0 to 100; for example 20 gives 100*(10/30) =
        // 33.33, which rounds to 33.
        Integer percentPos = Math.round( 100f*((fontSize-minFontSize)/(maxFontSize-minFontSize)) );
        fontSizeSeekBar.setProgress(percentPos);
        // The check boxes only reflect the loaded values here; their listeners are attached
        // afterwards.
        embeddedFontCheckBox.setChecked(useEmbeddedFont);
        if(isReference) {
        	contextSearchCheckBox.setVisibility(View.GONE);
        } else {
        	contextSearchCheckBox.setVisibility(View.VISIBLE);
            contextSearchCheckBox.setChecked(contextWordSearch);
        }
        articleNearListCheckBox.setChecked(showArticleNearList);
        fullScreenCheckBox.setChecked(showFullScreen);
        

		// make the font size sample text appear in the embedded font typeface
		if(useEmbeddedFont) {
			fontSizeSampleTextView.setTypeface(embeddedTypeface);
		} else {
			fontSizeSampleTextView.setTypeface(Typeface.DEFAULT);
		}
		
		// The widget direction choice is hidden in the same case as context search, when the
		// reference resource flag is true.
		if(isReference) {
			widgetDirLayout.setVisibility(View.GONE);
		} else {
			widgetDirLayout.setVisibility(View.VISIBLE);
			// The two labels name the same pair of directions in opposite order.
			widgetRadioButton1.setText(getString(R.string.direction1locale) + " - " + getString(R.string.direction2locale));
			widgetRadioButton2.setText(getString(R.string.direction2locale) + " - " + getString(R.string.direction1locale));
			
			// Exactly one radio button is checked here, and the fallback covers 0 and any
			// unexpected stored value.
			if(widgetDirection.equals(1)) widgetRadioButton1.setChecked(true);
			else if(widgetDirection.equals(2)) widgetRadioButton2.setChecked(true);
			else widgetBothRadioButton.setChecked(true);
		}

        // construct and associate the various listener instances when applicable
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
        // Every listener gets this activity, whose public fields and methods are all it can reach
        // from here, so a changed setting is held in those fields until saveSettings runs.
        articleNearListCheckBox.setOnClickListener(new ArticleNearListClickListener(this));
        widgetBothRadioButton.setOnClickListener(new WidgetBothClickListener(this));
        widgetRadioButton1.setOnClickListener(new Widget1ClickListener(this));
        widgetRadioButton2.setOnClickListener(new Widget2ClickListener(this));
        contextSearchCheckBox.setOnClickListener(new ContextSearchClickListener(this));
        embeddedFontCheckBox.setOnClickListener(new EmbeddedFontClickListener(this));
        fullScreenCheckBox.setOnClickListener(new SettingsFullScreenClickListener(this));
        // Each of the eight theme buttons gets its own listener class.
        themeBlackButton.setOnClickListener(new ThemeBlackClickListener(this));
        themeDarkblueButton.setOnClickListener(new ThemeDarkblueClickListener(this));
        themeOldgreenButton.setOnClickListener(new ThemeOldgreenClickListener(this));
        themeGreyButton.setOnClickListener(new ThemeGreyClickListener(this));
        themeOldorangeButton.setOnClickListener(new ThemeOldorangeClickListener(this));
        themeOldpinkButton.setOnClickListener(new ThemeOldpinkClickListener(this));
        themeDarkpurpleButton.setOnClickListener(new ThemeDarkpurpleClickListener(this));
        themeWhiteButton.setOnClickListener(new ThemeWhiteClickListener(this));
    }
}
