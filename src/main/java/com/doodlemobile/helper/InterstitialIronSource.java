/*
 * Adapts an IronSource demand-only interstitial placement to the InterstitialBase contract. It
 * gets the shared IronSourceAdsManager, registers this object under config.placement so that load
 * and close callbacks come back to it, and then answers show, load and state queries by asking the
 * manager about that placement.
 */
package com.doodlemobile.helper;

public class InterstitialIronSource extends InterstitialBase {
    private static final String TAG = "InterstitialIronSource";
    private IronSourceAdsManager mIronSourceHelper;

    @Override
    public void create(DAdsConfig config, int depth, DoodleAdsListener listener, InterstitialManager manager) {
        this.config = config;
        this.depth = depth;
        this.listener = listener;
        this.manager = manager;

        if (config.id==null)
            return;

        mIronSourceHelper = IronSourceAdsManager.getInstance(this.config.id, listener);
        if (mIronSourceHelper != null) {
            // On first registration for a placement the manager already starts a load, so the
            // load() call below asks for a second one.
            mIronSourceHelper.InitInterstitial(this,config.placement);
        }
        load();
    }

    @Override
    public void load() {
        // The load is posted to the listener activity's UI thread; the helper is checked again
        // inside the task because destroy may have cleared it by then.
        listener.getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run(){
                if (mIronSourceHelper != null) {
                    mIronSourceHelper.LoadInterstitialAds(config.placement);
                }
            }
        });
    }

    @Override
    public boolean show() {
        if (mIronSourceHelper != null && mIronSourceHelper.IsInterstitialAdsReady(config.placement)) {
            mIronSourceHelper.ShowInterstitial(config.placement);
            return true;
        }

        return false;
    }

    @Override
    public boolean isLoaded() {
        return (mIronSourceHelper != null && mIronSourceHelper.IsInterstitialAdsReady(config.placement));
    }

    @Override
    public int getAdsLoadState() {
        if (mIronSourceHelper != null) {
            return mIronSourceHelper.IsInterstitialAdsReady(config.placement) ? 2 : 3;
        }

        return state;
    }

    @Override
    public void destroy() {
        super.destroy();

        // Only this object's reference is cleared; the shared manager keeps it in its placement
        // map.
        mIronSourceHelper = null;
    }


}
