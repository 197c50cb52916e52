package com.prilaria.manager.office.reader.filedocument.async;

import android.util.Log;

/**
 * Writes the app's internal trace lines to the Android log.
 */
public class Logger {
    public static boolean debugMode = false;
    private static Logger instance;

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void log(String message) {
        Log.d("Logger", message);
    }
}
