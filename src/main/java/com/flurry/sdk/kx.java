/*
 * Keeps one logger, made on first request whatever the context, and writes each event's four parts
 * to the debug log, separated by spaces.
 */
package com.flurry.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Logs the document opener's events.
 */
public class kx {
    private static kx instance;

    public static kx a(Context context) {
        if (instance == null) {
            instance = new kx();
        }
        return instance;
    }

    public void a(String category, String action, String label, String value) {
        // Null parts print as the text null.
        Log.d("kx", category + " " + action + " " + label + " " + value);
    }
}
