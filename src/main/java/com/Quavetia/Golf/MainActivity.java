/*
 * Hosts the Unity game and acts as its native bridge. Public methods such as internalShowAdsBanner
 * post message codes to MyHandler, which runs the matching ad, toast, rating or loading-screen
 * action on the main thread. onCreate reads device info and loads the ads-free and notification
 * flags from one preferences file and the daily-bonus state from another. It then starts
 * AppsFlyer, DoodleAds and Facebook. As the DoodleAdsListener it supplies ad unit lists and
 * forwards video ad events back to Unity's Platform object. The daily-bonus counter lives in
 * static fields and needs init to run before any bonus call.
 */
package com.Quavetia.Golf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity implements DoodleAdsListener{

	/**
	 * Equals 100001, well clear of the handler codes 1 to 12 below, so the two sets never collide
	 * in MyHandler.
	 */
	public static final int MSG_CALL_BILLING = 1000 * 100 + 1;
	/**
	 * Name of the Unity GameObject that receives the UnitySendMessage calls made by the video ad
	 * callbacks.
	 */
	public static String UnityPlatformObjName = "Platform";

	// handlers
	private final int HANDLER_FAKE_LOADING_HIDE = 1;
	private final int HANDLER_ShowBanner = 2;
	private final int HANDLER_HideBanner = 3;
	private final int HANDLER_ShowInterstitial = 4;
	private final int HANDLER_ShowVideoAds = 5;
	private final int HANDLER_BILLING_CREATE = 8;
	private final int HANDLER_SHOW_TOAST_LONG = 9;
	private final int HANDLER_SHOW_TOAST_SHORT = 10;
	private final int HANDLER_MOREGAMES = 11;
	private final int HANDLER_RATING = 12;

	/**
	 * Created at construction with no Looper argument, so it binds to the thread building the
	 * activity, which is the main thread. Messages posted from other threads therefore do their UI
	 * work there.
	 */
	private MyHandler myHandler = new MyHandler();
	private RelativeLayout fakeLoading;
	private SharedPreferences prefs;

	/**
	 * Stays 8 only if reading SDK_INT in onCreate throws.
	 */
	private int API_LEVEL = 8;
	/**
	 * Available memory in MiB, filled by _GetPhoneMemory; it is 0 on failure.
	 */
	private long phoneMemory = 0;
	private boolean isNotificationOn = true;

	/**
	 * Set from outside through setCanShowBanner; while it is false, internalShowAdsBanner does
	 * nothing.
	 */
	private boolean isCanShowBanner = false;
	/**
	 * Deadline one second after onCreate, read by internalGetTimeLeft.
	 */
	private long endLoadingTime;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Memory and API level are read first, each in its own try block, so a failure keeps
			// the field default and does not stop startup.
			phoneMemory = _GetPhoneMemory(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			API_LEVEL = android.os.Build.VERSION.SDK_INT;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		AppsFlyeronCreate();
		try {
			toggleHideyBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The file and the key are both named adsFree. setAdsFree and setNotificationStatus write
		// back through this same prefs object, so it must be set before either is called.
		prefs = getSharedPreferences("adsFree", MODE_PRIVATE);
		adsFree = prefs.getBoolean("adsFree", false);
		isNotificationOn = prefs.getBoolean("notification", true);
		// Loads the static daily-bonus state from its own preferences file; any bonus call before
		// this runs would dereference a null preferences field.
		init(this);
		// Overlays the main layout on top of the Unity view; the fake_loading view from it stays
		// visible until internalHideFakeLoading is called.
		addContentView(getLayoutInflater().inflate(R.layout.main, null), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		fakeLoading = findViewById(R.id.fake_loading);
		endLoadingTime = System.currentTimeMillis() + 1000;
		DoodleAds.setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst);
		// Registers this activity as the DoodleAdsListener, the interface whose methods below
		// supply the ad unit lists and receive ad events.
		DoodleAds.onCreate(this, this);
		// Facebook setup runs only on API 15 and above, and any failure in it is swallowed.
		if(Build.VERSION.SDK_INT >= 15){
			try {
				FacebookSdk.setApplicationId(this.getString(R.string.facebook_app_id));
				FacebookSdk.sdkInitialize(getApplicationContext());
				AppEventsLogger.activateApp(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Conversion and attribution results are only logged under LOG_TAG; nothing is stored or sent
	 * to Unity.
	 */
	public void AppsFlyeronCreate() {
	    AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
	        @Override
	        public void onConversionDataSuccess(Map<String, Object> conversionData) {
	            for (String attrName : conversionData.keySet())
	                Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
	        }

	        @Override
	        public void onConversionDataFail(String errorMessage) {
	            Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
	        }

	        @Override
	        public void onAppOpenAttribution(Map<String, String> attributionData) {
	            for (String attrName : attributionData.keySet())
	                Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
	        }

	        @Override
	        public void onAttributionFailure(String errorMessage) {
	            Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
	        }
	    };
	    AppsFlyerLib.getInstance().init(Var.AF_DEV_KEY, conversionListener, this);
	    AppsFlyerLib.getInstance().start(this);
	}

	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		return new BannerConfig[]{
				new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_ID")
		};
	}

	@Override
	public void onInterstitialAdLoaded() {

	}

	@Override
	public void onInterstitialAdClosed() {

	}

	@Override
	public DAdsConfig[] getInterstitialConfigs() {
		// Up to API 18 the list leaves out the Vungle entry; from API 19 that entry sits between
		// the third Facebook entry and the UnityAds video2 entry. Both lists index 0 to 2 into the
		// Var arrays, so each of those arrays needs at least three elements.
		if(Build.VERSION.SDK_INT <= 18){
			return new DAdsConfig[]{
					new DAdsConfig(AdsType.Admob, Var.AdmobInterstitials[0]),
					new DAdsConfig(AdsType.Facebook, Var.FBInterstitials[0]),
					new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "full_1"),
					new DAdsConfig(AdsType.Admob, Var.AdmobInterstitials[1]),
					new DAdsConfig(AdsType.Facebook, Var.FBInterstitials[1]),
					new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "full_2"),
					new DAdsConfig(AdsType.Admob, Var.AdmobInterstitials[2]),
					new DAdsConfig(AdsType.Facebook, Var.FBInterstitials[2]),
					new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "video2"),
					new DAdsConfig(AdsType.IronSource, Var.IronSourceAPPKey, Var.IronSourceInterstitials[2]),
			};
		}
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.Admob, Var.AdmobInterstitials[0]),
				new DAdsConfig(AdsType.Facebook, Var.FBInterstitials[0]),
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "full_1"),
				new DAdsConfig(AdsType.Admob, Var.AdmobInterstitials[1]),
				new DAdsConfig(AdsType.Facebook, Var.FBInterstitials[1]),
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "full_2"),
				new DAdsConfig(AdsType.Admob, Var.AdmobInterstitials[2]),
				new DAdsConfig(AdsType.Facebook, Var.FBInterstitials[2]),
				new DAdsConfig(AdsType.Vungle, Var.VungleAppKey, Var.VungleInterstitial),
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "video2"),
				new DAdsConfig(AdsType.IronSource, Var.IronSourceAPPKey, Var.IronSourceInterstitials[2]),
		};
	}

	@Override
	public DAdsConfig[] getVideoAdsConfigs() {
		// Facebook and Admob video ids alternate for indexes 0 to 2, and the list ends with one
		// UnityAds placement.
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.Facebook, Var.FacebookVideoIds[0]),
				new DAdsConfig(AdsType.Admob, Var.AdmobVideoIds[0]),
				new DAdsConfig(AdsType.Facebook, Var.FacebookVideoIds[1]),
				new DAdsConfig(AdsType.Admob, Var.AdmobVideoIds[1]),
				new DAdsConfig(AdsType.Facebook, Var.FacebookVideoIds[2]),
				new DAdsConfig(AdsType.Admob, Var.AdmobVideoIds[2]),
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewardedVideo"),

		};
	}

	@Override
	public void onVideoAdsReady(AdsType type) {
		try {
			// type + "" yields the same text as toString, but gives "null" instead of throwing
			// when type is null.
			UnityPlayer.UnitySendMessage(UnityPlatformObjName, "VideoAdsReadyCallBack", type + "");
			Log.w("VideoAds", "ready:" + type.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onVideoAdsSkipped(AdsType type) {
		try {
			UnityPlayer.UnitySendMessage(UnityPlatformObjName, "VideoAdsSkipCallBack", type.toString());
			Log.w("VideoAds", "Skip:" + type.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onVideoAdsClosed(AdsType type) {
		try {
			UnityPlayer.UnitySendMessage(UnityPlatformObjName, "VideoAdsClosedCallBack", type.toString());
			Log.w("VideoAds", "Finish:" + type.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onVideoShowStart(AdsType type) {
		try {
			// Only logged to Flurry as a VideoAds event, with the type under the key show; Unity
			// is not told.
			flurryLogEventMap("VideoAds", "show", type.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period forms one Flurry session.
		FlurryAgent.onStartSession(this, Var.FLURRY_ID);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DoodleAds.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DoodleAds.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			DoodleAds.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ===================================
	// billing
	public Handler billHandler;
	/**
	 * Loaded in onCreate and changed only through setAdsFree. When true, banner and interstitial
	 * requests are dropped, but video ad requests are not.
	 */
	private boolean adsFree;
	void InitPurchase() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void internalBilling(String sku) {
		myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_BILLING, sku));
	}

	public void internalCreateBilling(String sku) {
	}

	/**
	 * Needs both adsFree false and isCanShowBanner true; otherwise the request is silently
	 * ignored.
	 */
	public void internalShowAdsBanner() {
		if(adsFree){
			return;
		}
		if(isCanShowBanner)
			myHandler.sendEmptyMessage(HANDLER_ShowBanner);
	}

	public void internalHideAdsBanner() {
		// Not gated by adsFree, so a banner can still be removed after ads are turned off.
		myHandler.sendEmptyMessage(HANDLER_HideBanner);
	}

	/**
	 * Reports false whenever ads are off, so callers see no interstitial ready even if one is
	 * loaded.
	 */
	public boolean internalShowInterstitialAdsReady() {
		if(adsFree){
			return false;
		}
		return DoodleAds.hasInterstitialAdsReady();
	}

	public void internalShowAdsInterstitial() {
		if(adsFree){
			return;
		}
		myHandler.sendEmptyMessage(HANDLER_ShowInterstitial);
	}

	public void internalShowVideoAds() {
		myHandler.sendEmptyMessage(HANDLER_ShowVideoAds);
	}

	public boolean internalIsVideoAdsReady() {
		return DoodleAds.isVideoAdsReady();
	}

	public boolean internalIsAdsFree() {
		return adsFree;
	}

	/**
	 * Milliseconds until the deadline set in onCreate. The value goes negative once the deadline
	 * has passed, for example -500 half a second after it.
	 */
	public long internalGetTimeLeft() {
		return endLoadingTime - System.currentTimeMillis();
	}

	public void internalHideFakeLoading() {
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}

	public void internalMoreGames() {
		myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
	}

	public void internalRating() {
		Log.i("tag"," rating game");
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}


	@Override
	public Activity getActivity() {
		return this;
	}

	public void flurryLogEvent(String event) {
		FlurryAgent.logEvent(event);
	}

	public void flurryLogEventMap(String event, String mapkey, String mapvalue) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put(mapkey, mapvalue);
		FlurryAgent.logEvent(event, articleParams);
	}

	// -----daily bonus-------
	private static final long XDAY = 60 * 60 * 24;
	/**
	 * -1 means the bonus was never claimed; otherwise it is the number of claims after the first.
	 * The field is static, so every instance shares it, and init loads it.
	 */
	private static int bonusCount;
	private static SharedPreferences preferences;
	/**
	 * Unix seconds of the last claim; 0 means none is recorded.
	 */
	private static long bonusTime;

	public int internalGetBonusCount() {
		return GetBonusCount(System.currentTimeMillis() / 1000);
	}

	public int internalGetBonusAlreadyGet() {
		return GetBonusAlreadyGot();
	}

	public long internalGetServerTime() {
		return 0;
	}

	public void internalSetBonusCount() {
		SetBonusCount(System.currentTimeMillis() / 1000);
	}

	public static void init(Context context) {
		preferences = context.getSharedPreferences(".dmgames_prefs", MODE_PRIVATE);
		InitDailyBonus();
	}

	private static void InitDailyBonus() {
		bonusCount = preferences.getInt("BonusCount", -1);
		bonusTime = preferences.getLong("BonusTime", 0l);
	}

	public static int GetBonusAlreadyGot() {
		return bonusCount;
	}

	/**
	 * Returns -1 when no bonus is due, 0 for the first claim, and otherwise the count the next
	 * claim would reach. Days are compared as whole UTC days since the epoch, not as elapsed
	 * hours: with bonusTime 86399 and now 86400, days is 1 - 0 = 1, so a bonus is due one second
	 * later. Missed days neither reset the count nor add extra, so count 3 after five idle days
	 * still returns 4.
	 */
	public static int GetBonusCount(long Now_Second) {
		if (Now_Second<=0)
			return -1;
		// no bonus while the last claim falls on the same day
		long c = bonusTime == 0 ? Now_Second : bonusTime;
		// When nothing was recorded, c equals now, so days is 0.
		long days = Now_Second / XDAY - c / XDAY;
		if (bonusCount == -1) {
			return 0;
		}
		else {
			return days >= 1 ? bonusCount + 1 : -1;
		}
	}

	/**
	 * Mirrors GetBonusCount. The first call sets the count to 0 and later calls add one only when
	 * the current UTC day comes after the day of the last claim, so repeated calls on the same day
	 * change nothing.
	 */
	public static void SetBonusCount(long Now_Second) {
		if (Now_Second<=0)
			return;
		long c = bonusTime == 0 ? Now_Second : bonusTime;
		long days = Now_Second / XDAY - c / XDAY; 
		if (bonusCount == -1) {
			bonusCount = 0;
			bonusTime = Now_Second;
			// Each value is committed in its own synchronous edit.
			preferences.edit().putInt("BonusCount", bonusCount).commit();
			preferences.edit().putLong("BonusTime", bonusTime).commit();
		}
		else {
			if (days>0) {
				bonusCount += 1;
				bonusTime = Now_Second;
				preferences.edit().putInt("BonusCount", bonusCount).commit();
				preferences.edit().putLong("BonusTime", bonusTime).commit();
			}
		}
	}

	public String getModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * Runs on the UI thread. It falls back to a text share when imagePath is null, empty, or not
	 * an existing regular file, so a missing image never reaches FileProvider.
	 */
	public void shareImage(final String imagePath, final String friendId, final int score) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent shareIntent= new Intent(android.content.Intent.ACTION_SEND);
				boolean isText=false;
				if(imagePath==null||imagePath.equals(""))
					isText=true;
				else{
					File file=new File(imagePath);
					if(!file.exists()||!file.isFile())
						isText=true;
				}
				if(isText){
					shareIntent.setType("text/plain");
					// The text is friendId, then the app name in quotes, the score and a Play
					// Store link with a referrer parameter. friendId is concatenated as it is, so
					// a null prints as null.
					String extra=friendId+"\""+MainActivity.this.getString(R.string.app_name)+"\" This game is so AWESOME！"
					+ "My best score is "+score+",come and beat me now！Download from Google Play! "+"https://play.google.com/store/apps/details?id="+MainActivity.this.getPackageName()
					 + "&referrer=utm_source%3Dshare";
					shareIntent.putExtra(Intent.EXTRA_TEXT,extra);
				}else{
					shareIntent.setType("image/png");
					// The authority packageName + .fileprovider must match a FileProvider declared
					// in the manifest, and the file must lie under one of its configured paths, or
					// getUriForFile throws.
					shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", new File(imagePath)));
				}
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getString(R.string.app_name));
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(shareIntent, "Share image using"));
			}
		});
	}

	public void showToastLong(String msg) {
		try {
			// Posted to MyHandler so the toast is created on the main thread whatever thread calls
			// this; a null msg is skipped there.
			myHandler.sendMessage(myHandler.obtainMessage(HANDLER_SHOW_TOAST_LONG, msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToastShort(String msg) {
		try {
			myHandler.sendMessage(myHandler.obtainMessage(HANDLER_SHOW_TOAST_SHORT, msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getAPILevel() {
		return API_LEVEL;
	}

	public long getPhoneMemory() {
		return phoneMemory;
	}

	public boolean isNotificationOn() {
		return isNotificationOn;
	}

	public void setNotificationStatus(boolean isOn) {
		isNotificationOn = isOn;
		try {
			// Persisted under the key notification in the adsFree file, which onCreate reads back
			// on the next launch.
			prefs.edit().putBoolean("notification", isOn).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ClearNotification() {
		MyReceiver.cancelAll(this);
	}

	public void setNotificationAlarm(boolean isRepeat, int timesType, int code) {
		// The cancel runs before any add, so a call made while notifications are off only cancels.
		MyReceiver.cancelAll(this);
		if (isNotificationOn)
			MyReceiver.add(this, isRepeat, timesType, code);
	}

	public long _GetPhoneMemory(Context context) {
		try {
			ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			// Shifts the byte count right by 20 to get MiB: 2,147,483,648 bytes gives 2048.
			return mi.availMem >> 20;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns false when there is no active network or when the lookup throws.
	 */
	public boolean CheckNetworkAccess() {
		try {
			ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
			if (netInfo != null)
				return netInfo.isConnected();
			else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setAdsFree(boolean state) {
		// Skips the write when the state is unchanged.
		if(adsFree == state){
			return;
		}
		adsFree = state;
		try {
			prefs.edit().putBoolean("adsFree", state).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCanShowBanner(boolean isShow) {
		isCanShowBanner = isShow;
	}

	/**
	 * Every branch runs inside one try block, so an exception in any case is printed and that
	 * message is dropped.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case HANDLER_FAKE_LOADING_HIDE:
					fakeLoading.setVisibility(View.GONE);
					break;
				case MSG_CALL_BILLING:
					break;
				case HANDLER_BILLING_CREATE:
					break;
				case HANDLER_ShowBanner:
					DoodleAds.showBanner(true);
					break;
				case HANDLER_HideBanner:
					DoodleAds.showBanner(false);
					break;
				case HANDLER_ShowInterstitial:
					DoodleAds.showInterstitial();
					break;
				case HANDLER_ShowVideoAds:
					DoodleAds.showVideoAds();
					break;
				case HANDLER_SHOW_TOAST_LONG:
					// Toasts need a non-null string in obj; a null message shows nothing.
					if (msg.obj != null) {
						Toast.makeText(MainActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
					}
					break;
				case HANDLER_SHOW_TOAST_SHORT:
					if (msg.obj != null) {
						Toast.makeText(MainActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
					}
					break;
				case HANDLER_MOREGAMES:
					break;
				case HANDLER_RATING:
					Intent i = new Intent(Intent.ACTION_VIEW);
					// Opens the store listing for this package. If no app handles market URIs,
					// startActivity throws and a toast is shown instead.
					i.setData(Uri.parse("market://details?id=" + getPackageName()));
					try {
						startActivity(i);
					} catch (Exception e1) {
						Toast.makeText(MainActivity.this, "Market Not Work", Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Applied again whenever focus returns, such as after a dialog or the share chooser
		// closes, because the system can clear immersive flags while the window lacks focus.
		if (hasFocus) {
			toggleHideyBar();
		}
	}

	@SuppressLint("NewApi")
	public void toggleHideyBar() {
		// Sticky immersive mode needs API 19, so older devices keep the bars. The flags are set on
		// the view found by android.R.id.content.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			View decorView = findViewById(android.R.id.content);
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	public void internalHideBar() {
		try {
			// View flags must be changed on the UI thread, so calls from other threads go through
			// runOnUiThread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					toggleHideyBar();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
