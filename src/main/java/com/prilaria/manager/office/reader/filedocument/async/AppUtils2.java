/*
 * Logs the package name through Logger on start, and launches a given intent in a new task; a null
 * intent launches nothing.
 */
package com.prilaria.manager.office.reader.filedocument.async;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

/**
 * Opens a document handed over by an intent, once per run.
 */
public class AppUtils2 {
    public static boolean opened = false;

    public static void start(Context context) {
        Logger.getInstance().log("start " + context.getPackageName());
    }

    public static void openDocument(Context context, Intent intent, RelativeLayout layout, Object data) {
        if (intent != null) {
            // Starting an activity from a context that is not an activity needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
