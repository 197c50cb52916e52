package com.flurry.sdk;

import android.app.Activity;

/**
 * Stand-in for a full-screen ad format: ad services are not rebuilt, so it shows nothing.
 */
public class kr {
    private static final kr instance = new kr();

    public static kr a() {
        return instance;
    }

    public void a(Activity activity, String id, int variant, kt listener) {
    }

    public void a(Activity activity) {
    }
}
