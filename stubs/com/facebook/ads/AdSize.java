// Stand-in for the Audience Network AdSize; ad services are not rebuilt.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
