package com.talvetra.medialog.util;

import android.util.Base64;

/**
 * Base64 without line breaks for encoding; decoding also takes text with line breaks.
 */
public final class SimpleBase64 {

    private SimpleBase64() {}

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
