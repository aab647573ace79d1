/*
 * Lacks the SDK's failed-to-load callback.
 */
package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads rewarded-ad load callback, which is not served here. */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }
}
