/*
 * Routes interstitial ads to one of three SDKs (AdMob, IronSource or Facebook Audience Network),
 * picked by the type string of the InterAds config held in SharePre, and fills banner containers
 * from the BannerAds config. loadAds must run before showAds, and both read the config type. Each
 * network's listener reports load, display, error and dismiss events to the caller's AdsListener,
 * tagged "admob", "iron" or "fan". Showing happens only while the SharePre show-ads flag is true;
 * onResume sets it and onPause clears it. Every public method except getInstance catches
 * exceptions and prints them instead of throwing.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class AdsControl {

    /**
     * Created on the first getInstance call and then kept in this static field, so the
     * interstitial fields below persist across screens.
     */
    private static AdsControl adsControl;
    /**
     * Holds the IronSource banner that showBannerIron created last, so the next call can destroy
     * it before creating a new one.
     */
    private static IronSourceBannerLayout banner;

    public static AdsControl getInstance() {
        if (null == adsControl) {
            adsControl = new AdsControl();
        }
        return adsControl;
    }

    /**
     * Holds the Facebook interstitial that loadFB built last; showFB shows it only after
     * isAdLoaded reports true.
     */
    private InterstitialAd interstitialAdFb;
    /**
     * Holds the AdMob interstitial from the latest loadAdmob call; each load replaces it, so an ad
     * from an earlier load is dropped.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Builds a new AdMob interstitial for the unit id and starts loading it. Closed, failed,
     * loaded and opened map to onDismiss, onError, onLoaded and onDisplay. Unlike the iron and fan
     * loaders, these callbacks use adsListener without a null check, so the caller must pass one.
     */
    private void loadAdmob(Activity mActivity, String id, AdsListener adsListener) {
        mInterstitialAd = null;
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                adsListener.onDismiss("admob");
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only the numeric code is passed on, as text: code 3 becomes "error code 3".
                adsListener.onError("admob", "error code " + errorCode);
            }

            public void onAdImpression() {
                super.onAdImpression();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                adsListener.onLoaded("admob");
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            public void onAdOpened() {
                super.onAdOpened();
                adsListener.onDisplay("admob");
            }

            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    /**
     * Shows the ad only when it exists, has finished loading and the show-ads flag is on;
     * otherwise nothing happens and no listener method is called.
     */
    private void showAdmob(Activity mActivity) {
        if (mInterstitialAd != null
                && mInterstitialAd.isLoaded()
                && (SharePre.getInstance(mActivity).getShowAds())) {
            mInterstitialAd.show();
        }
    }

    /**
     * The flag is cleared before the IronSource call, so show calls are skipped while the screen
     * is paused. A non-Activity context throws ClassCastException on the cast; it is caught, and
     * the flag has already changed.
     */
    public static void onPause(Context context){
        SharePre.getInstance(context).setShowAds(false);
        try {
            IronSource.onPause((Activity) context);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Mirrors onPause: the flag is set back to true first, then IronSource is told the activity
     * resumed.
     */
    public static void onResume(Context context){
        SharePre.getInstance(context).setShowAds(true);
        try {
            IronSource.onResume((Activity) context);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Dispatches on the stored type, compared case-insensitively. Any other type loads nothing and
     * calls no listener method. A null config or type throws inside the try, and that exception is
     * only printed, so the listener again hears nothing.
     */
    public void loadAds(Activity mActivity, AdsListener adsListener) {
        try {
            InterAds interAds = SharePre.getInstance(mActivity).getInterAds();
            String type = interAds.getType();
            if (type.equalsIgnoreCase("admob")) {
                loadAdmob(mActivity, interAds.getId(), adsListener);
            } else if (type.equalsIgnoreCase("iron")) {
                loadIron(mActivity, interAds.getId(), adsListener);
            } else if (type.equalsIgnoreCase("fan")) {
                loadFB(mActivity, interAds.getId(), adsListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the type again instead of recalling the one loadAds used. If the config changes
     * between load and show, the show goes to a network that may have nothing loaded.
     */
    public void showAds(Activity activity) {
        try {
            String type = SharePre.getInstance(activity).getInterAds().getType();
            if (type.equalsIgnoreCase("admob")) {
                showAdmob(activity);
            } else if (type.equalsIgnoreCase("iron")) {
                showIron(activity);
            } else if (type.equalsIgnoreCase("fan")) {
                showFB(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the integration, then initializes IronSource for interstitial and banner units
     * with the same key. loadIron calls it on every load, and FlurryRequest calls it after a new
     * config names "iron".
     */
    public static void initIron(Activity mActivity, String id) {
        try {
            IntegrationHelper.validateIntegration(mActivity);
            IronSource.init(mActivity, id, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.init(mActivity, id, IronSource.AD_UNIT.BANNER);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setInterstitialListener sets one SDK-wide listener, so each call reroutes interstitial
     * events to the newest adsListener. The listener must be in place before loadInterstitial, so
     * that the ready or failed result reaches it.
     */
    private void loadIron(Activity mActivity, String id, AdsListener adsListener) {
        LogUtil.showLog("request ads iron");
        initIron(mActivity, id);
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded successfully.
             */
            @Override
            public void onInterstitialAdReady() {
                if (adsListener != null) {
                    adsListener.onLoaded("iron");
                }
                LogUtil.showLog("iron loaded");
            }

            /**
             * Invoked when the interstitial ad attempt was unsuccessful.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                if (adsListener != null) {
                    adsListener.onError("iron", ironSourceError.getErrorMessage());
                }
                LogUtil.showLog("iron error " + ironSourceError.getErrorMessage());
            }

            // Opening is not reported; onDisplay comes from onInterstitialAdShowSucceeded.
            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdClosed() {
                if (adsListener != null) {
                    adsListener.onDismiss("iron");
                }
                LogUtil.showLog("iron closed");
            }

            /**
             * Invoked when the interstitial ad was opened successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {
                if (adsListener != null) {
                    adsListener.onDisplay("iron");
                }
                LogUtil.showLog("iron show sucess");
            }

            // A failed show is only logged; the AdsListener gets neither onError nor onDismiss.
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                LogUtil.showLog("iron show fail"+ironSourceError.getErrorMessage());
            }
        });

        IronSource.loadInterstitial();
    }

    /**
     * Checks only the show-ads flag, not whether an interstitial is ready; readiness is left to
     * IronSource.
     */
    private static void showIron(Activity activity) {
        if (SharePre.getInstance(activity).getShowAds()) {
            IronSource.showInterstitial();
        } else {
            LogUtil.showLog("activity not runinig iron");
        }
    }

    /**
     * Same three conditions as showAdmob: an ad exists, it has loaded, and the show-ads flag is
     * on.
     */
    private void showFB(Activity mActivity) {
        if (interstitialAdFb != null
                && interstitialAdFb.isAdLoaded()
                && SharePre.getInstance(mActivity).getShowAds()) {
            interstitialAdFb.show();
        }
    }


    /**
     * Initializes Audience Network on every call, then replaces any earlier interstitial with a
     * new one for this placement id. Displayed, dismissed, error and loaded map to onDisplay,
     * onDismiss, onError and onLoaded, with type "fan".
     */
    private void loadFB(Activity mActivity, String id, AdsListener adsListener) {

        AudienceNetworkAds.initialize(mActivity);
        interstitialAdFb = null;
        interstitialAdFb = new InterstitialAd(mActivity, id);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (adsListener != null) {
                    adsListener.onDisplay("fan");
                }
                LogUtil.showLog("fb onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (adsListener != null) {
                    adsListener.onDismiss("fan");
                }
                LogUtil.showLog("fb onInterstitialDismissed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (adsListener != null) {
                    adsListener.onError("fan", adError.getErrorMessage());
                }
                LogUtil.showLog("fb onError" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adsListener != null) {
                    adsListener.onLoaded("fan");
                }
                LogUtil.showLog("fb onAdLoaded" + adsListener);
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.showLog("fb onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener goes in through the load config, so it applies to this load of this ad
        // object only.
        interstitialAdFb.loadAd(
                interstitialAdFb
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Finds the container by its id resource name in the app package. An unknown name makes
     * getIdentifier return 0, no view matches, and a null container is passed on.
     */
    public static void showBannerWithID(Activity mActivity, String idView) {
        try {
            LogUtil.showLog("--- Show banner 11");
            Resources r = mActivity.getResources();
            int resourceId = r.getIdentifier(idView,
                    "id",
                    mActivity.getPackageName());
            ViewGroup mViewGroup = mActivity.findViewById(resourceId);
            showBannerWithView(mViewGroup, mActivity);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the banner config is null or its is_show flag is false. Type matching here
     * is case-sensitive, unlike the interstitial path, and only "admob" and "fan" fill the
     * container.
     */
    public static void showBannerWithView(ViewGroup mViewGroup, Activity mActivity) {
        try {

            BannerAds bannerAds = SharePre.getInstance(mActivity).getBannerAds();
            LogUtil.showLog("--- Show banner 22");
            if (bannerAds != null) {
                String id = bannerAds.getId();
                LogUtil.showLog("--- Show banner 33");
                if (!bannerAds.isIs_show()) {
                    LogUtil.showLog("--- Not Show banner : Config is_show = false ");
                } else {
                    if (bannerAds.getType().equals("iron")) {
                        // Iron banners are not shown here.
                    } else if (bannerAds.getType().equals("admob")) {
                        NativeBannerAdmob.loadNativeAdmob(mActivity, mViewGroup, id);
                        LogUtil.showLog("--- Show banner 55");
                    } else if (bannerAds.getType().equals("fan")) {
                        // Loads asynchronously: the container is hidden on error, and made visible
                        // and filled when the ad loads.
                        NativeBannerFB.loadNativeFB2(mActivity, mViewGroup, id);
                        LogUtil.showLog("--- Show banner 66");
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes IronSource and ignores any failure, destroys the banner kept in the static
     * field, then creates a standard-size banner, adds it to the container and requests a load.
     * Its listener callbacks only log.
     */
    private static void showBannerIron(Context context, ViewGroup mViewGroup, String id) {
        try {
            initIron((Activity) context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (banner != null){
                IronSource.destroyBanner(banner);
            }
            banner = IronSource.createBanner((Activity) context, ISBannerSize.BANNER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 places the banner before any children already in the container, which stay
            // in place.
            mViewGroup.addView(banner, 0, layoutParams);
            LogUtil.showLog("iron_banner : load " + id);
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // called after a banner ad has been successfully loaded
                    LogUtil.showLog("iron_banner : onBannerAdLoaded");
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // called after a banner has attempted to load an ad but failed.
                    LogUtil.showLog("iron_banner : onBannerAdLoadFailed " + error.getErrorMessage());
                }

                @Override
                public void onBannerAdClicked() {
                    // called after a banner has been clicked.
                    LogUtil.showLog("iron_banner : onBannerAdClicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    // called when a banner is about to present a full screen content.
                    LogUtil.showLog("iron_banner : onBannerAdScreenPresented");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    // called after a full screen content has been dismissed
                    LogUtil.showLog("iron_banner : onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    // called when a user would be taken out of the application context.
                    LogUtil.showLog("iron_banner : onBannerAdLeftApplication");
                }
            });
            IronSource.loadBanner(banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the container at once but adds the AdView only in onAdLoaded, so a failed load leaves
     * the container empty. There is no try block, so exceptions reach the caller.
     */
    static void showBannerAdmob(Context context, ViewGroup viewGroup, String id) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        viewGroup.removeAllViews();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        LogUtil.showLog("Admob_banner : load " + id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.showLog("Admob_banner : onAdLoaded ");
                viewGroup.addView(adView);
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtil.showLog("Admob_banner : onAdFailedToLoad " + errorCode);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                LogUtil.showLog("Admob_banner : onAdOpened ");
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                LogUtil.showLog("Admob_banner : onAdClicked ");
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                LogUtil.showLog("Admob_banner : onAdLeftApplication ");
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                LogUtil.showLog("Admob_banner : onAdClosed ");
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    /**
     * Creates a 50dp-high Audience Network banner and adds it only after it loads. The container
     * is not cleared first, so each successful call adds another banner.
     */
    private static void showBannerFan(Context context, ViewGroup viewGroup, String id) {

        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                LogUtil.showLog("Fan_banner : onError " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                LogUtil.showLog("Fan_banner : onAdLoaded ");
                viewGroup.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                LogUtil.showLog("Fan_banner : onAdClicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                LogUtil.showLog("Fan_banner : onLoggingImpression ");
            }
        };

        // Request an ad
        LogUtil.showLog("Fan_banner : request ");
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());

    }


}
