// Stand-in for the app's private native helper library (its .so is not available): the native
// decryption of "ed" response fields. Without the native key nothing can be decrypted, so the
// call fails and the caller treats the body as empty, as it does for any decryption error.
package com.ndklib;

import android.content.Context;

public class JniUtils {
    public static String decryptAes(Context context, String data) {
        throw new IllegalStateException("native decryption is not available");
    }
}
