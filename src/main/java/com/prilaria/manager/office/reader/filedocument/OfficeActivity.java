package com.prilaria.manager.office.reader.filedocument;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The screen the startup tasks report to: its progress dialog and start-up flags.
 */
public class OfficeActivity extends Activity {
    public static int guardFlag = 0;
    public static boolean needsInit = false;
    public static boolean readyFlag = false;
    private static ProgressDialog progressDialog;

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void closeActivity(int reason) {
        finish();
    }
}
