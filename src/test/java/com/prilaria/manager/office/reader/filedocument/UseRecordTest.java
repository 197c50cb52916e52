/*
 * Checks what one home start records: the use counter and first-use stamp in the "ky" preferences,
 * and a one-shot alarm aimed at ReStartService. A second start must raise the counter without
 * changing the stamp.
 */
package com.prilaria.manager.office.reader.filedocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.prilaria.manager.office.reader.filedocument.service.ReStartService;
import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class UseRecordTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void homeCountsUsesKeepsTheFirstUseStampAndSchedulesTheReminder() throws Exception {
        HomeActivity home = AppDriver.startHome(folder.newFolder("storage"));
        SharedPreferences record = home.getSharedPreferences("ky", Context.MODE_PRIVATE);
        int firstUse = record.getInt("first_use", 0);
        assertEquals(1, record.getInt("uses", 0));
        assertTrue(firstUse > 0);

        long now = System.currentTimeMillis();
        boolean reminder = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // A match needs interval 0 (not repeating), a trigger more than 119 × 60000 =
            // 7,140,000 ms after the test's clock reading, and a pending intent whose component is
            // ReStartService.
            reminder |= alarm.interval == 0 && alarm.triggerAtTime > now + 119 * 60000L
                    && ReStartService.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(reminder);

        // Building another HomeActivity raises uses from 1 to 2, while first_use keeps its earlier
        // value.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(2, record.getInt("uses", 0));
        assertEquals(firstUse, record.getInt("first_use", 0));
    }
}
