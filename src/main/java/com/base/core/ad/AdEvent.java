/*
 * Groups ad event types; the nested class carries no data, only its type.
 */
package com.base.core.ad;

public class AdEvent {
    public static class OnWatchAdvertisementCompleted {

    }
}
