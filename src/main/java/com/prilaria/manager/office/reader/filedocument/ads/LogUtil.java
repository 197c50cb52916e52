/*
 * Debug-only output: both methods do nothing unless the static debug flag is true (false by
 * default); then they log under TAG_BUG or show a short toast.
 */
package com.prilaria.manager.office.reader.filedocument.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {

    public static boolean debug;

    public static String TAG_BUG = "Debug_Pro_App";

    public static void showLog(String log){
        if(debug){
            Log.d(TAG_BUG, log);
        }
    }

    public static void showToast(String text, Context context){
        if(debug){
            Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
        }
    }
}
