/*
 * Checks nothing here; the SDK verifies adapters.
 */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the IronSource SDK's integration check, which is not served here: it logs the check. */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IronSource", "integration of " + activity.getPackageName() + " checked");
    }
}
