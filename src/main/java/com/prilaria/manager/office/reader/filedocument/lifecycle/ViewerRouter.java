/*
 * Keeps one lazily created instance. open and openAlternate each hand the activity and the
 * document's type to DocumentOpener's openPath.
 */
package com.prilaria.manager.office.reader.filedocument.lifecycle;

import android.app.Activity;
import android.view.ViewGroup;

import com.flurry.sdk.kt;
import com.prilaria.manager.office.reader.filedocument.model.DocumentInfo;

/**
 * Routes a document to its viewer: open for the main type, openAlternate for the other one.
 */
public class ViewerRouter {
    private static ViewerRouter instance;

    public static ViewerRouter getInstance() {
        // The instance is created on first use and shared by every later caller.
        if (instance == null) {
            instance = new ViewerRouter();
        }
        return instance;
    }

    public void open(Activity activity, DocumentInfo info, ViewGroup adView, ViewGroup adContainer, int variant, kt listener) {
        DocumentOpener.getInstance().openPath(activity, info.getType());
    }

    public void openAlternate(Activity activity, DocumentInfo info, ViewGroup adView, ViewGroup adContainer, int variant, kt listener) {
        DocumentOpener.getInstance().openPath(activity, info.getType());
    }
}
