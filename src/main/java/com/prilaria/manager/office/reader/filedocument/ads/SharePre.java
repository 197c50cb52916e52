/*
 * Keeps ad settings in a private SharedPreferences file: a banner config, an interstitial config
 * and a show-ads flag. The config getters Base64-decode the stored string, and getBannerAds and
 * getInterAds parse that text as JSON into BannerAds and InterAds objects. The setters store the
 * string exactly as given, so callers must pass Base64-encoded JSON for the getters to read it
 * back. A singleton from getInstance holds the context in a static field that every method uses.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePre {
    /**
     * Created lazily on the first getInstance call; later calls ignore their context argument.
     */
    private static SharePre sharePre;
    /**
     * Static, so calling the public constructor replaces the context used by the existing
     * singleton as well.
     */
    private static Context context;
    private static String TAG_SHARE = "tag_share";

    public static SharePre getInstance(Context context) {
        if (sharePre == null)
            sharePre = new SharePre(context);
        return sharePre;
    }

    public SharePre(Context context) {
        SharePre.context = context;
    }

    public String getDataInterAds() {
        SharedPreferences preferences = context.getSharedPreferences(TAG_SHARE,
                Context.MODE_PRIVATE);
        // The value defaults to "" when nothing has been stored under the key.
        String data = preferences.getString("inter_ads", "");
        // Decoded here although the setter stores its argument unchanged, so the stored value is
        // expected to be Base64.
        return Security.decodeBase64(data);
    }

    public void setDataInterAds(String data) {
        SharedPreferences preferences = context.getSharedPreferences(TAG_SHARE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // apply writes to disk asynchronously, but a getter called right after still sees the new
        // value through the in-memory preferences.
        edit.putString("inter_ads", data);
        LogUtil.showLog("setDataInterAds : " + data);
        edit.apply();
    }

    public String getDataBannerAds() {
        SharedPreferences preferences = context.getSharedPreferences(TAG_SHARE,
                Context.MODE_PRIVATE);
        String data = preferences.getString("banner_ads", "");
        return Security.decodeBase64(data);
    }

    public void setDataBannerAds(String data) {
        SharedPreferences preferences = context.getSharedPreferences(TAG_SHARE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("banner_ads", data);
        LogUtil.showLog("setDataBannerAds : " + data);
        edit.apply();
    }

    public boolean getShowAds() {
        SharedPreferences preferences = context.getSharedPreferences(TAG_SHARE,
                Context.MODE_PRIVATE);
        // Defaults to false, so ads stay off until setShowAds(true) has been called.
        return preferences.getBoolean("show_ads", false);
    }

    public void setShowAds(boolean data) {
        SharedPreferences preferences = context.getSharedPreferences(TAG_SHARE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("show_ads", data);
        LogUtil.showLog("setShowAdsInActivity : " + data);
        edit.apply();
    }

    /**
     * Returns null when the decoded text is not a JSON object. Missing keys leave BannerAds fields
     * at their defaults: {"id":"x","is_show":true} sets only the id and is_show.
     */
    public BannerAds getBannerAds() {
        BannerAds bannerAds;
        String banner_ads = getDataBannerAds();
        try {
            JSONObject jsonObject = new JSONObject(banner_ads);
            bannerAds = new BannerAds();
            if (jsonObject.has("id"))
                bannerAds.setId(jsonObject.getString("id"));
            if (jsonObject.has("type_banner"))
                bannerAds.setType_banner(jsonObject.getString("type_banner"));
            if (jsonObject.has("type"))
                bannerAds.setType(jsonObject.getString("type"));
            if (jsonObject.has("is_show"))
                bannerAds.setIs_show(jsonObject.getBoolean("is_show"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return bannerAds;
    }

    /**
     * Same parsing as getBannerAds over the interstitial key, without type_banner.
     */
    public InterAds getInterAds() {
        InterAds interAds;
        String inter_ads = getDataInterAds();
        try {
            JSONObject jsonObject = new JSONObject(inter_ads);
            interAds = new InterAds();
            if (jsonObject.has("id"))
                interAds.setId(jsonObject.getString("id"));
            if (jsonObject.has("type"))
                interAds.setType(jsonObject.getString("type"));
            if (jsonObject.has("is_show"))
                interAds.setIs_show(jsonObject.getBoolean("is_show"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return interAds;
    }
}
