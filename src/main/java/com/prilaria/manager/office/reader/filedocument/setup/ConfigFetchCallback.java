/*
 * Receives the outcome of a Flurry config fetch. A successful fetch is activated at once, and each
 * of the other three callbacks only writes a debug log line.
 */
package com.prilaria.manager.office.reader.filedocument.setup;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

/**
 * Activates a fetched Flurry config; the other answers are only logged.
 */
class ConfigFetchCallback implements FlurryConfigListener {
    private final Context context;
    private final FlurryConfig flurryConfig;

    ConfigFetchCallback(Context context, FlurryConfig flurryConfig) {
        this.context = context;
        this.flurryConfig = flurryConfig;
    }

    @Override
    public void onFetchSuccess() {
        // Activation applies the fetched values, and its completion arrives at onActivateComplete
        // below.
        flurryConfig.activateConfig();
    }

    @Override
    public void onFetchNoChange() {
        Log.d("ConfigFetchCallback", "no change");
    }

    @Override
    public void onFetchError(boolean isRetrying) {
        Log.d("ConfigFetchCallback", "fetch error, retrying: " + isRetrying);
    }

    @Override
    public void onActivateComplete(boolean isCache) {
        Log.d("ConfigFetchCallback", "activated, from cache: " + isCache);
    }
}
