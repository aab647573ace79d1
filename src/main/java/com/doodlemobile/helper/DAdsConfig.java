/*
 * Carries the network, id and optional placement that the slot classes read.
 */
package com.doodlemobile.helper;

/**
 * One ad slot's settings: the network, its app or unit id, and for IronSource and Vungle the
 * instance or placement id.
 */
public class DAdsConfig {
    public AdsType type;
    public String id;
    public String placement;

    public DAdsConfig(AdsType type, String id) {
        // Leaves placement null; VideoAdmob ignores it because it loads by config.id alone.
        this(type, id, null);
    }

    public DAdsConfig(AdsType type, String id, String placement) {
        this.type = type;
        this.id = id;
        this.placement = placement;
    }
}
