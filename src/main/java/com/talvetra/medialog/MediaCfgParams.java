/*
 * Declares an empty final class with no fields or methods.
 */
package com.talvetra.medialog;

public final class MediaCfgParams {
}
