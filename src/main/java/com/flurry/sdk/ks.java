package com.flurry.sdk;

import android.app.Activity;

/**
 * Stand-in for a full-screen ad format: ad services are not rebuilt, so it shows nothing.
 */
public class ks {
    private static final ks instance = new ks();

    public static ks a() {
        return instance;
    }

    public void a(Activity activity, String id, String key, boolean debug, int variant, kt listener) {
    }

    public void a(Activity activity) {
    }
}
