/*
 * Banner config from SharePre; adds a type_banner string, which showBannerWithView does not read,
 * since it dispatches on getType.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

public class BannerAds extends AdsObject {
    private String type_banner;

    public void setType_banner(String type_banner) {
        this.type_banner = type_banner;
    }

    public String getType_banner() {
        return type_banner;
    }
}
