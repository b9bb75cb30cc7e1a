/*
 * Blends the original frame with a blurred copy through a per-pixel mask that this filter computes
 * from camera frames itself. setMMCVInfo wraps each NV21 frame in reused descriptors, runs it
 * through SegmentHelper.process and uploads the result as a luminance texture. That texture is
 * created on the first frame and then updated in place under the same id. passShaderValues binds
 * the mask to texture unit 2 next to the two chained inputs, and destroy releases it. In the
 * shader the original color carries the mask as its alpha and is passed to normalBlend with the
 * blurred color.
 */
package com.talvetra.doki.filter.effect.blur;

import android.graphics.ImageFormat;
import android.opengl.GLES20;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.cv.MMParamsInfo;
import com.core.glcore.util.SegmentHelper;
import com.core.glcore.util.TextureHelper;
import com.talvetra.doki.FilterMethodHelper;

import project.android.imageprocessing.filter.MultiInputFilter;

public class FlatternFilter extends MultiInputFilter implements FaceDetectInterface {

    private int maskComponentLocation = 0;
    private int usesOneMinusMaskValueLocation = 0;
    private int typeLocation = 0;
    private int luminanceTexture = 0;
    private int maskTextureLocation = 0;
    /**
     * These descriptors are kept across frames, so processFrame only refills them instead of
     * allocating new ones for every camera frame.
     */
    MMFrameInfo frameInfo;
    MMParamsInfo paramsInfo;

    public FlatternFilter() {
        // Two inputs come from the filter chain: slot 0 is the original and slot 1 the blurred
        // image, as MotionBlurWrapFilter wires them. The mask is a third texture that this filter
        // owns and binds itself.
        super(2);
        frameInfo = new MMFrameInfo();
        paramsInfo = new MMParamsInfo(4);
    }

    @Override
    protected String getFragmentShader() {
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform int maskComponent;\n" +
                "uniform float usesOneMinusMaskValue;\n" +
                "uniform int type;\n" +
                "\n" + FilterMethodHelper.INSTANCE.normalBlendFunction() + "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec4 blurred = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    vec4 maskColor;\n" +
                "    if (type == 0) {\n" +
                "        maskColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y));\n" +
                "    } else {\n" +
                "        maskColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "    }\n" +
                "    float mask = 0.0;\n" +
                "    if (usesOneMinusMaskValue == 0.0) {\n" +
                "        mask = 1.0 - maskColor[maskComponent];\n" +
                "    } else {\n" +
                "        mask = maskColor[maskComponent];\n" +
                "    }\n" +
                "    gl_FragColor = normalBlend(blurred, vec4(color.rgb, mask));\n" +
                "}\n";
    }

    @Override
    public void destroy() {
        super.destroy();
        // Resetting to 0 makes a later processFrame create a new texture rather than update a
        // deleted id.
        if (luminanceTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{luminanceTexture}, 0);
            luminanceTexture = 0;
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // These are the uniforms the base class does not look up: the mask sampler and the three
        // values that control how the mask is read.
        maskTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
        maskComponentLocation = GLES20.glGetUniformLocation(programHandle, "maskComponent");
        usesOneMinusMaskValueLocation = GLES20.glGetUniformLocation(programHandle, "usesOneMinusMaskValue");
        typeLocation = GLES20.glGetUniformLocation(programHandle, "type");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        // Type 0 selects the shader branch that samples the mask with y flipped, at (x, 1 − y).
        GLES20.glUniform1i(typeLocation, 0);

        // Set the mask texture, component, and one-minus-value
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        // Until the first frame has been processed, luminanceTexture is 0, so no mask texture is
        // bound to unit 2.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, luminanceTexture);
        GLES20.glUniform1i(maskTextureLocation, 2);
        // Component 0 reads the red channel of the mask. The value 1.0 for the next uniform makes
        // the shader use the mask value as it is rather than 1 minus it.
        GLES20.glUniform1i(maskComponentLocation, 0);
        GLES20.glUniform1f(usesOneMinusMaskValueLocation, 1.0f);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        // A null info leaves the previous mask texture unchanged.
        if (info == null) return;
        processFrame(info);
    }

    private void processFrame(MMCVInfo info) {
        int w, h;
        // The mask size swaps with the camera rotation
        switch (info.rotateDegree / 90) {
            case 0:
            case 2: {
                w = info.trackingMode;
                h = info.detectMode;
                break;
            }
            // With rotateDegree 90, trackingMode 640 and detectMode 480, the quotient is 1, so the
            // mask texture is 480 wide and 640 high.
            case 1:
            case 3: {
                w = info.detectMode;
                h = info.trackingMode;
                break;
            }
            // Integer division sends rotateDegree values of 360 or more, or −90 or less, here, and
            // the mask keeps its last contents.
            default:
                return;
        }
        // The frame descriptor always uses the unrotated size, with width from trackingMode and a
        // row step equal to that width. frameData must be non-null because its length is read.
        frameInfo.setFormat(ImageFormat.NV21);
        frameInfo.setData(info.frameData);
        frameInfo.setDataLen(info.frameData.length);
        frameInfo.setWidth(info.getTrackingMode());
        frameInfo.setHeight(info.getDetectMode());
        frameInfo.setStep(info.getTrackingMode());

        paramsInfo.setFlippedShow(SegmentHelper.isFrontCamera());
        paramsInfo.setRotateDegree(SegmentHelper.getRotateDegree());
        paramsInfo.setRestoreDegree(SegmentHelper.getRestoreDegree());

        // The returned bytes are uploaded as a w × h luminance texture, so their layout has to
        // match the rotated size chosen above.
        byte[] bytes = SegmentHelper.process(frameInfo, paramsInfo);

        // The texture is allocated once. Later frames overwrite the same texture id, which keeps
        // the id bound in passShaderValues valid.
        if (luminanceTexture == 0) {
            luminanceTexture = TextureHelper.byteToLuminanceTexture(bytes, w, h);
        } else {
            TextureHelper.byteToLuminanceTextureBytextureId(luminanceTexture, bytes, w, h);
        }
    }
}
