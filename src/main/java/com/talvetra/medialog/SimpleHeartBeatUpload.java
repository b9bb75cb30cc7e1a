/*
 * Declares an IHeartBeatUpload implementation whose body adds no fields or methods.
 */
package com.talvetra.medialog;

public class SimpleHeartBeatUpload implements IHeartBeatUpload {
}
