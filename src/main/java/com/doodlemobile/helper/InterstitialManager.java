/*
 * Builds one slot per IronSource or Vungle interstitial config, keeping config order. It answers
 * ready and show by trying slots front to back, so when several are loaded the earlier config
 * always wins. Slots call back into it to refill themselves and all higher-priority slots after
 * use.
 */
package com.doodlemobile.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial slots in the order of the listener's configs: the first loaded one is shown.
 */
public class InterstitialManager {
    private static final String TAG = "InterstitialManager ";
    private List<InterstitialBase> slots = new ArrayList<InterstitialBase>();

    public InterstitialManager(DoodleAdsListener listener) {
        DAdsConfig[] configs = listener.getInterstitialConfigs();
        for (int depth = 0; depth < configs.length; depth++) {
            InterstitialBase slot;
            if (configs[depth].type == AdsType.IronSource) {
                slot = new InterstitialIronSource();
            } else if (configs[depth].type == AdsType.Vungle) {
                slot = new InterstitialVungle();
            } else {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "no interstitial slot for " + configs[depth].type);
                // Skipped configs still use up a depth, so depths can have gaps: configs Admob,
                // Vungle give one slot with depth 1.
                continue;
            }
            slot.create(configs[depth], depth, listener, this);
            slots.add(slot);
        }
    }

    public boolean isLoaded() {
        for (InterstitialBase slot : slots) {
            if (slot.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    public boolean show() {
        for (InterstitialBase slot : slots) {
            // A false from one slot moves on to the next; the whole call is false only when none
            // showed.
            if (slot.show()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads again every slot up to the given depth that holds no ad.
     */
    public void reloadAllHigherPriorityAds(int depth) {
        for (InterstitialBase slot : slots) {
            // For depth 1 this reloads empty slots of depth 0 and 1 and leaves lower-priority ones
            // alone.
            if (slot.depth <= depth && !slot.isLoaded()) {
                slot.load();
            }
        }
    }

    public void destroy() {
        for (InterstitialBase slot : slots) {
            slot.destroy();
        }
    }
}
