package com.prilaria.manager.office.reader.filedocument.controller.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The recently opened files, newest first and each path once, kept in SharedPreferences as
 * newline-separated absolute paths.
 */
public class StorageUtil {
    private static final String PREFS = "recent_files";
    private static final String KEY_RECENT = "recent";
    private final SharedPreferences preferences;

    public StorageUtil(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Puts the file at the top, dropping its earlier entry.
     */
    public void addRecent(Context context, File file) {
        ArrayList<File> files = getRecent(context);
        files.remove(file.getAbsoluteFile());
        files.add(0, file.getAbsoluteFile());
        save(files);
    }

    /**
     * Never null; empty when nothing was opened.
     */
    public ArrayList<File> getRecent(Context context) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : TextUtils.split(preferences.getString(KEY_RECENT, ""), "\n")) {
            files.add(new File(path));
        }
        return files;
    }

    public void removeRecent(Context context) {
        preferences.edit().remove(KEY_RECENT).apply();
    }

    public void removeRecent(Context context, File file) {
        ArrayList<File> files = getRecent(context);
        files.remove(file.getAbsoluteFile());
        save(files);
    }

    private void save(ArrayList<File> files) {
        preferences.edit().putString(KEY_RECENT, TextUtils.join("\n", files)).apply();
    }
}
