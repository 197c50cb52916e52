package com.prilaria.manager.office.reader.filedocument.lifecycle;

import com.flurry.sdk.kt;

/**
 * Hands the overlay on once the document's delay has passed.
 */
class DelayedOpenTask implements Runnable {
    private final DocumentOpener opener;
    private final kt listener;

    DelayedOpenTask(DocumentOpener opener, kt listener) {
        this.opener = opener;
        this.listener = listener;
    }

    @Override
    public void run() {
        opener.showOverlay();
    }
}
