package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads reward, which is not served here; callers read none of it. */
public interface RewardItem {
}
