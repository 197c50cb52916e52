/*
 * Holds one process-wide flag, guardFlag, which starts false.
 */
package com.prilaria.manager.office.reader.filedocument.setup;

public class SetupFlags {
    public static boolean guardFlag = false;
}
