package com.prilaria.manager.office.reader.filedocument.async;

import android.util.Log;

/**
 * Writes the document opener's trace lines to the Android log.
 */
public class DebugLog {
    public static boolean enabled = false;
    private static DebugLog instance;

    public static DebugLog getInstance() {
        if (instance == null) {
            instance = new DebugLog();
        }
        return instance;
    }

    public void log(String message) {
        Log.d("DebugLog", message);
    }
}
