package com.flurry.sdk;

/**
 * The clock of the use counter: the current time in seconds.
 */
public class kz {

    public static int a() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
