/*
 * Lacks the SDK's reward name and amount.
 */
package com.ironsource.mediationsdk.model;

/** Stand-in for the IronSource SDK's reward placement, which is not served here. */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
