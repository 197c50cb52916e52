package com.prilaria.manager.office.reader.filedocument.ads;

import android.content.Context;

/**
 * Resource look-ups by name; each returns 0 when no resource has that name.
 */
public class ToolsAll {

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
