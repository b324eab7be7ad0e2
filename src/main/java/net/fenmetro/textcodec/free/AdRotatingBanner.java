/*
 * Rotates one banner slot among five ad providers. Either init or initAndLoad stores the
 * containers and activity; initAndLoad also reads the priorities, weights and unit ids that
 * parseAdSettings saved (or uses defaults) and calls loadNextAd, which starts every provider in
 * the lowest priority tier not yet tried. This object is the listener for four of the banners, and
 * their callbacks set each provider's loaded state to 1 or -1. A failure moves on to the next tier
 * only once every provider sharing its priority has reported and none is loaded, while
 * showActiveView shows the loaded banner with the highest weight, or the fallback view.
 */
package net.fenmetro.textcodec.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amazon.device.ads.cy;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.millennialmedia.android.co;
import com.millennialmedia.android.cv;
import com.millennialmedia.android.dg;
import com.millennialmedia.android.du;
import com.millennialmedia.android.dv;
import com.millennialmedia.android.fo;

public class AdRotatingBanner extends com.google.android.gms.ads.a_2
    implements
      com.inmobi.androidsdk.a_2, fo, com.mopub.mobileads.bf {
  /**
   * Stores the containers and activity and hides both, but reads no settings and starts no banner.
   * parseAdSettings needs the activity for its preferences, so this or initAndLoad should run
   * first.
   */
  public void init(LinearLayout adbanner, LinearLayout fallbackBanner,
      Activity activity) {
    bannerContainer = adbanner;
    fallbackView = fallbackBanner;
    this.activity = activity;
    adbanner.setVisibility(View.GONE);
    fallbackBanner.setVisibility(View.GONE);
  }

  /**
   * Pulls each value out of the response with two regex passes: the first deletes everything up to
   * and including the opening tag, the second deletes from the closing tag on. For "<a/><string
   * name=\"admobpriority\">3</string><b/>" that leaves "3". An empty response does nothing, and a
   * null one throws at equals, outside the try.
   */
  public void parseAdSettings(String postResponse) {
    if (!postResponse.equals("")) {
      // Any failure jumps to the empty catch, such as a missing tag that leaves non-numeric text
      // for parseInt. Fields assigned before it keep their new values, but nothing is written to
      // preferences.
      try {
        String value = (postResponse.replaceAll("(.*?)<string name=\"mopubpriority\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        mopubPriority = Integer.parseInt(value);
        value = (postResponse.replaceAll("(.*?)<string name=\"mmediapriority\">",
            ""));
        value = value.replaceAll("</string>(.*)", "");
        mmediaPriority = Integer.parseInt(value);
        value = (postResponse
            .replaceAll("(.*?)<string name=\"admobpriority\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        admobPriority = Integer.parseInt(value);
        value = (postResponse
            .replaceAll("(.*?)<string name=\"inmobipriority\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        inmobiPriority = Integer.parseInt(value);
        value = (postResponse
            .replaceAll("(.*?)<string name=\"amazonpriority\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        amazonPriority = Integer.parseInt(value);

        value = (postResponse.replaceAll("(.*?)<string name=\"mopubweight\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        mopubWeight = Integer.parseInt(value);
        value = (postResponse
            .replaceAll("(.*?)<string name=\"mmediaweight\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        mmediaWeight = Integer.parseInt(value);
        value = (postResponse
            .replaceAll("(.*?)<string name=\"admobweight\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        admobWeight = Integer.parseInt(value);
        value = (postResponse
            .replaceAll("(.*?)<string name=\"inmobiweight\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        inmobiWeight = Integer.parseInt(value);
        value = (postResponse
            .replaceAll("(.*?)<string name=\"amazonweight\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        amazonWeight = Integer.parseInt(value);

        // Ids are stored as extracted, without any format check.
        value = (postResponse.replaceAll("(.*?)<string name=\"mopubid320android\">",
            ""));
        value = value.replaceAll("</string>(.*)", "");
        mopubId320 = value;
        value = (postResponse.replaceAll("(.*?)<string name=\"mopubid728android\">",
            ""));
        value = value.replaceAll("</string>(.*)", "");
        mopubId728 = value;
        value = (postResponse.replaceAll("(.*?)<string name=\"admobidandroid\">",
            ""));
        value = value.replaceAll("</string>(.*)", "");
        admobId = value;
        value = (postResponse
            .replaceAll("(.*?)<string name=\"inmobiidandroid\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        inmobiId = value;
        value = (postResponse
            .replaceAll("(.*?)<string name=\"mmediaidandroid\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        mmediaId = value;
        value = (postResponse
            .replaceAll("(.*?)<string name=\"amazonidandroid\">", ""));
        value = value.replaceAll("</string>(.*)", "");
        amazonId = value;

        // These keys must match the ones initAndLoad reads back. apply writes asynchronously, so
        // the values reach storage after this method returns.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity)
            .edit();
        edit.putInt("AdmobPriority", admobPriority);
        edit.putInt("InmobiPriority", inmobiPriority);
        edit.putInt("MopubPriority", mopubPriority);
        edit.putInt("MMediaPriority", mmediaPriority);
        edit.putInt("AmazonPriority", amazonPriority);
        edit.putInt("AdmobWeight", admobWeight);
        edit.putInt("InmobiWeight", inmobiWeight);
        edit.putInt("MopubWeight", mopubWeight);
        edit.putInt("MMediaWeight", mmediaWeight);
        edit.putInt("AmazonWeight", amazonWeight);

        edit.putString("AdmobID", admobId);
        edit.putString("InmobiID", inmobiId);
        edit.putString("MMediaID", mmediaId);
        edit.putString("MopubID320", mopubId320);
        edit.putString("MopubID728", mopubId728);
        edit.putString("AmazonID", amazonId);

        edit.apply();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Defaults apply only to keys never saved: priority 1 for admob and mmedia and 2 for the rest;
   * weights admob 5, amazon 4, mopub 3, inmobi 2, mmedia 1.
   */
  public void initAndLoad(LinearLayout adbanner, LinearLayout fallbackBanner,
      Activity act) {
    bannerContainer = adbanner;
    fallbackView = fallbackBanner;
    activity = act;
    SharedPreferences preferences = PreferenceManager
        .getDefaultSharedPreferences(activity);
    mopubPriority = preferences.getInt("MopubPriority", 2);
    mmediaPriority = preferences.getInt("MMediaPriority", 1);
    admobPriority = preferences.getInt("AdmobPriority", 1);
    inmobiPriority = preferences.getInt("InmobiPriority", 2);
    amazonPriority = preferences.getInt("AmazonPriority", 2);

    mopubWeight = preferences.getInt("MopubWeight", 3);
    mmediaWeight = preferences.getInt("MMediaWeight", 1);
    admobWeight = preferences.getInt("AdmobWeight", 5);
    inmobiWeight = preferences.getInt("InmobiWeight", 2);
    amazonWeight = preferences.getInt("AmazonWeight", 4);

    // An empty saved id, which is also what getString returns for an absent key, falls back to the
    // id bundled as a string resource.
    mopubId320 = preferences.getString("MopubID320", "");
    if (mopubId320.equals(""))
      mopubId320 = activity.getString(R.string.mopub_publisher_id_320);

    mopubId728 = preferences.getString("MopubID728", "");
    if (mopubId728.equals(""))
      mopubId728 = activity.getString(R.string.mopub_publisher_id_728);

    admobId = preferences.getString("AdmobID", "");
    if (admobId.equals(""))
      admobId = activity.getString(R.string.admob_publisher_id);

    inmobiId = preferences.getString("InmobiID", "");
    if (inmobiId.equals(""))
      inmobiId = activity.getString(R.string.inmobi_publisher_id);

    mmediaId = preferences.getString("MMediaID", "");
    if (mmediaId.equals(""))
      mmediaId = activity.getString(R.string.mmedia_publisher_id);

    amazonId = preferences.getString("AmazonID", "");
    if (amazonId.equals(""))
      amazonId = activity.getString(R.string.amazon_publisher_id);

    // With the default priorities, this first call starts the admob and mmedia banners together as
    // tier 1.
    loadNextAd();
  }

  /**
   * Each banner stays null until its load method runs; showActiveView and destroyAds skip the null
   * ones.
   */
  private com.google.android.gms.ads.f admobBanner;
  private com.inmobi.androidsdk.h inmobiBanner;
  private cv mmediaBanner;
  private com.mopub.mobileads.bd mopubBanner;
  private com.amazon.device.ads.bg amazonBanner;
  /**
   * Listener for the amazon banner, created by initAmazonListener and null until then.
   */
  private AdEventListener adListener;
  /**
   * Every banner view is added to bannerContainer; fallbackView is shown only when no banner is
   * loaded, and it is dereferenced without a null check.
   */
  LinearLayout fallbackView;
  LinearLayout bannerContainer;
  Activity activity;

  String admobId = "", inmobiId = "", mmediaId = "", mopubId320 = "",
      mopubId728 = "", amazonId = "";
  /**
   * Load state per provider: 0 has not reported, 1 loaded, -1 failed.
   */
  int admobLoaded = 0, mopubLoaded = 0, inmobiLoaded = 0, mmediaLoaded = 0,
      amazonLoaded = 0;
  /**
   * Set to true when a provider's load method runs and never reset; loadNextAd uses these flags to
   * skip tiers already tried.
   */
  Boolean admobEnabled = false, mopubEnabled = false, inmobiEnabled = false,
      mmediaEnabled = false, amazonEnabled = false;
  /**
   * Lower priorities are tried first, and providers with equal values start together.
   */
  int admobPriority, mopubPriority, mmediaPriority, inmobiPriority,
      amazonPriority;
  /**
   * Weight decides which loaded banner is shown; only values above 0 can win.
   */
  int admobWeight, mopubWeight, mmediaWeight, inmobiWeight, amazonWeight;

  /**
   * Scans loaded providers in the order admob, mopub, inmobi, mmedia, amazon and keeps one only if
   * its weight is strictly higher, so a tie goes to the earlier one. With admob (5) and amazon (4)
   * both loaded, admob is shown. The winner is made visible and every other created banner and the
   * fallback are hidden; with no winner only the fallback shows. The result is false on every
   * path.
   */
  public boolean showActiveView() {
    int highWeight = 0;
    boolean ad = false, mp = false, inm = false, mm = false, amz = false;

    if (admobLoaded == 1 && admobWeight > highWeight) {
      ad = true;
      highWeight = admobWeight;
    }
    if (mopubLoaded == 1 && mopubWeight > highWeight) {
      ad = false;
      mp = true;
      highWeight = mopubWeight;
    }
    if (inmobiLoaded == 1 && inmobiWeight > highWeight) {
      ad = false;
      mp = false;
      inm = true;
      highWeight = inmobiWeight;
    }
    if (mmediaLoaded == 1 && mmediaWeight > highWeight) {
      ad = false;
      mp = false;
      inm = false;
      mm = true;
      highWeight = mmediaWeight;
    }
    if (amazonLoaded == 1 && amazonWeight > highWeight) {
      ad = false;
      mp = false;
      inm = false;
      mm = false;
      amz = true;
      highWeight = amazonWeight;
    }

    if (ad) {
      if (mopubBanner != null)
        mopubBanner.setVisibility(View.GONE);
      if (inmobiBanner != null)
        inmobiBanner.setVisibility(View.GONE);
      if (mmediaBanner != null)
        mmediaBanner.setVisibility(View.GONE);
      if (amazonBanner != null)
        amazonBanner.setVisibility(View.GONE);
      fallbackView.setVisibility(View.GONE);
      if (admobBanner != null)
        admobBanner.setVisibility(View.VISIBLE);
    } else if (mp) {
      if (admobBanner != null)
        admobBanner.setVisibility(View.GONE);
      if (inmobiBanner != null)
        inmobiBanner.setVisibility(View.GONE);
      if (mmediaBanner != null)
        mmediaBanner.setVisibility(View.GONE);
      if (amazonBanner != null)
        amazonBanner.setVisibility(View.GONE);
      fallbackView.setVisibility(View.GONE);
      if (mopubBanner != null)
        mopubBanner.setVisibility(View.VISIBLE);
    } else if (inm) {
      if (admobBanner != null)
        admobBanner.setVisibility(View.GONE);
      if (mopubBanner != null)
        mopubBanner.setVisibility(View.GONE);
      if (mmediaBanner != null)
        mmediaBanner.setVisibility(View.GONE);
      if (amazonBanner != null)
        amazonBanner.setVisibility(View.GONE);
      fallbackView.setVisibility(View.GONE);
      if (inmobiBanner != null)
        inmobiBanner.setVisibility(View.VISIBLE);
    } else if (mm) {
      if (admobBanner != null)
        admobBanner.setVisibility(View.GONE);
      if (mopubBanner != null)
        mopubBanner.setVisibility(View.GONE);
      if (inmobiBanner != null)
        inmobiBanner.setVisibility(View.GONE);
      if (amazonBanner != null)
        amazonBanner.setVisibility(View.GONE);
      fallbackView.setVisibility(View.GONE);
      if (mmediaBanner != null)
        mmediaBanner.setVisibility(View.VISIBLE);
    } else if (amz) {
      if (admobBanner != null)
        admobBanner.setVisibility(View.GONE);
      if (mopubBanner != null)
        mopubBanner.setVisibility(View.GONE);
      if (mmediaBanner != null)
        mmediaBanner.setVisibility(View.GONE);
      if (inmobiBanner != null)
        inmobiBanner.setVisibility(View.GONE);
      fallbackView.setVisibility(View.GONE);
      if (amazonBanner != null)
        amazonBanner.setVisibility(View.VISIBLE);
    } else {
      if (admobBanner != null)
        admobBanner.setVisibility(View.GONE);
      if (mopubBanner != null)
        mopubBanner.setVisibility(View.GONE);
      if (inmobiBanner != null)
        inmobiBanner.setVisibility(View.GONE);
      if (mmediaBanner != null)
        mmediaBanner.setVisibility(View.GONE);
      if (amazonBanner != null)
        amazonBanner.setVisibility(View.GONE);
      fallbackView.setVisibility(View.VISIBLE);
    }

    return false;
  }

  /**
   * The size constant starts as e_2.a and is replaced for large and xlarge screen layouts; every
   * other layout keeps it.
   */
  private void loadAdmobAd() {
    e_2 admobAdSize = e_2.a;
    // determine screen size
    int screenSize = activity.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK;
    if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
      admobAdSize = e_2.b;
    }
    if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
        admobAdSize = e_2.d;
    }

    // Flagging the provider as enabled here is what makes loadNextAd treat this tier as tried.
    admobEnabled = true;

    admobBanner = new com.google.android.gms.ads.f(activity);
    admobBanner.setAdUnitId(admobId);
    admobBanner.setAdSize(admobAdSize);
    bannerContainer.addView(admobBanner);

    b_2 adRequest = new d_2()
        .a();

    admobBanner.setAdListener(this);
    admobBanner.a(adRequest);
  }

  /**
   * Only xlarge layouts use the 728 unit id; every other size, large included, uses the 320 id.
   */
  private void loadMopubAd() {
    mopubBanner = new com.mopub.mobileads.bd(activity);
    // determine screen size
    int screenSize = activity.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK;
    if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
      mopubBanner.setAdUnitId(mopubId728);
    else
      mopubBanner.setAdUnitId(mopubId320);

    mopubEnabled = true;

    bannerContainer.addView(mopubBanner);

    mopubBanner.b();
    mopubBanner.setBannerAdListener(this);
  }

  /**
   * amazonLoaded is set by AdEventListener, the Amazon banner's listener.
   */
  private void loadAmazonAd() {
    com.amazon.device.ads.ci.a(amazonId);
    cy targetingOptions = new cy();

    amazonEnabled = true;

    amazonBanner = new com.amazon.device.ads.bg(activity);
    amazonBanner.setTimeout(5000);
    bannerContainer.addView(amazonBanner);
    // adListener exists only if initAmazonListener ran; otherwise null is passed here.
    amazonBanner.setListener(adListener);
    amazonBanner.a(targetingOptions);
  }

  /**
   * Converts minWidth from dp to pixels, truncating, and compares it with the display width. At
   * density 2.0, 480 dp is 960 px, so a display 1080 px wide passes.
   */
  protected boolean isScreenWideEnough(int minWidth) {
    Resources r = activity.getResources();
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        minWidth, r.getDisplayMetrics());
    int minWidthInPixels = (int) px;
    int screenWidthInPixels = r.getDisplayMetrics().widthPixels;
    return screenWidthInPixels >= minWidthInPixels;
  }

  private void loadMMediaAd() {
    mmediaBanner = new cv(activity);
    mmediaBanner.setApid(mmediaId);
    du request = new du();
    mmediaBanner.setMMRequest(request);
    mmediaBanner.setId(dv.a());

    // Picks the largest of three sizes the display can fit: 728x90 dp when it is at least 728 dp
    // wide, else 480x60 when at least 480 dp, else 320x50.
    int adHeight = 50;
    int adWidth = 728;

    if (isScreenWideEnough(adWidth)) {
      adHeight = 90;
    } else {
      if (isScreenWideEnough(480)) {
        adWidth = 480;
        adHeight = 60;
      } else {
        adWidth = 320;
      }
    }

    mmediaBanner.setWidth(adWidth);
    mmediaBanner.setHeight(adHeight);
    // The banner gets the dp size as is, while its layout params get the pixel equivalent,
    // top-aligned and horizontally centred.
    int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        adWidth, activity.getResources().getDisplayMetrics());
    int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        adHeight, activity.getResources().getDisplayMetrics());
    RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(pxWidth, pxHeight);
    rlLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    rlLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

    mmediaEnabled = true;

    mmediaBanner.setLayoutParams(rlLp);
    bannerContainer.addView(mmediaBanner);
    mmediaBanner.setListener(this);
    mmediaBanner.getAd();
  }

  private void loadInmobiAd() {
    int widthInDips;
    int heightInDips;
    // determine screen size
    int screenSize = activity.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK;
    // xlarge layouts get 728x90 dp and constructor value 11, while every other layout gets 320x50
    // dp and value 15.
    if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
      widthInDips = 728;
      heightInDips = 90;
      inmobiBanner = new com.inmobi.androidsdk.h(activity, 11, inmobiId);
    } else {
      widthInDips = 320;
      heightInDips = 50;
      inmobiBanner = new com.inmobi.androidsdk.h(activity, 15, inmobiId);
    }

    float density = activity.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.33, 320 dp gives
    // 425.6 + 0.5 = 426.1, so 426 px.
    int widthInPixels = (int) (widthInDips * density + 0.5f);
    int heightInPixels = (int) (heightInDips * density + 0.5f);
    inmobiEnabled = true;

    inmobiBanner.setLayoutParams(new LinearLayout.LayoutParams(widthInPixels,
        heightInPixels));
    bannerContainer.addView(inmobiBanner);

    com.inmobi.androidsdk.b_2 adRequest = new com.inmobi.androidsdk.b_2();
    inmobiBanner.setIMAdRequest(adRequest);
    inmobiBanner.setIMAdListener(this);
    inmobiBanner.b();
  }

  /**
   * Calls c, a, a and p on whichever of the mopub, inmobi, admob and amazon banners exist,
   * skipping any that were never created.
   */
  public void destroyAds() {
    if (mopubBanner != null)
      mopubBanner.c();

    if (inmobiBanner != null)
      inmobiBanner.a();

    if (admobBanner != null)
      admobBanner.a();

    if (amazonBanner != null)
      amazonBanner.p();
  }

  /**
   * Gives the listener a back-reference to this banner. Call this before any tier containing
   * amazon loads, so loadAmazonAd has a listener to attach.
   */
  public void initAmazonListener() {
    adListener = new AdEventListener();
    adListener.banner = this;
  }

  /**
   * Starts from the highest priority among enabled providers (0 if none) and steps up one at a
   * time until it reaches a value some provider has, then starts every provider with that value.
   * If all priorities fall below the counter, it stops without loading anything. The counter is
   * raised before the first comparison, so a priority of 0 or less is never loaded. With the
   * defaults, the first call loads tier 1 (admob, mmedia) and the next loads tier 2 (inmobi,
   * mopub, amazon); a third reaches 3, finds nothing and only refreshes the view.
   */
  public void loadNextAd() {
    int nextInRotation = 0;

    if (mopubEnabled && mopubPriority > nextInRotation)
      nextInRotation = mopubPriority;

    if (mmediaEnabled && mmediaPriority > nextInRotation)
      nextInRotation = mmediaPriority;

    if (admobEnabled && admobPriority > nextInRotation)
      nextInRotation = admobPriority;

    if (inmobiEnabled && inmobiPriority > nextInRotation)
      nextInRotation = inmobiPriority;

    if (amazonEnabled && amazonPriority > nextInRotation)
      nextInRotation = amazonPriority;

    boolean found = false;
    while (!found) {
      nextInRotation++;

      if (admobPriority == nextInRotation) {
        loadAdmobAd();
        found = true;
      }

      if (inmobiPriority == nextInRotation) {
        loadInmobiAd();
        found = true;
      }

      if (mopubPriority == nextInRotation) {
        loadMopubAd();
        found = true;
      }

      if (mmediaPriority == nextInRotation) {
        loadMMediaAd();
        found = true;
      }

      if (amazonPriority == nextInRotation) {
        loadAmazonAd();
        found = true;
      }

      if (admobPriority < nextInRotation && inmobiPriority < nextInRotation
          && mopubPriority < nextInRotation
          && mmediaPriority < nextInRotation
          && amazonPriority < nextInRotation) {
        found = true;
      }
    }

    // The new banners have not reported yet, so this shows whatever was already loaded, or the
    // fallback.
    showActiveView();
  }

  /**
   * Marks admob loaded and re-picks the visible banner, which may switch from a lower-weight one.
   */
  @Override
  public void a() {
    admobLoaded = 1;
    showActiveView();
  }

  /**
   * Moves on only when every other provider sharing admob's priority has reported (state not 0)
   * and no other provider is loaded. With the defaults, if admob fails while mmedia is still 0
   * this waits; mmedia's own failure then sees admob at -1 and loads tier 2.
   */
  @Override
  public void a(int error_code) {
    admobLoaded = -1;
    if ((admobPriority != mmediaPriority || mmediaLoaded != 0)
        && (admobPriority != inmobiPriority || inmobiLoaded != 0)
        && (admobPriority != mopubPriority || mopubLoaded != 0)
        && (admobPriority != amazonPriority || amazonLoaded != 0)
        && inmobiLoaded != 1 && mopubLoaded != 1 && mmediaLoaded != 1
        && amazonLoaded != 1)
      loadNextAd();
  }

  @Override
  public void b() {
  }

  @Override
  public void c() {
  }

  @Override
  public void d() {
  }

  /**
   * Marks inmobi loaded and re-picks the visible banner.
   */
  @Override
  public void a(com.inmobi.androidsdk.h adView) {
    inmobiLoaded = 1;
    showActiveView();
  }

  /**
   * Same rule as the admob failure handler, applied from inmobi's priority.
   */
  @Override
  public void a(com.inmobi.androidsdk.h adView, com.inmobi.androidsdk.d errorReason) {
    inmobiLoaded = -1;
    if ((inmobiPriority != mopubPriority || mopubLoaded != 0)
        && (inmobiPriority != mmediaPriority || mmediaLoaded != 0)
        && (inmobiPriority != admobPriority || admobLoaded != 0)
        && (inmobiPriority != amazonPriority || amazonLoaded != 0)
        && admobLoaded != 1 && mopubLoaded != 1 && mmediaLoaded != 1
        && amazonLoaded != 1)
      loadNextAd();
  }

  @Override
  public void b(com.inmobi.androidsdk.h adView) {
  }

  @Override
  public void c(com.inmobi.androidsdk.h adView) {
  }

  @Override
  public void d(com.inmobi.androidsdk.h adView) {
  }

  /**
   * This overload does nothing; d(co) is the mmedia callback that marks the banner loaded.
   */
  @Override
  public void a(co adView) {
  }

  /**
   * Same rule as the admob failure handler, applied from mmedia's priority.
   */
  @Override
  public void a(co adView, dg errorReason) {
    mmediaLoaded = -1;
    if ((mmediaPriority != mopubPriority || mopubLoaded != 0)
        && (mmediaPriority != inmobiPriority || inmobiLoaded != 0)
        && (mmediaPriority != admobPriority || admobLoaded != 0)
        && (mmediaPriority != amazonPriority || amazonLoaded != 0)
        && inmobiLoaded != 1 && mopubLoaded != 1 && admobLoaded != 1
        && amazonLoaded != 1)
      loadNextAd();
  }

  @Override
  public void b(co adView) {
  }

  @Override
  public void c(co adView) {
  }

  @Override
  public void d(co adView) {
    mmediaLoaded = 1;
    showActiveView();
  }

  @Override
  public void e(co adView) {
  }

  /**
   * Marks mopub loaded and re-picks the visible banner.
   */
  @Override
  public void a(com.mopub.mobileads.bd adView) {
    mopubLoaded = 1;
    showActiveView();
  }

  /**
   * With the defaults, inmobi, mopub and amazon share tier 2, so a mopub failure waits for both of
   * the others. Once all three have failed, the last one's call to loadNextAd finds no tier 3 and
   * stops.
   */
  @Override
  public void a(com.mopub.mobileads.bd adView, com.mopub.mobileads.ax errorCode) {
    mopubLoaded = -1;
    if ((mopubPriority != admobPriority || admobLoaded != 0)
        && (mopubPriority != mmediaPriority || mmediaLoaded != 0)
        && (mopubPriority != inmobiPriority || inmobiLoaded != 0)
        && (mopubPriority != amazonPriority || amazonLoaded != 0)
        && inmobiLoaded != 1 && admobLoaded != 1 && mmediaLoaded != 1
        && amazonLoaded != 1)
      loadNextAd();
  }
}
