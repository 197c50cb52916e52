/*
 * Loads a native ad from the ads SDK and, once it arrives, builds its view inside a container
 * found in a dialog, in the activity, or in a given view. The two load methods each create a new
 * NativeAd and store it in the static nativeAd field. They attach a listener whose onAdLoaded
 * hands the ad to inflateAd or inflateAdFragment. Those methods inflate the ad layout, fill its
 * text from the ad's metadata, add an AdOptionsView and register the view for clicks and
 * impressions. The three static fields are shared by every call, so a newer load replaces the ad
 * that older listeners compare against.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeFan {
    /**
     * Ad from the most recent load call; each listener checks the loaded ad against this field so
     * that only the latest request is inflated.
     */
    public static NativeAd nativeAd;
    /**
     * Root of the most recently inflated ad layout, overwritten on every inflation.
     */
    public static LinearLayout adView;
    /**
     * Container that the last ad view was added to; it is also passed to AdOptionsView as its
     * layout.
     */
    public static NativeAdLayout nativeAdLayout;
    /**
     * Starts an asynchronous load and returns at once; the view is built later, in onAdLoaded. The
     * dialog may be null, in which case inflateAd looks up the containers in the activity instead.
     */
    public static void loadNativeFan(Activity activity, Dialog dialog) {
        // The field must be assigned before loading for the identity check in onAdLoaded to work:
        // if ad A is requested and then ad B before A finishes, A's callback sees nativeAd != A
        // and returns, and only B is inflated.
        nativeAd = new NativeAd(activity, getIdNativeFan(activity));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Only logs; the view is built in onAdLoaded, not when media finishes downloading.
                Log.e("MY_LOGS", "Native ad finished downloading all assets.");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("MY_LOGS", "Native ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("MY_LOGS", "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for an ad that is no longer the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd,activity,dialog);
            }

            // A failed load only logs; nothing is inflated and nativeAd still refers to the failed
            // ad.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("MY_LOGS", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("MY_LOGS", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Same flow as loadNativeFan, but the containers are looked up under the given view, which
     * must still hold them when the load completes.
     */
    public static void loadNativeFanFragment(View view, Activity activity) {
        // Writes the same static field as loadNativeFan, so if a dialog load and a view load are
        // in flight together, only the later request gets inflated.
        nativeAd = new NativeAd(activity, getIdNativeFan(activity));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("MY_LOGS", "Native ad finished downloading all assets.");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("MY_LOGS", "Native ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("MY_LOGS", "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for an ad that is no longer the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAdFragment(nativeAd,activity,view);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("MY_LOGS", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("MY_LOGS", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * Builds the ad UI under the given view. The view must contain native_ad_container and
     * ad_choices_container. The inflated native_ad_layout must contain the icon, title, media,
     * social context, body, sponsored label and call-to-action ids; a missing id gives a null view
     * and an exception when it is used.
     */
    public static void inflateAdFragment(NativeAd nativeAd, Activity activity, View view) {
        // Unregister last ad
        nativeAd.unregisterView();
        nativeAdLayout = view.findViewById(ToolsAll.findViewId(activity,"native_ad_container"));
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(ToolsAll.getIdLayout(activity, "native_ad_layout"), nativeAdLayout, false);
        // Earlier children of the container are kept; only the ad choices container below is
        // cleared before use.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = view.findViewById(ToolsAll.findViewId(activity,"ad_choices_container"));
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // Clearing first keeps a single options view in the container, and index 0 places it ahead
        // of any later children.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_icon"));
        TextView nativeAdTitle = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_title"));
        MediaView nativeAdMedia = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_media"));
        TextView nativeAdSocialContext = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_social_context"));
        TextView nativeAdBody = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_body"));
        TextView sponsoredLabel = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_sponsored_label"));
        Button nativeAdCallToAction = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_call_to_action"));

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action; the text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are clickable; the media and icon views are passed
        // separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the native ad view and its view to receive impression and click events.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Both branches run the same steps and differ only in where the two containers are looked up:
     * in the dialog when it is non-null, otherwise in the activity's view hierarchy.
     */
    public static void inflateAd(NativeAd nativeAd, Activity activity, Dialog dialog) {
            if(dialog != null){
                // Unregister last ad
                nativeAd.unregisterView();
                // The dialog must already have its content view set, or the container lookup
                // returns null.
                nativeAdLayout = dialog.findViewById(ToolsAll.findViewId(activity,"native_ad_container"));
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(ToolsAll.getIdLayout(activity, "native_ad_layout"), nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = dialog.findViewById(ToolsAll.findViewId(activity,"ad_choices_container"));
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_icon"));
                TextView nativeAdTitle = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_title"));
                MediaView nativeAdMedia = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_media"));
                TextView nativeAdSocialContext = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_social_context"));
                TextView nativeAdBody = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_body"));
                TextView sponsoredLabel = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_sponsored_label"));
                Button nativeAdCallToAction = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_call_to_action"));

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Register the native ad view and its view to receive impression and click events.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }else{
                // Unregister last ad
                nativeAd.unregisterView();
                // With no dialog, the activity must have a content view that holds both container
                // ids.
                nativeAdLayout = activity.findViewById(ToolsAll.findViewId(activity,"native_ad_container"));
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(ToolsAll.getIdLayout(activity, "native_ad_layout"), nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = activity.findViewById(ToolsAll.findViewId(activity,"ad_choices_container"));
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_icon"));
                TextView nativeAdTitle = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_title"));
                MediaView nativeAdMedia = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_media"));
                TextView nativeAdSocialContext = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_social_context"));
                TextView nativeAdBody = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_body"));
                TextView sponsoredLabel = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_sponsored_label"));
                Button nativeAdCallToAction = adView.findViewById(ToolsAll.findViewId(activity, "native_ad_call_to_action"));

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Register the native ad view and its view to receive impression and click events.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
    }
    /**
     * Returns the same fixed placement id whatever activity is passed; both load methods build
     * their NativeAd with it.
     */
    private static String getIdNativeFan(Activity activity) {
        return "YOUR_PLACEMENT_ID";
    }
}
