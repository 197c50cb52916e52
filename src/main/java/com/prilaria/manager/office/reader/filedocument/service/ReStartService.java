/*
 * Forwards each received broadcast intent, unchanged, to MediaTrackerService's work queue so the
 * media observer is registered again.
 */
package com.prilaria.manager.office.reader.filedocument.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReStartService extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("xxx", "ReStartService: ");
        MediaTrackerService.enqueueWork(context, intent);
    }

}
