// Stand-in for the Audience Network AdOptionsView; ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
