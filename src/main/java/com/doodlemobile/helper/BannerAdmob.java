/*
 * Builds one standard-size Admob banner from a BannerConfig's id and starts loading it at once. It
 * stays hidden until show(true). Because show only toggles visibility, a hidden banner keeps its
 * loaded ad.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The Admob banner: loaded at start, laid at the bottom of the activity, hidden until shown.
 */
public class BannerAdmob {
    private AdView adView;

    public BannerAdmob(Activity activity, BannerConfig config) {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(config.id);
        adView.setVisibility(View.GONE);
        // Added beside the Unity view rather than replacing it, anchored bottom-centre at its own
        // wrapped size.
        activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void show(boolean show) {
        adView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
