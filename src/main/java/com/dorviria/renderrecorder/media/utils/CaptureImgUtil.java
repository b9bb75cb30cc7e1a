/*
 * Reads the pixels of the current OpenGL framebuffer into a Bitmap and writes them out as a PNG
 * file. captureToFile does the read and the save on the calling thread. captureAsync does the read
 * on the calling thread and the save on a new thread, then notifies a listener. Both paths call
 * glReadPixels, so the caller must be on a thread with a current GL context, such as a render
 * callback.
 */
package com.dorviria.renderrecorder.media.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.dorviria.test.Logger;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class CaptureImgUtil {
    public static Bitmap readPixelsToBitmap(int w,int h) {
        // Four bytes per RGBA pixel, so a 720x1280 read needs 3,686,400 bytes. glReadPixels starts
        // at the bottom-left corner, so rows arrive bottom-up.
        ByteBuffer mBuffer = ByteBuffer.allocateDirect(w * h*4);
        mBuffer.position(0);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mBuffer);
        Bitmap mBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mBmp.copyPixelsFromBuffer(mBuffer);

        return  mBmp;
    }

    /**
     * Writes a vertically mirrored copy of the bitmap, which puts the bottom-up GL rows back
     * upright. The copy is recycled after encoding. The source bitmap is left as is.
     */
    private static void saveBitmap(Bitmap bitmap, String savePath, int w, int h) {
        BufferedOutputStream bos = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, -1.0f);//镜像垂直翻转
            matrix.postRotate(0);
            bos = new BufferedOutputStream(new FileOutputStream(savePath));
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bmp.recycle();

        } catch (IOException e) {
            // This also catches FileNotFoundException from the stream constructor, such as a
            // missing directory. The failure is only logged and is not reported to callers.
            Logger.logException(e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    public static void captureToFile(String savePath, int w, int h) {
        Bitmap bitmap = readPixelsToBitmap(w, h);
        saveBitmap(bitmap, savePath, w, h);
    }

    /**
     * The GL read stays on the caller's thread because it needs the GL context. Only the encoding
     * and file write move to the new thread.
     */
    public static void captureAsync(final String savePath, final int w, final int h, final OnCapturedListenener listener) {
        final Bitmap bitmap = readPixelsToBitmap(w, h);
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                saveBitmap(bitmap, savePath, w, h);
                // Runs on the save thread, and runs even when saveBitmap logged a failure, so
                // receiving the path does not prove the file exists.
                if (listener != null) listener.onCaptured(savePath);
            }
        });
        saveThread.start();
    }


    public interface  OnCapturedListenener {
        void onCaptured(String savePath);
    }
}
