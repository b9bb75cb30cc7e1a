package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.core.glcore.cv.MMFrameInfo;

import java.nio.ByteBuffer;

/**
 * Decodes image files into the RGBA frames that TextureHelper uploads.
 */
public class ImageUtils {

    /** Pixel format of the frames filled here: 4 bytes a pixel, R G B A. */
    public static final int FORMAT_RGBA = 0x1908;

    /**
     * Fills info with the RGBA pixels of the image at path. Returns false, leaving info empty,
     * when the file can't be decoded.
     */
    public static boolean decodeMMCVImage(MMFrameInfo info, String path) {
        if (info == null || path == null) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        fill(info, bitmap);
        bitmap.recycle();
        return true;
    }

    /**
     * As decodeMMCVImage, for images that must keep their own pixel values (no premultiplied
     * alpha).
     */
    public static boolean decodeMMCVImage2(MMFrameInfo info, String path) {
        if (info == null || path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPremultiplied = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        fill(info, bitmap);
        bitmap.recycle();
        return true;
    }

    private static void fill(MMFrameInfo info, Bitmap bitmap) {
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap converted = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            bitmap.recycle();
            bitmap = converted;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] data = buffer.array();
        info.setWidth(width);
        info.setHeight(height);
        info.setStep(width * 4);
        info.setFormat(FORMAT_RGBA);
        info.setData(data);
        info.setDataLen(data.length);
    }
}
