package com.flurry.sdk;

import android.app.Activity;

/**
 * Stand-in for a full-screen ad format: ad services are not rebuilt, so it shows nothing.
 */
public class kp {
    private static final kp instance = new kp();

    public static kp a() {
        return instance;
    }

    public void a(Object activity) {
    }

    public void b(Object activity) {
    }

    public void a(Activity activity, String id, int variant, kt listener) {
    }

    public void b(Activity activity) {
    }
}
