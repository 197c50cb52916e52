/*
 * Fetches remote config through Flurry, saves the ad settings it holds into SharePre, and reports
 * to a FlurryListener. init starts the agent, registers one config listener and fetches. A changed
 * config is activated, and activation runs parseConfig at most once per init; parseConfig saves
 * the settings, initializes IronSource when the new interstitial type is "iron", and calls
 * onSuccess. The listener must be non-null, because the no-network branch and parseConfig call it
 * without a check.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

public class FlurryRequest {
    /**
     * Set once success has been reported, so onFetchNoChange does not report it again within one
     * init.
     */
    private static boolean isSuccess = false;
    /**
     * Set by parseConfig, so a later activation within the same init does not parse and store
     * again.
     */
    private static boolean isParseData = false;
    public static String KEY_FLURRY = "YOUR_FLURRY_API_KEY";
    private static FlurryConfigListener configListener;

    public static void init(Activity activity, FlurryListener flurryListener) {
        if (Security.isNetworkAvailable(activity)) {
            isParseData = false;
            isSuccess = false;
            LogUtil.showLog("start init flurry");
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withLogLevel(Log.VERBOSE)
                    .build(activity, KEY_FLURRY);
            FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
            // Only the latest call's listener stays registered, so an earlier caller gets no
            // stale answer.
            if (configListener != null) {
                mFlurryConfig.unregisterListener(configListener);
            }
            mFlurryConfig.registerListener(configListener = new FlurryConfigListener() {
                @Override
                public void onFetchSuccess() {
                    // Activation makes the fetched values readable; parsing waits for
                    // onActivateComplete.
                    mFlurryConfig.activateConfig();

                }

                @Override
                public void onFetchNoChange() {
                    // An unchanged config is not parsed again: the active one stands, and onSuccess
                    // is called once.
                    LogUtil.showLog("onFetchNoChange Flurry");
                    if (flurryListener != null) {
                        if (!isSuccess) {
                            isSuccess = true;
                            flurryListener.onSuccess();
                        }
                    }
                }

                // Every fetch error calls onError, even if success was already reported.
                @Override
                public void onFetchError(boolean b) {
                    LogUtil.showLog("onFetchError Flurry");
                    if (flurryListener != null) {
                        flurryListener.onError("flurry error");
                    }
                }

                @Override
                public void onActivateComplete(boolean b) {
                    LogUtil.showLog("onActivateComplete Flurry");
                    if (!isParseData) {
                        parseConfig(activity, mFlurryConfig, flurryListener);
                        if (flurryListener != null) {
                            // parseConfig has already called onSuccess by this point; setting the
                            // flag only stops onFetchNoChange from calling it again.
                            if (!isSuccess) {
                                isSuccess = true;
                            }
                        }
                    }

                }
            });
            mFlurryConfig.fetchConfig();
        } else {
            flurryListener.onError("no internet");
        }


    }

    /**
     * Reads "iaa" and "bnn" with a default of "-1". A missing key returns that default, and the
     * value SharePre held before stays. onSuccess is called in every case.
     */
    private static void parseConfig(Activity activity, FlurryConfig flurryConfig, FlurryListener flurryListener) {
        isParseData = true;
        String inters_config = flurryConfig.getString("iaa", "-1");
        if (!inters_config.equals("-1")) {
            SharePre.getInstance(activity).setDataInterAds(inters_config);
            // The stored config is read back, so IronSource is initialized from the parsed object
            // rather than from the raw string.
            InterAds interAds = SharePre.getInstance(activity).getInterAds();
            if (interAds != null && interAds.getType().equalsIgnoreCase("iron")) {
                AdsControl.initIron(activity, interAds.getId());
            }
        }

        String banner_config = flurryConfig.getString("bnn", "-1");
        if (!banner_config.equals("-1")) {
            SharePre.getInstance(activity).setDataBannerAds(banner_config);
        }

        flurryListener.onSuccess();
    }
}
