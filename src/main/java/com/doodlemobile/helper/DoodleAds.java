/*
 * Holds all ad state in static fields. onCreate reads the listener's configs once and builds the
 * banner, an InterstitialManager and one video slot per supported config; the show and ready calls
 * then go through those objects. Calls made before onCreate or after onDestroy find null or empty
 * state and do nothing. onDestroy clears everything so the next onCreate starts fresh.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's one entry to its ads: the banner, the interstitial slots and the rewarded-video
 * slots, built from the listener's configs.
 */
public class DoodleAds {
    public static final String LogMainTitle = "DoodleAds";
    private static final String TAG = "DoodleAds ";

    public enum VideoShowStrategy {
        /** The first ready slot in config order is shown. */
        FirstFirst
    }

    private static VideoShowStrategy videoShowStrategy = VideoShowStrategy.FirstFirst;
    private static BannerAdmob banner;
    private static InterstitialManager interstitialManager;
    /**
     * Package-private so VideoAdsBase can walk it when reloading; the array order is the video
     * priority.
     */
    static VideoAdsBase[] videoAds = new VideoAdsBase[0];

    public static void logInfo(String title, String tag, String text) {
        Log.i(title, tag + text);
    }

    public static void setVideoShowStrategy(VideoShowStrategy strategy) {
        videoShowStrategy = strategy;
    }

    public static void onCreate(Activity activity, DoodleAdsListener listener) {
        BannerConfig[] banners = listener.getAdmobBannerConfigs();
        // Only the first banner config is used; with none, banner stays null and showBanner does
        // nothing.
        banner = banners.length > 0 ? new BannerAdmob(activity, banners[0]) : null;
        interstitialManager = new InterstitialManager(listener);

        List<VideoAdsBase> slots = new ArrayList<VideoAdsBase>();
        for (DAdsConfig config : listener.getVideoAdsConfigs()) {
            VideoAdsBase slot;
            if (config.type == AdsType.Admob) {
                slot = new VideoAdmob();
            } else if (config.type == AdsType.IronSource) {
                slot = new VideoIronSourceSingle();
            } else if (config.type == AdsType.Vungle) {
                slot = new VideoVungleSingle();
            } else {
                // Unsupported networks are dropped, so a slot's index need not match its config
                // index: configs Facebook, Vungle give one slot, the Vungle one at index 0.
                logInfo(LogMainTitle, TAG, "no video slot for " + config.type);
                continue;
            }
            slot.init(config, listener);
            slots.add(slot);
        }
        videoAds = slots.toArray(new VideoAdsBase[0]);
    }

    public static void showBanner(boolean show) {
        if (banner != null) {
            banner.show(show);
        }
    }

    public static boolean hasInterstitialAdsReady() {
        return interstitialManager != null && interstitialManager.isLoaded();
    }

    public static void showInterstitial() {
        // show() is false when no slot could show; before onCreate the manager is null and nothing
        // is logged.
        if (interstitialManager != null && !interstitialManager.show()) {
            logInfo(LogMainTitle, TAG, "no interstitial ready");
        }
    }

    /**
     * The slot FirstFirst shows: the first ready one in config order, or null.
     */
    private static VideoAdsBase firstReadyVideo() {
        for (VideoAdsBase ads : videoAds) {
            // Each slot is asked with its own placement, which is null for Admob configs built
            // with two arguments.
            if (ads.IsVideoAdsReady(ads.config.placement)) {
                return ads;
            }
        }
        return null;
    }

    public static boolean isVideoAdsReady() {
        return firstReadyVideo() != null;
    }

    public static void showVideoAds() {
        logInfo(LogMainTitle, TAG, "showVideoAds " + videoShowStrategy);
        VideoAdsBase ads = firstReadyVideo();
        if (ads != null) {
            ads.ShowRewardVideoAds(ads.config.placement);
        }
    }

    public static void onPause() {
        IronSourceAdsManager.onPause();
    }

    public static void onResume() {
        IronSourceAdsManager.onResume();
    }

    public static void onDestroy() {
        if (interstitialManager != null) {
            interstitialManager.destroy();
        }
        // Slots drop their listeners first; resetting the statics afterwards makes a relaunch
        // build everything anew instead of reusing slots tied to the old activity.
        for (VideoAdsBase ads : videoAds) {
            ads.onDestroy();
        }
        banner = null;
        interstitialManager = null;
        videoAds = new VideoAdsBase[0];
        IronSourceAdsManager.dispose();
        VungleAdsManager.dispose();
    }
}
