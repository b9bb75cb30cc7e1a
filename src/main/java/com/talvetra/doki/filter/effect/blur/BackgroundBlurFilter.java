/*
 * Blends an unblurred frame with a blurred one, pixel by pixel, using a mask from SegmentHelper.
 * setMMCVInfo only stores the latest frame info. Each newTextureReady first segments that frame
 * and uploads the result as a luminance texture, then lets the two-input superclass proceed. The
 * shader reads the mask on texture unit 2 and keeps the original colour where the mask is bright
 * and the blurred colour where it is dark.
 */
package com.talvetra.doki.filter.effect.blur;

import android.opengl.GLES20;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.cv.MMParamsInfo;
import com.core.glcore.util.SegmentHelper;
import com.core.glcore.util.TextureHelper;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class BackgroundBlurFilter extends MultiInputFilter implements FaceDetectInterface {

    private int maskTextureId = 0;
    private int maskTextureLocation = 0;
    private MMCVInfo cvInfo = null;

    MMFrameInfo frameInfo = new MMFrameInfo();
    MMParamsInfo paramsInfo = new MMParamsInfo(4);

    public BackgroundBlurFilter() {
        super(2);
    }

    /**
     * Rebuilds the mask from cvInfo. If no info has arrived yet it returns, and the previous mask,
     * or texture id 0, stays bound.
     */
    private void updateMask() {
        if (cvInfo == null) {
            return;
        }

        // Integer division turns degrees into quarter turns: 270 gives 3 and 45 gives 0, while 360
        // or -90 reach default and skip the update.
        int rotation = cvInfo.rotateDegree / 90;

        int width;
        int height;
        // The mask texture swaps width and height for 90 and 270 degrees, but the frame handed to
        // SegmentHelper below always keeps the unrotated size.
        switch (rotation) {
            case 0:
            case 2:
                width = cvInfo.getTrackingMode();
                height = cvInfo.getDetectMode();
                break;
            case 1:
            case 3:
                width = cvInfo.getDetectMode();
                height = cvInfo.getTrackingMode();
                break;

            default:
                return;
        }

        frameInfo.setFormat(17);
        frameInfo.setData(cvInfo.frameData);
        frameInfo.setDataLen(cvInfo.frameData.length);
        frameInfo.setWidth(cvInfo.getTrackingMode());
        frameInfo.setHeight(cvInfo.getDetectMode());
        frameInfo.setStep(cvInfo.getTrackingMode());

        paramsInfo.setFlippedShow(SegmentHelper.isFrontCamera());
        paramsInfo.setRotateDegree(SegmentHelper.getRotateDegree());
        paramsInfo.setRestoreDegree(SegmentHelper.getRestoreDegree());

        byte[] bytes = SegmentHelper.process(frameInfo, paramsInfo);
        // Id 0 means no texture exists yet, so the first mask allocates one and later masks
        // overwrite the same id.
        if (maskTextureId == 0) {
            maskTextureId = TextureHelper.byteToLuminanceTexture(bytes, width, height);
        } else {
            TextureHelper.byteToLuminanceTextureBytextureId(maskTextureId, bytes, width, height);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Resetting the id makes a later updateMask allocate a new texture instead of writing into
        // the deleted one.
        if (maskTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[] {maskTextureId}, 0);
            maskTextureId = 0;
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        maskTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
    }

    @Override
    public synchronized void newTextureReady(int i, GLTextureOutputRenderer source, boolean newData) {
        // The mask is refreshed before the superclass handles the frame, so drawing uses the mask
        // built from the current cvInfo.
        updateMask();
        super.newTextureReady(i, source, newData);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId);
        GLES20.glUniform1i(maskTextureLocation, 2);
    }

    @Override

    public void setMMCVInfo(MMCVInfo info) {
        cvInfo = info;
    }

    @Override
    protected String getFragmentShader() {
        // mix returns blurColor at mask 0 and color at mask 1, so a mask of 0.25 gives 75% blurred
        // and 25% original. The mask is sampled with y flipped.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec4 blurColor = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    vec4 maskColor = texture2D(inputImageTexture2, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y));\n" +
                "    gl_FragColor = mix(blurColor, color, maskColor.r);\n" +
                "}\n";
    }
}
