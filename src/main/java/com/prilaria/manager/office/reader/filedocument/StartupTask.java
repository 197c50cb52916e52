package com.prilaria.manager.office.reader.filedocument;

import android.app.ProgressDialog;

import com.prilaria.manager.office.reader.filedocument.async.ErrorReporter;
import com.prilaria.manager.office.reader.filedocument.async.Logger;

class StartupTask
implements Runnable {
    private static final String key;
    final OfficeActivity activity;

    static {
        // XOR-decoded at class load
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 81;
                    break;
                case 2:
                    mask = 117;
                    break;
                case 3:
                    mask = 114;
                    break;
                case 4:
                    mask = 119;
                    break;
                case 5:
                    mask = 96;
                    break;
                default:
                    mask = 121;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        key = new String(chars).intern();
    }

    StartupTask(OfficeActivity officeActivity) {
        this.activity = officeActivity;
    }

    @Override
    public void run() {
        int guardFlag = OfficeActivity.guardFlag;
        try {
            Logger.getInstance().log(key + OfficeActivity.needsInit);
            try {
                if (guardFlag != 0 || OfficeActivity.getProgressDialog() != null && OfficeActivity.getProgressDialog().isShowing()) {
                    OfficeActivity.getProgressDialog().dismiss();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            boolean needsInit = OfficeActivity.needsInit;
            if (guardFlag != 0) {
                // with the guard set, the flag is reset and the key logged over and over
                OfficeActivity.needsInit = needsInit;
                while (true) {
                    Logger.getInstance().log(key);
                    OfficeActivity.needsInit = false;
                }
            }
            if (!needsInit && !OfficeActivity.readyFlag) {
                this.activity.closeActivity(13);
                Logger.getInstance().log(key);
            }
            OfficeActivity.needsInit = false;
        }
        catch (Exception e) {
            ErrorReporter.getInstance(this.activity).report(e);
            this.activity.closeActivity(14);
            e.printStackTrace();
        }
    }

}
