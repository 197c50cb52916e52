/*
 * Groups string keys that other classes share through public static fields.
 */
package com.prilaria.manager.office.reader.filedocument.controller.base;

public class Contans {
    public static String BUNDLE = "bundle";
    public static String ISFROM_HANDLE = "is_from_handle";
    public static String FILE_PATH = "file_path";
}
