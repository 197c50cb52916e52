/*
 * Receives interstitial load, display, error and dismiss events, each with the network type
 * string.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

public interface AdsListener {
    void onLoaded(String type);
    void onDisplay(String type);
    void onError(String type, String error);
    void onDismiss(String type);
}
