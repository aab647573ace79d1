/*
 * Declares what each rewarded-video network slot must do and shares the refill walk run after a
 * show.
 */
package com.doodlemobile.helper;

/**
 * One rewarded-video slot of DoodleAds; the order of the listener's video configs is its
 * priority.
 */
public abstract class VideoAdsBase {
    public DAdsConfig config;

    public abstract void init(DAdsConfig config, DoodleAdsListener listener);

    public abstract void onDestroy();

    public abstract boolean ShowRewardVideoAds(String instanceId);

    public abstract boolean IsVideoAdsReady(String instanceId);

    public abstract void LoadVideoAds(String instanceId);

    /**
     * Loads again this slot and every slot ahead of it that holds no ad.
     */
    public void reloadAllHigherPriorityAds() {
        for (VideoAdsBase ads : DoodleAds.videoAds) {
            if (!ads.IsVideoAdsReady(ads.config.placement)) {
                ads.LoadVideoAds(ads.config.placement);
            }
            // The check comes after the load, so this slot reloads too: with slots A, B, C, a
            // close in B refills A and B when empty and never touches C.
            if (ads == this) {
                break;
            }
        }
    }
}
