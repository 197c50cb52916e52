package com.prilaria.manager.office.reader.filedocument.controller.utils;

import android.content.Context;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * PathUtil.getPath under the name the home screen uses; null where that has no path.
 */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        try {
            return PathUtil.getPath(context, uri);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
