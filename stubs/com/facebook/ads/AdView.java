// Stand-in for the Audience Network AdView; ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty banner view: every load reports no fill.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill(this);
    }
}
