/*
 * Holds the state shared by every interstitial slot; subclasses do the network work and call the
 * on... hooks, which set state and forward to the listener. After destroy, listener and manager
 * are null, so late callbacks still change state but reach nobody.
 */
package com.doodlemobile.helper;

/**
 * One interstitial slot of the InterstitialManager; depth is its place in the config list, and
 * state is 2 while an ad is loaded, 3 while none is.
 */
public abstract class InterstitialBase {
    public DAdsConfig config;
    public int depth;
    public DoodleAdsListener listener;
    public InterstitialManager manager;
    public int state = 3;

    public abstract void create(DAdsConfig config, int depth, DoodleAdsListener listener, InterstitialManager manager);

    public abstract void load();

    public abstract boolean show();

    public abstract boolean isLoaded();

    public int getAdsLoadState() {
        return state;
    }

    public void destroy() {
        state = 3;
        listener = null;
        manager = null;
    }

    public void onInterstitialLoaded() {
        state = 2;
        if (listener != null) {
            listener.onInterstitialAdLoaded();
        }
    }

    /**
     * A failed load only resets state; the listener is not told.
     */
    public void onInterstitialLoadFailed() {
        state = 3;
    }

    public void onInterstitialAdClosed() {
        state = 3;
        if (listener != null) {
            listener.onInterstitialAdClosed();
        }
    }

    /**
     * Lets a slot whose ad has closed ask the manager to refill it and every slot ahead of it.
     */
    public void reloadAllHigherPriorityAds() {
        if (manager != null) {
            manager.reloadAllHigherPriorityAds(depth);
        }
    }
}
