/*
 * Recolours each pixel through a lookup image. setLookupBitmap only stores the bitmap and a flag;
 * the upload to a GL texture happens in drawSub before the frame is drawn, and passShaderValues
 * binds that texture to unit 1. destroy frees the texture and re-arms the flag so a later draw
 * uploads the same bitmap again.
 */
package project.android.imageprocessing.filter.colour;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.core.glcore.util.TextureHelper;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Colour lookup through a 512x512 table bitmap; intensity (0..1) mixes the result with the input.
 */
public class ImageColorChangingFilter extends BasicFilter {
    private Bitmap lookupBitmap;
    /**
     * Set by setLookupBitmap and destroy; consumed by the next drawSub.
     */
    private boolean bitmapChanged;
    private int lookupTexture;
    private float intensity = 1.0f;
    private int lookupHandle;
    private int intensityHandle;

    public void setLookupBitmap(Bitmap lookupBitmap) {
        this.lookupBitmap = lookupBitmap;
        this.bitmapChanged = true;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        lookupHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        intensityHandle = GLES20.glGetUniformLocation(programHandle, "intensity");
    }

    @Override
    public void drawSub() {
        if (bitmapChanged) {
            bitmapChanged = false;
            // Clearing the bitmap frees the old texture first; the loader is then called with 0
            // and null.
            if (lookupBitmap == null && lookupTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
                lookupTexture = 0;
            }
            lookupTexture = TextureHelper.loadDataToTexture(lookupTexture, lookupBitmap);
        }
        super.drawSub();
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
        GLES20.glUniform1i(lookupHandle, 1);
        // Without a lookup texture intensity is sent as 0, so the output equals the input.
        GLES20.glUniform1f(intensityHandle, lookupTexture == 0 ? 0.0f : intensity);
    }

    @Override
    protected String getFragmentShader() {
        // Blue times 63 picks one of 64 tiles laid out 8 by 8, each 0.125 of the image wide; red
        // and green place the sample inside the tile, inset half a pixel. Blue 0.5 gives 31.5:
        // tiles 31 at (7, 3) and 32 at (0, 4), mixed half and half.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  float blue = color.b * 63.0;\n"
                + "  vec2 quad1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
                + "  vec2 quad2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
                + "  vec2 inTile = vec2(0.5 / 512.0) + (0.125 - 1.0 / 512.0) * color.rg;\n"
                + "  vec4 looked = mix(texture2D(inputImageTexture1, quad1 * 0.125 + inTile),"
                + " texture2D(inputImageTexture1, quad2 * 0.125 + inTile), fract(blue));\n"
                + "  gl_FragColor = vec4(mix(color.rgb, looked.rgb, intensity), color.a);\n"
                + "}\n";
    }

    @Override
    public void destroy() {
        super.destroy();
        if (lookupTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
            lookupTexture = 0;
        }
        // Re-arms the upload so a later drawSub restores the lookup from the kept bitmap.
        bitmapChanged = lookupBitmap != null;
    }
}
