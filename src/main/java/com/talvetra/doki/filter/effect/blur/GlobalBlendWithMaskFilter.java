/*
 * Mixes two chained images using a mask texture that the filter derives from camera frames.
 * setMMCVInfo converts each NV21 frame into mask bytes through SegmentHelper.process and uploads
 * them as a luminance texture, creating it once and then updating it. passShaderValues binds that
 * texture to unit 2. The shader reads one mask component at the y-flipped coordinate and mixes
 * from input 1 toward input 0 by that value. destroy deletes the texture.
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

import project.android.imageprocessing.filter.MultiInputFilter;

public class GlobalBlendWithMaskFilter extends MultiInputFilter implements FaceDetectInterface {

    private int maskComponentLocation = 0;
    private int usesOneMinusMaskValueLocation = 0;
    private int maskTextureLocation = 0;
    private int luminanceTexture = 0;
    /**
     * This value is sent as the component index into the mask's texel; 0 reads the red channel.
     */
    private int maskComponent = 0;
    MMFrameInfo frameInfo;
    MMParamsInfo paramsInfo;

    public GlobalBlendWithMaskFilter() {
        // The chain supplies two inputs, and the mask is the third sampler. HalfTonBlurWrapFilter
        // registers the original at slot 0 and the halftone output at slot 1.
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
                "uniform int usesOneMinusMaskValue;\n" +
                "\n" +
                "void main() {\n" +
                "    vec4 overlayColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec4 maskColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y));\n" +
                "    float maskValue = maskColor[maskComponent];\n" +
                "    vec4 baseColor = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    gl_FragColor = mix(baseColor, overlayColor, bool(usesOneMinusMaskValue) ? (1.0 - maskValue) : maskValue);\n" +
                "}\n";
    }

    @Override
    public void destroy() {
        super.destroy();
        // The id goes back to 0 so any later frame allocates a new texture rather than writing
        // into a deleted one.
        if (luminanceTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{luminanceTexture}, 0);
            luminanceTexture = 0;
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        maskTextureLocation = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture2");
        maskComponentLocation = GLES20.glGetUniformLocation(this.programHandle, "maskComponent");
        usesOneMinusMaskValueLocation = GLES20.glGetUniformLocation(this.programHandle, "usesOneMinusMaskValue");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Set the mask texture, component, and one-minus-value
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        // Before the first frame, luminanceTexture is 0 and no mask texture is bound to unit 2.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, luminanceTexture);
        GLES20.glUniform1i(maskTextureLocation, 2);
        GLES20.glUniform1i(maskComponentLocation, maskComponent);
        // With 0 the mix weight is the raw mask value. A mask of 0.25 gives 0.75 × input 1 + 0.25
        // × input 0, and a mask of 1 shows input 0 alone.
        GLES20.glUniform1i(usesOneMinusMaskValueLocation, 0);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        // A null info keeps the existing mask.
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
            case 1:
            case 3: {
                w = info.detectMode;
                h = info.trackingMode;
                break;
            }
            default:
                // Values of rotateDegree from 360 up, or −90 and below, return here without
                // touching the mask.
                return;
        }
        // The descriptor describes the unrotated frame: width and row step come from trackingMode
        // and height from detectMode. frameData must not be null.
        frameInfo.setFormat(ImageFormat.NV21);
        frameInfo.setData(info.frameData);
        frameInfo.setDataLen(info.frameData.length);
        frameInfo.setWidth(info.getTrackingMode());
        frameInfo.setHeight(info.getDetectMode());
        frameInfo.setStep(info.getTrackingMode());

        paramsInfo.setFlippedShow(SegmentHelper.isFrontCamera());
        paramsInfo.setRotateDegree(SegmentHelper.getRotateDegree());
        paramsInfo.setRestoreDegree(SegmentHelper.getRestoreDegree());

        byte[] bytes = SegmentHelper.process(frameInfo, paramsInfo);

        // The texture is created on the first frame. Afterwards the same id is refilled, so the
        // binding in passShaderValues stays valid.
        if (luminanceTexture == 0) {
            luminanceTexture = TextureHelper.byteToLuminanceTexture(bytes, w, h);
        } else {
            TextureHelper.byteToLuminanceTextureBytextureId(luminanceTexture, bytes, w, h);
        }
    }
}
