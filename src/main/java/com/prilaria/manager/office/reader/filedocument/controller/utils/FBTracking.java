package com.prilaria.manager.office.reader.filedocument.controller.utils;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events to the Android log; no analytics service is reachable.
 */
public class FBTracking {
    private static final String TAG = "FBTracking";
    private static FBTracking sInstance;

    private FBTracking() {
    }

    public static synchronized FBTracking getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FBTracking();
        }
        return sInstance;
    }

    public void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }
}
