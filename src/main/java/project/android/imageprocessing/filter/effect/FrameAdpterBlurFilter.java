/*
 * Draws a still picture instead of the incoming frame once one is set. drawSub uploads the stored
 * bitmap, notes its aspect ratio and draws with the picture texture swapped in as texture_in, so
 * the shader samples only the picture; passShaderValues tells the shader whether a picture exists
 * and its aspect relative to the frame.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.core.glcore.util.TextureHelper;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Fits a still picture into the frame: the picture is drawn whole (letterboxed, centred) over a
 * blurred, frame-filling copy of itself. Without a picture the input passes through.
 */
public class FrameAdpterBlurFilter extends BasicFilter {
    private Bitmap bitmap;
    /**
     * Set by setBitmap and destroy; the next drawSub uploads or frees.
     */
    private boolean bitmapChanged;
    private int bitmapTexture;
    private float bitmapAspect = 1.0f;
    private int hasBitmapHandle;
    private int aspectHandle;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapChanged = true;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        hasBitmapHandle = GLES20.glGetUniformLocation(programHandle, "hasBitmap");
        aspectHandle = GLES20.glGetUniformLocation(programHandle, "aspect");
    }

    @Override
    public void drawSub() {
        if (bitmapChanged) {
            bitmapChanged = false;
            // A recycled bitmap matches neither branch, so the last uploaded texture stays in use.
            if (bitmap != null && !bitmap.isRecycled()) {
                // A 1080 by 1920 picture gives 0.5625.
                bitmapAspect = (float) bitmap.getWidth() / bitmap.getHeight();
                bitmapTexture = TextureHelper.loadDataToTexture(bitmapTexture, bitmap);
            } else if (bitmap == null && bitmapTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{bitmapTexture}, 0);
                bitmapTexture = 0;
            }
        }
        if (bitmapTexture == 0) {
            super.drawSub();
            return;
        }
        int input = texture_in;
        // Swapped only for this draw and restored after, so the filter's real input is kept for
        // later frames.
        texture_in = bitmapTexture;
        super.drawSub();
        texture_in = input;
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(hasBitmapHandle, bitmapTexture == 0 ? 0f : 1f);
        // A zero height falls back to 1 so the division is defined. A 0.5625 picture in a 1920 by
        // 1080 frame gives 0.5625 / 1.778, about 0.316.
        float frameAspect = getHeight() == 0 ? 1f : (float) getWidth() / getHeight();
        GLES20.glUniform1f(aspectHandle, bitmapAspect / frameAspect);
    }

    @Override
    protected String getFragmentShader() {
        // The blur averages 25 samples 0.01 apart in texture units. With aspect 0.316, fit is
        // (0.316, 1): the sharp picture fills the middle 31.6 percent of the width at full height
        // and the blurred copy fills the sides.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float hasBitmap;\n"
                + "uniform float aspect;\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  if (hasBitmap < 0.5) { gl_FragColor = texture2D(inputImageTexture0, uv); return; }\n"
                + "  vec4 blurred = vec4(0.0);\n"
                + "  for (int x = -2; x <= 2; x++) {\n"
                + "    for (int y = -2; y <= 2; y++) {\n"
                + "      blurred += texture2D(inputImageTexture0, uv + vec2(float(x), float(y)) * 0.01);\n"
                + "    }\n"
                + "  }\n"
                + "  blurred /= 25.0;\n"
                + "  vec2 fit = aspect > 1.0 ? vec2(1.0, 1.0 / aspect) : vec2(aspect, 1.0);\n"
                + "  vec2 inner = (uv - 0.5) / fit + 0.5;\n"
                + "  bool inside = all(greaterThanEqual(inner, vec2(0.0))) && all(lessThanEqual(inner, vec2(1.0)));\n"
                + "  gl_FragColor = inside ? texture2D(inputImageTexture0, inner) : blurred;\n"
                + "}\n";
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bitmapTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{bitmapTexture}, 0);
            bitmapTexture = 0;
        }
        // Re-arms the upload so a later drawSub restores the picture from the kept bitmap.
        bitmapChanged = bitmap != null;
    }
}
