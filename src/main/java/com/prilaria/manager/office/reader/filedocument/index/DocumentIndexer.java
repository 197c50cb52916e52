package com.prilaria.manager.office.reader.filedocument.index;

import android.app.Activity;

/**
 * Keeps the activity the document index was started from.
 */
public class DocumentIndexer {
    private static Activity activity;

    public static void init(Activity activity) {
        DocumentIndexer.activity = activity;
    }
}
