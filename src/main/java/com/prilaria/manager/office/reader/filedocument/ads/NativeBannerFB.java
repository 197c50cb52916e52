/*
 * Loads an Audience Network native banner and draws it into a caller's container, using the layout
 * named "native_banner_fb". loadNativeFB2 starts the load and keeps the ad in a static field. When
 * the load callback fires for that same ad, inflateAd swaps the container's children for the
 * inflated layout, binds the ad's text, icon and call to action, and registers clicks. A load
 * error hides the container. The static fields hold only the latest ad and views, so a newer call
 * replaces an older one.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerFB {
    /**
     * The most recently requested ad; onAdLoaded compares the loaded ad against it to skip
     * callbacks from replaced requests.
     */
    public static NativeBannerAd nativeBannerAd;
    private static NativeAdLayout nativeAdLayout;
    /**
     * Root of the banner inflated last, replaced on each successful render.
     */
    public static LinearLayout adView;

    public static void loadNativeFB2(Activity context, ViewGroup viewGroup, String id) {
        // An empty id only logs and leaves the container alone; a null id throws
        // NullPointerException.
        if (!id.equals("")) {
            nativeBannerAd = new NativeBannerAd(context, id);
            Log.e("MY_LOGS", "loadNativeFB2 33333333");
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("MY_LOGS", "Native_FB_onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("MY_LOGS", "Native_FB_onError" + adError.getErrorMessage() + " " + ad.getPlacementId());
                    // Any load error hides the container; a later successful load makes it visible
                    // again.
                    viewGroup.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // If loadNativeFB2 ran again before this ad loaded, nativeBannerAd already
                    // points to the newer ad, so this old callback draws nothing.
                    if (nativeBannerAd != null && nativeBannerAd == ad) {
                        // Inflate Native Banner Ad into Container
                        viewGroup.setVisibility(View.VISIBLE);
                        inflateAd(nativeBannerAd, context, viewGroup);
                    }
                    Log.e("MY_LOGS", "Native_FB_onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("MY_LOGS", "Native_FB_onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    Log.e("MY_LOGS", "onLoggingImpression");
                }
            };

            // load the ad
            nativeBannerAd.loadAd(
                    nativeBannerAd
                            .buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } else {
            Log.e("MY_LOGS", "id fan native banner null");
        }
    }

    private static void inflateAd(NativeBannerAd nativeBannerAd, Activity context, ViewGroup viewGroup) {

        // Releases views registered for an earlier display of this ad before new ones are
        // registered at the end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = new NativeAdLayout(context);

        // nativeAdLayout is passed only for layout params; attachToRoot is false. The inflated
        // view goes straight into the container, in place of an earlier banner, and
        // nativeAdLayout serves only as the AdOptionsView's layout.
        adView = (LinearLayout) LayoutInflater.from(context).inflate(ToolsAll.getIdLayout(context, "native_banner_fb"), nativeAdLayout, false);
        viewGroup.removeAllViews();
        viewGroup.addView(adView);


        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = viewGroup.findViewById(ToolsAll.findViewId(context, "ad_choices_container"));

        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = viewGroup.findViewById(ToolsAll.findViewId(context, "native_ad_title"));
        TextView nativeAdSocialContext = viewGroup.findViewById(ToolsAll.findViewId(context, "native_ad_social_context"));
        TextView sponsoredLabel = viewGroup.findViewById(ToolsAll.findViewId(context, "native_ad_sponsored_label"));
        MediaView nativeAdIconView = viewGroup.findViewById(ToolsAll.findViewId(context, "native_icon_view"));
        Button nativeAdCallToAction = viewGroup.findViewById(ToolsAll.findViewId(context, "native_ad_call_to_action"));

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole container is registered for the ad, the icon view shows the ad icon, and only
        // the title and button respond to taps.
        nativeBannerAd.registerViewForInteraction(viewGroup, nativeAdIconView, clickableViews);
    }

    /**
     * Resolves an id resource by name in the app package; getIdentifier returns 0 when no such id
     * exists.
     */
    public static int findViewId(Context context, String name) {
        final Resources r = context.getResources();
        return r.getIdentifier(name,
                "id",
                context.getPackageName());
    }

    /**
     * Returns a fixed placement id string; the activity argument is not read.
     */
    public static String getIDNative(Activity act) {
        return "YOUR_PLACEMENT_ID";
    }
}
