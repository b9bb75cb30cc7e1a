/*
 * Exposes four static pixel format conversions, each of which forwards its arguments unchanged to
 * a private native method and returns that method's array directly. Both native libraries are
 * loaded when the class initializes, before any conversion can run.
 */
package com.galravan.beauty.utils;

public class YuvFmtTools {

    static {
        // If either library fails to load, class initialization fails and none of the methods
        // below can be called.
        System.loadLibrary("yuvutils");
        System.loadLibrary("yuvtools");
    }

    public static byte[] ConvertARGBToNV21(byte[] argbData, int width, int height, byte[] yuvData) {

        return nativeArgb2Nv21(argbData, width, height, yuvData);
    }

    public static byte[] ConvertRGBAToNV21(byte[] rgbData, int width, int height, byte[] yuvData) {

        return nativeRGBA2NV21(rgbData, width, height, yuvData);
    }

    public static byte[] ConvertNV21ToARGB(byte[] nv21Data, int width, int height) {

        return nativeNV21toARGB(nv21Data, width, height);
    }

    public static byte[] ConvertARGBToNV21(int[] argbData, int width, int height) {

        // An int[] argument selects the int[] native overload, which takes no output buffer.
        return nativeArgb2Nv21(argbData, width, height);
    }

    private static native byte[] nativeArgb2Nv21(int[] argbData, int width, int height);
    private static native byte[] nativeArgb2Nv21(byte[] argbData, int width, int height, byte[] yuvData);
    private static native byte[] nativeRGBA2NV21(byte[] argbData, int width, int height, byte[] yuvData);

    private static native byte[] nativeNV21toARGB(byte[] nv21Data, int width, int height);
}
