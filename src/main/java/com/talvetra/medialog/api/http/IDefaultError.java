/*
 * An empty marker interface that declares no methods.
 */
package com.talvetra.medialog.api.http;

public interface IDefaultError {
}
