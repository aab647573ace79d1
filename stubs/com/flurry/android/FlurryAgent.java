/*
 * Only logs here, where the SDK sends sessions and events to Flurry's servers.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK, whose served versions lack onStartSession(Context,
 * String), which MainActivity calls: logs what it would record under the tag "Flurry".
 */
public class FlurryAgent {
    public static void onStartSession(Context context, String apiKey) {
        Log.i("Flurry", "session start " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i("Flurry", "session end");
    }

    public static void logEvent(String eventId) {
        Log.i("Flurry", "event " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i("Flurry", "event " + eventId + " " + parameters);
    }
}
