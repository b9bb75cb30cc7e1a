/*
 * Loads two native libraries once when the class initializes and forwards one pixel conversion
 * call to native code, passing its arguments unchanged.
 */
package com.core.glcore.yuvutil;

public class YuvTools {

    static {
        System.loadLibrary("yuvutils");
        System.loadLibrary("yuvtools");
    }

    public static byte[] convertRGBAToNV21(byte[] rgbData, int width, int height, byte[] yuvData) {

        return nativeRGBA2NV21(rgbData, width, height, yuvData);
    }

    private static native byte[] nativeRGBA2NV21(byte[] rgbData, int width, int height, byte[] yuvData);
}
