/*
 * One code only; the SDK defines many.
 */
package com.vungle.warren.error;

/** Stand-in for the Vungle SDK's error, which is not served here. */
public class VungleException extends Exception {
    public static final int NO_AD_LOADED = 1;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
