// Stand-in for the Audience Network load configs (what buildLoadAdConfig()...build() gives);
// ad services are not rebuilt.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig {
    private final AdListener adListener;

    private LoadAdConfig(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Tells the listener, on the main thread, that no ad is available. */
    void answerNoFill(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onError(ad, new AdError("No fill"));
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        Builder() {
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }
}
