// Stand-in for the Audience Network InterstitialAdListener; ad services are not rebuilt.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
