/*
 * Interstitial config read by AdsControl.loadAds; declares no members beyond AdsObject.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

public class InterAds extends AdsObject {
}
