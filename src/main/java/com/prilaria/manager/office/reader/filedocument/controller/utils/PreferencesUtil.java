package com.prilaria.manager.office.reader.filedocument.controller.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App flags kept in SharedPreferences; every flag starts false.
 */
public class PreferencesUtil {
    private static final String PREFS = "app_preferences";
    private static final String KEY_FIRST_START = "first_start_done";
    private static final String KEY_HORIZONTAL = "horizontal_reading";
    private static final String KEY_SHOW_CASE = "file_view_tutorial_seen";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True once the first start has been recorded by setFirtStartApp.
     */
    public static boolean isFirtStartApp(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_START, false);
    }

    public static void setFirtStartApp(Context context) {
        prefs(context).edit().putBoolean(KEY_FIRST_START, true).apply();
    }

    public static boolean isHorizontal(Context context) {
        return prefs(context).getBoolean(KEY_HORIZONTAL, false);
    }

    public static void setIsHorizontal(Context context, boolean horizontal) {
        prefs(context).edit().putBoolean(KEY_HORIZONTAL, horizontal).apply();
    }

    /**
     * True once the file-view tutorial has been dismissed.
     */
    public boolean isShowCase(Context context) {
        return prefs(context).getBoolean(KEY_SHOW_CASE, false);
    }

    public void setShowCase(Context context) {
        prefs(context).edit().putBoolean(KEY_SHOW_CASE, true).apply();
    }

    /**
     * Sets up the app-wide event tracker.
     */
    public static void FBTracking(Context context) {
        FBTracking.getInstance(context.getApplicationContext());
    }
}
