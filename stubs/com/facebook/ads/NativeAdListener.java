// Stand-in for the Audience Network NativeAdListener; ad services are not rebuilt.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
