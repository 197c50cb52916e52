/*
 * Turns a Uri into a file path in two stages. Document Uris are sorted by provider authority.
 * External storage ids become a path at once, and raw download ids return their stored path. Other
 * download and media ids are rewritten into a downloads or MediaStore query Uri, with an _ID
 * selection where one is needed. A content Uri is then queried for its data column, a file Uri
 * yields its own path, and any other scheme gives null.
 */
package com.prilaria.manager.office.reader.filedocument.controller.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * Finds the file behind a file or content Uri.
 */
public class PathUtil {

    /**
     * The file path of the Uri: a file Uri's own path, a primary storage document's place on
     * external storage, or the MediaStore/provider "_data" column of a content Uri; null when the
     * Uri names no file.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // The limit of 2 keeps later colons in the second part, so "primary:Books/a:b.pdf"
            // splits into "primary" and "Books/a:b.pdf".
            String[] split = docId.split(":", 2);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The first part names the storage volume: primary maps to the external storage
                // directory, and any other id maps to a folder of that name under /storage.
                return "primary".equalsIgnoreCase(split[0])
                        ? Environment.getExternalStorageDirectory() + "/" + split[1]
                        : "/storage/" + split[0] + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if ("raw".equals(split[0])) {
                    return split[1];
                } else if (split.length == 1) {
                    // An id with no colon is read as a number and appended to the public downloads
                    // Uri; a non-numeric id throws NumberFormatException here, outside the catch
                    // below.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } else {
                    // A prefixed download id such as "msf:42" is looked up in the external files
                    // table by its _ID, 42.
                    uri = MediaStore.Files.getContentUri("external");
                    selection = MediaStore.MediaColumns._ID + "=?";
                    selectionArgs = new String[]{split[1]};
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                if ("image".equals(split[0])) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    uri = MediaStore.Files.getContentUri("external");
                }
                // All four media tables are filtered the same way, by the number after the colon,
                // so "image:17" selects row 17 of the images table.
                selection = MediaStore.MediaColumns._ID + "=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Document Uris arrive here rewritten, with their selection; any other Uri arrives as the
        // caller gave it, with no selection.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A provider without a "_data" column throws or returns nothing: the Uri has no path.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
