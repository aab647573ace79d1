/*
 * Starts the parent Audience Network content provider only on API 14 and later, and reports
 * failure on older devices without running the parent's setup.
 */
package com.doodlemobile.helper;

import android.os.Build;

import com.facebook.ads.AudienceNetworkContentProvider;

public class AudienceNetworkContentProvider2 extends AudienceNetworkContentProvider {
    @Override
    public boolean onCreate() {
        if(Build.VERSION.SDK_INT >= 14) {
            return super.onCreate();
        }

        return false;
    }

}
