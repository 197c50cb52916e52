/*
 * Holds one process-wide flag, descending, which starts false.
 */
package com.prilaria.manager.office.reader.filedocument.setup;

public class ReminderCleanup {
    public static boolean descending = false;
}
