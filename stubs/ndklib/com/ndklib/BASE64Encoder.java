// Stand-in for the app's private native helper library: plain Base64 encoding of bytes.
package com.ndklib;

import android.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
