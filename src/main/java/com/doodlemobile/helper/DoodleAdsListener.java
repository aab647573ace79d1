/*
 * Is the callback surface the game implements: DoodleAds pulls banner, interstitial and video
 * configs from it at startup, and the slots report loads, closes, skips and show starts back, each
 * video event tagged with its network.
 */
package com.doodlemobile.helper;

import android.app.Activity;

public interface DoodleAdsListener {
    BannerConfig[] getAdmobBannerConfigs();

    DAdsConfig[] getInterstitialConfigs();

    DAdsConfig[] getVideoAdsConfigs();

    void onInterstitialAdLoaded();

    void onInterstitialAdClosed();

    void onVideoAdsReady(AdsType type);

    void onVideoAdsSkipped(AdsType type);

    void onVideoAdsClosed(AdsType type);

    void onVideoShowStart(AdsType type);

    Activity getActivity();
}
