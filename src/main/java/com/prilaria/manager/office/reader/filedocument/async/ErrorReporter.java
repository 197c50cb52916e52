/*
 * Keeps one reporter, made on first request whatever the context, and logs each exception at error
 * level with its stack trace.
 */
package com.prilaria.manager.office.reader.filedocument.async;

import android.content.Context;
import android.util.Log;

/**
 * Reports caught exceptions to the Android log.
 */
public class ErrorReporter {
    private static ErrorReporter instance;

    public static ErrorReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void report(Exception e) {
        // String.valueOf turns a null message into the text null.
        Log.e("ErrorReporter", String.valueOf(e.getMessage()), e);
    }
}
