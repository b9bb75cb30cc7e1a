// Stand-in for the app's native helper library (com.ndklib): its key lives only in the native code, so decryption is not available and fails.
package com.ndklib;

import android.content.Context;

public final class JniUtils {

    private JniUtils() {
    }

    public static String decryptAes(Context context, String encrypted) {
        throw new UnsupportedOperationException("no native decryption");
    }
}
