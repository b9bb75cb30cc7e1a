/*
 * Empty interface that declares no methods.
 */
package com.talvetra.medialog;

public interface IHeartBeatUpload {
}
