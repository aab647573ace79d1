/*
 * Loads always fill, and a show runs opened to closed in one main-looper task. The SDK can report
 * load failures and spreads show events over the ad's display.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the IronSource ad SDK's demand-only calls, which is not served here: every load
 * fills, a show uses the instance up, and each callback is posted to the main looper, as the SDK
 * calls back later and never inside the call.
 */
public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    /** Set by a caller to have the next shown video closed before its reward. */
    public static boolean closeNextEarly;

    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> videos = new HashSet<String>();
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener videoListener;

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        videoListener = listener;
    }

    /**
     * Ignores the context and ad units and starts no networks, unlike the SDK; here it only
     * forgets the loaded instances.
     */
    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        Log.i("IronSource", "init " + appKey);
        interstitials.clear();
        videos.clear();
    }

    /**
     * Empty here, while in the SDK these must track the activity's lifecycle.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        post(() -> {
            interstitials.add(instanceId);
            interstitialListener.onInterstitialAdReady(instanceId);
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return interstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        final boolean ready = interstitials.remove(instanceId);
        post(() -> {
            if (!ready) {
                interstitialListener.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
                return;
            }
            interstitialListener.onInterstitialAdOpened(instanceId);
            interstitialListener.onInterstitialAdShowSucceeded(instanceId);
            interstitialListener.onInterstitialAdClosed(instanceId);
        });
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        post(() -> {
            videos.add(instanceId);
            videoListener.onRewardedVideoAvailabilityChanged(instanceId, true);
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return videos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        final boolean ready = videos.remove(instanceId);
        final boolean rewarded = !closeNextEarly;
        closeNextEarly = false;
        post(() -> {
            if (!ready) {
                videoListener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
                return;
            }
            videoListener.onRewardedVideoAdOpened(instanceId);
            if (rewarded) {
                videoListener.onRewardedVideoAdRewarded(instanceId, new Placement("DefaultRewardedVideo"));
            }
            videoListener.onRewardedVideoAdClosed(instanceId);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
