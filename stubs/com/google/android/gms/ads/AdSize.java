/*
 * Only BANNER is predefined, where the SDK has more sizes.
 */
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads ad size, which is not served here: a size in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
