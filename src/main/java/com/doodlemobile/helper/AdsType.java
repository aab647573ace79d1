/*
 * Names the ad network of each config; DoodleAds builds no slot for Facebook or UnityAds.
 */
package com.doodlemobile.helper;

public enum AdsType {
    Admob, Facebook, UnityAds, IronSource, Vungle
}
