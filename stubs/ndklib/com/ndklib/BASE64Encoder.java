// Stand-in for the app's native helper library (com.ndklib): Base64 text of bytes.
package com.ndklib;

import android.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
