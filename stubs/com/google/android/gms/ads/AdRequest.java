// Stand-in for the Google Mobile Ads AdRequest; ad services are not rebuilt.
package com.google.android.gms.ads;

public class AdRequest {
    /** AdMob's error code for a request that found no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
