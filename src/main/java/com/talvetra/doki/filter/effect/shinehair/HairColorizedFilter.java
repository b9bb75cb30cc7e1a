/*
 * Draws an overlay image over each input frame, scaling the overlay's alpha by a mask. The mask is
 * the average of the texture in currentMaskTexture and the one bound on the previous draw.
 * setImagePath only records the path. The next newTextureReady decodes the file into a texture.
 * passShaderValues then binds the mask, overlay and previous-mask textures to units 1 to 3 on each
 * draw, for the fragment shader to sample.
 */
package com.talvetra.doki.filter.effect.shinehair;

import android.opengl.GLES20;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;
import com.talvetra.doki.FilterMethodHelper;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * 毛发着色Filter
 */
public class HairColorizedFilter extends BasicFilter implements FaceDetectInterface {

    private String imagePath = "";
    /**
     * Set by setImagePath and cleared only after a successful upload in newTextureReady.
     */
    private boolean shouldUpdate = false;

    /**
     * Texture ids use 0 to mean no texture is held; destroy deletes only non-zero ids.
     */
    private int currentMaskTexture = 0;
    private int hColorCurrentTextureLocation = 0;
    private int hColorTexture = 0;
    private int hColorTextureLocation = 0;
    private int hColorLastTexture = 0;
    private int hColorLastTextureLocation = 0;

    @Override
    public void destroy() {
        super.destroy();
        // Each id is zeroed after deletion, so a second destroy call deletes nothing.
        if (hColorTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{hColorTexture}, 0);
            hColorTexture = 0;
        }
        if (currentMaskTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{currentMaskTexture}, 0);
            currentMaskTexture = 0;
        }
        if (hColorLastTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{hColorLastTexture}, 0);
            hColorLastTexture = 0;
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // These names must match the sampler uniforms declared in getFragmentShader.
        hColorCurrentTextureLocation =
                GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        hColorTextureLocation =
                GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
        hColorLastTextureLocation =
                GLES20.glGetUniformLocation(programHandle, "inputImageTexture3");
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        shouldUpdate = true;
    }

    @Override
    public void newTextureReady(int pTextureId, GLTextureOutputRenderer pFilter, boolean pNewTextureAssigned) {
        // If the file does not exist, the flag stays set, so the load is retried on every frame
        // until the file appears.
        if (shouldUpdate && FileUtil.exist(imagePath)) {
            MMFrameInfo info = new MMFrameInfo();
            ImageUtils.decodeMMCVImage2(info, imagePath);
            // The first load creates the texture; later loads reuse the same id and replace its
            // data.
            if (hColorTexture == 0) {
                hColorTexture = TextureHelper.bitmapToTexture(info);
            } else {
                TextureHelper.loadDataToTexture(hColorTexture, info);
            }
            shouldUpdate = false;
        }
        super.newTextureReady(pTextureId, pFilter, pNewTextureAssigned);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // On the first draw there is no previous mask, so the current one is used. The average
        // then equals the current mask alone.
        if (hColorLastTexture == 0) {
            hColorLastTexture = currentMaskTexture;
        }
        // Unit 0 is left to the base class for the input frame. Each glUniform1i value is the unit
        // index the sampler reads from.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentMaskTexture);
        GLES20.glUniform1i(hColorCurrentTextureLocation, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, hColorTexture);
        GLES20.glUniform1i(hColorTextureLocation, 2);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, hColorLastTexture);
        GLES20.glUniform1i(hColorLastTextureLocation, 3);

        // Only the id is remembered, not the pixels, so the next draw samples whatever that
        // texture holds then as the previous mask.
        hColorLastTexture = currentMaskTexture;

    }

    @Override
    protected String getFragmentShader() {
        FilterMethodHelper helper = FilterMethodHelper.INSTANCE;
        // The three extra textures are sampled with y flipped as 1.0 - y. For example, currentMask
        // 0.8 and lastMask 0.4 give mask 0.6, so an overlay alpha of 1.0 becomes 0.6 before
        // normalBlend.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                helper.mathMethods() + "\n" +
                helper.colorMethods() + "\n" +
                helper.blendMethods(true) + "\n" +
                "void main() {\n" +
                "    vec4 inputColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    float currentMask = texture2D(inputImageTexture1, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y)).r;\n" +
                "    float lastMask = texture2D(inputImageTexture3, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y)).r;\n" +
                "    float mask = currentMask * 0.5 + lastMask * 0.5;\n" +
                "    vec4 overlayColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y));\n" +
                "    overlayColor.a = overlayColor.a * mask;\n" +
                "    gl_FragColor = normalBlend(inputColor, overlayColor);\n" +
                "}\n";
    }

    /**
     * CV info is ignored here; the method exists only to satisfy FaceDetectInterface.
     */
    @Override
    public void setMMCVInfo(MMCVInfo pCVInfo) {

    }
}
