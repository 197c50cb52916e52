// Stand-in for the ironSource mediation SDK's ISBannerSize; ad services are not rebuilt.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
