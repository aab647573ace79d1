/*
 * Every load fills, and a show runs opened, reward and closed in one main-looper task. The SDK can
 * fail to load and spreads these events over the user's view.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads rewarded ad, which is not served here: every load fills, a
 * show uses the ad up, and each callback is posted to the main looper, as the SDK calls back
 * later and never inside the call.
 */
public class RewardedAd {
    /** Set by a caller to have the next shown ad closed before its reward. */
    public static boolean closeNextEarly;

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        post(() -> {
            Log.i("Ads", "rewarded ad loaded " + adUnitId);
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        final boolean ready = loaded;
        final boolean rewarded = !closeNextEarly;
        loaded = false;
        closeNextEarly = false;
        post(() -> {
            if (!ready) {
                callback.onRewardedAdFailedToShow(1);
                return;
            }
            callback.onRewardedAdOpened();
            if (rewarded) {
                callback.onUserEarnedReward(new RewardItem() {
                });
            }
            callback.onRewardedAdClosed();
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
