package com.flurry.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's use record in SharedPreferences: the first-use stamp (j/i), the use counter (h/g)
 * and a flag (a).
 */
public class ky {
    private final SharedPreferences preferences;

    private ky(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ky", Context.MODE_PRIVATE);
    }

    public static ky a(Context context) {
        return new ky(context);
    }

    public int j() {
        return preferences.getInt("first_use", 0);
    }

    public void i(int stamp) {
        preferences.edit().putInt("first_use", stamp).apply();
    }

    public int h() {
        return preferences.getInt("uses", 0);
    }

    public void g(int uses) {
        preferences.edit().putInt("uses", uses).apply();
    }

    public void a(boolean flag) {
        preferences.edit().putBoolean("flag", flag).apply();
    }
}
