/*
 * Thin static wrappers that write warning-level messages to Android's log under two fixed tags.
 */
package com.Quavetia.Golf;

import android.util.Log;

public class LogUtils {
    public static void out(String msg){
        Log.w("doodle",msg);
    }
    public static void purchase(String msg){
        Log.w("purchase",msg);
    }
}
