// Stand-in for androidndkgif (com.waynejo.androidndkgif): the native GIF encoder, a plain stand-in that encodes nothing (init and encodeFrame answer false).
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

public class GifEncoder {

    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST
    }

    public boolean init(int width, int height, String path, EncodingType encodingType) {
        return false;
    }

    public void setDither(boolean useDither) {
    }

    public boolean encodeFrame(Bitmap bitmap, int delayMs) {
        return false;
    }

    public void close() {
    }
}
