/*
 * Reports that a FlurryRequest config fetch succeeded, or failed with a message.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

public interface FlurryListener {
    void onSuccess();

    void onError(String error);
}
