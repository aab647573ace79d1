/*
 * Loads one Admob rewarded ad for config.id at init and tells the listener when it arrives. A show
 * passes the game's activity and a callback that reports the start. On close the callback reports
 * a skip or a close, depending on whether the reward came, and then reloads this slot and
 * higher-priority ones. The instanceId arguments are ignored.
 */
package com.doodlemobile.helper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Rewarded-video slot for an Admob unit, config.id. A RewardedAd shows once, so each load makes a
 * new one.
 */
public class VideoAdmob extends VideoAdsBase {
    private static final String TAG = "VideoAdmob ";
    private DoodleAdsListener listener;
    private RewardedAd rewardedAd;

    /**
     * Reset to true on each show and cleared only by the reward, so a close before it is a skip.
     */
    private boolean isSkipped = true;

    @Override
    public void init(DAdsConfig config, DoodleAdsListener listener) {
        this.config = config;
        this.listener = listener;
        LoadVideoAds(config.placement);
    }

    @Override
    public void onDestroy() {
        listener = null;
        rewardedAd = null;
    }

    @Override
    public boolean ShowRewardVideoAds(String instanceId) {
        // False without a loaded ad, so nothing is shown and the caller can try elsewhere.
        if (!IsVideoAdsReady(instanceId)) {
            return false;
        }
        isSkipped = true;
        rewardedAd.show(listener.getActivity(), new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                if (listener != null) {
                    listener.onVideoShowStart(AdsType.Admob);
                }
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                isSkipped = false;
            }

            @Override
            public void onRewardedAdClosed() {
                if (listener != null) {
                    if (isSkipped) {
                        listener.onVideoAdsSkipped(AdsType.Admob);
                    } else {
                        listener.onVideoAdsClosed(AdsType.Admob);
                    }
                }
                // Reloading makes a new RewardedAd, since the shown one cannot show again; after
                // onDestroy the reload stops early because the listener is null.
                reloadAllHigherPriorityAds();
            }
        });
        return true;
    }

    @Override
    public boolean IsVideoAdsReady(String instanceId) {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void LoadVideoAds(String instanceId) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "LoadVideoAds " + config.id);
        // Guards against loads after onDestroy, which cleared the listener; no ad is created then.
        if (listener == null) {
            return;
        }
        // A fresh RewardedAd replaces the old one, so IsVideoAdsReady is false until this one
        // loads.
        rewardedAd = new RewardedAd(listener.getActivity(), config.id);
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (listener != null) {
                    listener.onVideoAdsReady(AdsType.Admob);
                }
            }
        });
    }
}
