/*
 * Init always succeeds and every load fills, where the SDK can fail both. A play's start and end
 * come in one main-looper task, not over the user's view.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Vungle ad SDK, which is not served here: init succeeds, every load fills, a
 * play uses the placement up, and each callback is posted to the main looper, as the SDK calls
 * back later and never inside the call.
 */
public class Vungle {
    /** Set by a caller to have the next played ad closed before the end of its view. */
    public static boolean closeNextEarly;

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<String>();

    public static void init(String appId, Context context, final InitCallback callback) {
        Log.i("Vungle", "init " + appId);
        initialized = true;
        loaded.clear();
        post(() -> callback.onSuccess());
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        post(() -> {
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(final String placementId, AdConfig settings, final PlayAdCallback callback) {
        final boolean ready = loaded.remove(placementId);
        final boolean completed = !closeNextEarly;
        closeNextEarly = false;
        post(() -> {
            if (!ready) {
                callback.onError(placementId, new VungleException(VungleException.NO_AD_LOADED));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, completed, false);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
