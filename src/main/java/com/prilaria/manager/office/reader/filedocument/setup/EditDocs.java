package com.prilaria.manager.office.reader.filedocument.setup;

import android.app.Activity;

import com.prilaria.manager.office.reader.filedocument.async.DownloadReminderScheduler;
import com.prilaria.manager.office.reader.filedocument.async.Logger;
import com.prilaria.manager.office.reader.filedocument.index.DocumentIndexer;
import com.prilaria.manager.office.reader.filedocument.registry.ActivityRegistry;
import com.flurry.sdk.ky;
import com.flurry.sdk.kz;

public class EditDocs {
    public static void config(Activity activity) {
        boolean guardFlag = SetupFlags.guardFlag;
        try {
            DocumentIndexer.init(activity);
            ActivityRegistry.getInstance().register(activity);
            int storedValue = ky.a(activity).j();
            if (!guardFlag) {
                if (storedValue == 0) {
                    ky.a(activity).i(kz.a());
                }
                ky.a(activity).g(ky.a(activity).h() + 1);
                DownloadReminderScheduler.scheduleAlarm(activity, Logger.debugMode ? 5 : 120);
            }
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
