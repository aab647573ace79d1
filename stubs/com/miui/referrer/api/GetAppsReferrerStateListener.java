package com.miui.referrer.api;

/**
 * Stand-in for the one interface of a referrer client that AppsFlyer loads and nothing serves
 * here; AppsFlyer only needs it to exist.
 */
public interface GetAppsReferrerStateListener {
}
