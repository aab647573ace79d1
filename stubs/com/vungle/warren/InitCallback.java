/*
 * Vungle here calls only onSuccess.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Stand-in for the Vungle SDK's init callback, which is not served here. */
public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
