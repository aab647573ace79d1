/*
 * Pairs an ad network with a banner unit id; DoodleAds hands only the first config to BannerAdmob,
 * which reads only its id.
 */
package com.doodlemobile.helper;

public class BannerConfig {
    public AdsType type;
    public String id;

    public BannerConfig(AdsType type, String id) {
        this.type = type;
        this.id = id;
    }
}
