/*
 * Keeps the DocumentInfo and the kt object passed to its constructor. It adds no drawing or touch
 * handling of its own.
 */
package com.prilaria.manager.office.reader.filedocument.view;

import android.content.Context;
import android.view.View;

import com.flurry.sdk.kt;
import com.prilaria.manager.office.reader.filedocument.model.DocumentInfo;

/**
 * The overlay view of a document page.
 */
public class PageView extends View {
    private final DocumentInfo info;
    private final kt listener;

    public PageView(Context context, DocumentInfo info, kt listener) {
        super(context);
        this.info = info;
        this.listener = listener;
    }
}
