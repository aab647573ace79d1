/*
 * Adapts a Vungle placement to the InterstitialBase contract by passing calls to the shared
 * VungleAdsManager. Loading, readiness and showing all go through the manager's video calls for
 * config.placement.
 */
package com.doodlemobile.helper;

public class InterstitialVungle extends InterstitialBase {
    private static final String TAG = "InterstitialVungle";
    private VungleAdsManager mVungleHelper;

    @Override
    public void create(DAdsConfig config, int depth, DoodleAdsListener listener, InterstitialManager manager) {
        this.config = config;
        this.depth = depth;
        this.listener = listener;
        this.manager = manager;

        if (config.id==null)
            return;

        mVungleHelper = VungleAdsManager.getInstance(this.config.id, listener);
        if (mVungleHelper != null) {
            mVungleHelper.InitInterstitial(this,config.placement);
        }

    }

    @Override
    public void load() {
        if (mVungleHelper != null) {
            mVungleHelper.LoadVideoAds(config.placement);
        }
    }

    @Override
    public boolean show() {
        if (mVungleHelper != null && mVungleHelper.IsVideoAdsReady(config.placement)) {
            // The result is whatever the manager's show call returns, so true means the show was
            // started, not that the ad was watched.
            return mVungleHelper.ShowRewardVideoAds(config.placement);
        }

        return false;
    }

    @Override
    public boolean isLoaded() {
        return (mVungleHelper != null && mVungleHelper.IsVideoAdsReady(config.placement));
    }

    @Override
    public int getAdsLoadState() {
        if (mVungleHelper != null) {
            return mVungleHelper.IsVideoAdsReady(config.placement) ? 2 : 3;
        }

        return state;
    }

    @Override
    public void destroy() {
        super.destroy();
        mVungleHelper = null;
    }


}
