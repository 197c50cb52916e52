package com.flurry.sdk;

import android.app.Activity;

/**
 * Stand-in for a full-screen ad format: ad services are not rebuilt, so it shows nothing.
 */
public class kq {
    private static final kq instance = new kq();

    public static kq a() {
        return instance;
    }

    public void a(Activity activity, String id, int variant, kt listener) {
    }

    public void b(Activity activity, String id, int variant, kt listener) {
    }

    public void a(Activity activity) {
    }

    public void b(Activity activity) {
    }
}
