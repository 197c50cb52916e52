/*
 * Builds a broadcast PendingIntent aimed at ReStartService and hands it to AlarmManager as a
 * one-shot wall-clock alarm.
 */
package com.prilaria.manager.office.reader.filedocument.async;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.prilaria.manager.office.reader.filedocument.service.ReStartService;

/**
 * Wakes the app's own ReStartService receiver once, about the given minutes from now.
 */
public class DownloadReminderScheduler {

    public static void scheduleAlarm(Activity activity, int minutes) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 1, new Intent(activity, ReStartService.class), 0);
        // The product is taken in long, so 30 minutes gives 1,800,000 ms without int overflow. RTC
        // does not wake a sleeping device, and a repeat call with the same request code replaces
        // the earlier alarm.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60000L, pendingIntent);
    }
}
