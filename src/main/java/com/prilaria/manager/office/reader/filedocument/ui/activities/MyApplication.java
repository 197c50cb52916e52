/*
 * Installs MultiDex as the application attaches and keeps the application context in a static
 * field for getAppContext.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {
    private static Context sAppContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before code in secondary dex files is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return sAppContext;
    }
}
