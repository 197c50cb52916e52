package com.prilaria.manager.office.reader.filedocument.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * AdMob banner in a container, for a banner config of type "admob".
 */
public class NativeBannerAdmob {

    public static void loadNativeAdmob(Activity activity, ViewGroup viewGroup, String id) {
        AdsControl.showBannerAdmob(activity, viewGroup, id);
    }
}
