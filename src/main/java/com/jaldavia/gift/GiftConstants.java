/*
 * Holds a shared static mode value; isMode reports whether it equals 1.
 */
package com.jaldavia.gift;

public class GiftConstants {

    public static int mode;

    public static boolean isMode() {
        return mode == 1;
    }
}
