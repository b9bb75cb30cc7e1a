/*
 * Wraps native encrypt and decrypt routines behind a lazily created singleton. The constructor
 * loads five native libraries in turn and records in init whether all of them loaded. After any
 * load failure, encrypt and decrypt return null without calling native code.
 */
package com.galravan.mmenc.jni;

import android.util.Log;

public class MMEncrypt {

    private boolean init;

    private native String mmEncrypt(String dataBuffer, String key);

    private native String mmDecrypt(String dataBuffer, String key);

    private MMEncrypt() {
        try {
            // A failure part way through leaves the earlier libraries loaded, but init ends up
            // false.
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcrypto");
            System.loadLibrary("mmssl");
            System.loadLibrary("protobuf");
            System.loadLibrary("mmenc");
            init = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.v("MMEncrypt", "load so failed");
            init = false;
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, so the libraries load then
     * and only once; class initialization makes this thread-safe.
     */
    private static class MMEncryptHolder {
        public static MMEncrypt mmEncrypt = new MMEncrypt();
    }

    public static MMEncrypt getInstance() {
        return MMEncryptHolder.mmEncrypt;
    }

    //加密
    public String encrypt(String key, String dataBuffer) {
        if (!init) {
            return null;
        }
        return mmEncrypt(key, dataBuffer);
    }

    //解密
    public String decrypt(String key, String dataBuffer) {
        if (!init) {
            return null;
        }
        return mmDecrypt(key, dataBuffer);
    }
}
