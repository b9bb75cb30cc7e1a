/*
 * Reads the first frame it draws back into a Bitmap, flips it upright and hands it once to the
 * registered callback. The callback is called directly, so it must be set before the first
 * drawSub.
 */
package project.android.imageprocessing.filter.processing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.IntBuffer;

import project.android.imageprocessing.filter.BasicFilter;

public class FrameCoverFilter extends BasicFilter {

    /**
     * Cleared after the first drawSub, so at most one frame is ever captured.
     */
    private boolean capturePending = true;

    private CoverFrameCallback coverFrameCallback;

    public FrameCoverFilter() {
    }

    @Override
    public void drawSub() {
        super.drawSub();

        if (capturePending == true) {
            int width = getWidth();
            int height = getHeight();
            if (height > 0 && width > 0) {
                // Holds one int per RGBA pixel; for example, a 4x3 frame needs 12 ints.
                // copyPixelsFromBuffer then lays these bytes into the ARGB_8888 bitmap.
                IntBuffer ib = IntBuffer.allocate(width * height);
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ib);

                // GL rows start at the bottom, so flip vertically
                Matrix matrix = new Matrix();
                matrix.postScale(1f, -1f);
                matrix.postRotate(0);
                Bitmap reBitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, width, height, matrix, true);
                coverFrameCallback.onCoverFrame(reBitmap);
            }
            // Cleared even when the size was zero, and in that case no bitmap is ever delivered.
            capturePending = false;
        }
    }

    public void setCoverFrameCallback(CoverFrameCallback coverFrameCallback) {
        this.coverFrameCallback = coverFrameCallback;
    }

    public interface CoverFrameCallback {
        void onCoverFrame(Bitmap bitmap);
    }
}
