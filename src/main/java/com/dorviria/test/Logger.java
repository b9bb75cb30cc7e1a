/*
 * Static logging and time-parsing entry points whose bodies do nothing, and parseTimeMillis
 * returns 0 for any input.
 */
package com.dorviria.test;

import com.dorviria.KeepPublicMemberInterface;

@KeepPublicMemberInterface
public class Logger {
    public static void setLogTag(String tag){}
    public static void logInfo(Object... logs){}
    public static void logException(Throwable e){}
    public static void logDebug(Object... logs){}
    public static long parseTimeMillis(String utcStr){return 0;}
}
