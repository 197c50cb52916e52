package com.prilaria.manager.office.reader.filedocument.async;

import android.content.Context;

import com.prilaria.manager.office.reader.filedocument.model.DocumentInfo2;

/**
 * Holds the remote document configuration; nothing remote is reachable, so none is loaded.
 */
public class RemoteConfig {
    public static boolean disabled = false;
    public DocumentInfo2 config;

    public DocumentInfo2 loadConfigWith(String url, Context context) {
        return config;
    }
}
