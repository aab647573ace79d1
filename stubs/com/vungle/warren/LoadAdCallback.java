/*
 * Vungle here never calls onError.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Stand-in for the Vungle SDK's load callback, which is not served here. */
public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
