package com.doodlemobile.helper;

/**
 * Adapts one Vungle rewarded video placement to VideoAdsBase through the shared VungleAdsManager.
 * The instanceId arguments are ignored and config.placement is used instead. Exceptions are caught
 * in each call, so with no manager the queries return false and loads do nothing.
 */
public class VideoVungleSingle extends VideoAdsBase {
    private VungleAdsManager _instance;

    /**
     * Leaves config and the manager unset until init is called.
     */
    public VideoVungleSingle() {
    }

    public VideoVungleSingle(DAdsConfig config, DoodleAdsListener listener) {
        init(config, listener);
    }

    @Override
    public void init(DAdsConfig config, DoodleAdsListener listener) {

        this.config = config;

        // A null result from getInstance is kept as is, and the try blocks below turn it into
        // false or a no-op.
        _instance = VungleAdsManager.getInstance(config.id, listener);
        if (_instance != null) {
            _instance.InitVideoAds(this,config.placement);
        }
    }

    @Override
    public void onDestroy() {
        _instance = null;
    }

    @Override
    public boolean ShowRewardVideoAds(String instanceId) {
        try {
            // Returns the manager's result for this placement; after onDestroy the null
            // dereference is caught and false is returned.
            return _instance.ShowRewardVideoAds(config.placement);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean IsVideoAdsReady(String instanceId) {
        try {
            return _instance.IsVideoAdsReady(config.placement);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void LoadVideoAds(String instanceId) {
        try {
            _instance.LoadVideoAds(config.placement);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
