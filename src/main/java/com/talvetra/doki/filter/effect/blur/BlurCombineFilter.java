/*
 * Outputs the input frame's colour with an alpha taken from an inverted segmentation mask, so
 * bright mask areas become transparent. The mask is not refreshed per frame: it is rebuilt only
 * when setMMCVInfo receives non-null info. That call runs SegmentHelper and uploads the bytes into
 * a luminance texture, which is reused across calls. passShaderValues binds that texture on unit 1
 * and fixes the shader options: flipped-y sampling, the red channel and an inverted value.
 */
package com.talvetra.doki.filter.effect.blur;

import android.opengl.GLES20;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.cv.MMParamsInfo;
import com.core.glcore.util.SegmentHelper;
import com.core.glcore.util.TextureHelper;

import project.android.imageprocessing.filter.BasicFilter;

public class BlurCombineFilter extends BasicFilter implements FaceDetectInterface {

    private int maskComponentLocation = 0;
    private int usesOneMinusMaskValueLocation = 0;
    private int typeLocation = 0;
    private int maskTextureId = 0;
    private int inputTexture1Location = 0;

    MMFrameInfo frameInfo = new MMFrameInfo();
    MMParamsInfo paramsInfo = new MMParamsInfo(4);

    private void updateMask(MMCVInfo info) {
        // rotateDegree 90 gives 1, which swaps the texture's width and height. Values of 360 and
        // up, or -90 and below, return without touching the mask.
        int rotation = info.rotateDegree / 90;

        int width;
        int height;
        switch (rotation) {
            case 0:
            case 2:
                width = info.getTrackingMode();
                height = info.getDetectMode();
                break;
            case 1:
            case 3:
                width = info.getDetectMode();
                height = info.getTrackingMode();
                break;

            default:
                return;
        }

        // The frame handed to SegmentHelper always uses the unrotated dimensions, with a step
        // equal to its width. Only the uploaded mask has its sides swapped.
        frameInfo.setFormat(17);
        frameInfo.setData(info.frameData);
        frameInfo.setDataLen(info.frameData.length);
        frameInfo.setWidth(info.getTrackingMode());
        frameInfo.setHeight(info.getDetectMode());
        frameInfo.setStep(info.getTrackingMode());

        paramsInfo.setFlippedShow(SegmentHelper.isFrontCamera());
        paramsInfo.setRotateDegree(SegmentHelper.getRotateDegree());
        paramsInfo.setRestoreDegree(SegmentHelper.getRestoreDegree());

        byte[] bytes = SegmentHelper.process(frameInfo, paramsInfo);
        // The first call creates the texture; later calls overwrite it in place under the same id.
        if (maskTextureId == 0) {
            maskTextureId = TextureHelper.byteToLuminanceTexture(bytes, width, height);
        } else {
            TextureHelper.byteToLuminanceTextureBytextureId(maskTextureId, bytes, width, height);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the id lets a later setMMCVInfo create a fresh texture rather than write into
        // the deleted one.
        if (maskTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[] {maskTextureId}, 0);
            maskTextureId = 0;
        }
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        inputTexture1Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        maskComponentLocation = GLES20.glGetUniformLocation(programHandle, "maskComponent");
        usesOneMinusMaskValueLocation = GLES20.glGetUniformLocation(programHandle, "usesOneMinusMaskValue");
        typeLocation = GLES20.glGetUniformLocation(programHandle, "type");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // type 0 makes the shader sample the mask with y flipped.
        GLES20.glUniform1i(typeLocation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId);
        GLES20.glUniform1i(inputTexture1Location, 1);
        // maskComponent 0 selects the red channel and usesOneMinusMaskValue 1.0 inverts it, so a
        // mask value of 0.8 yields alpha 0.2.
        GLES20.glUniform1i(maskComponentLocation, 0);
        GLES20.glUniform1f(usesOneMinusMaskValueLocation, 1.0f);
    }

    @Override

    public void setMMCVInfo(MMCVInfo info) {
        // Null info leaves the existing mask texture unchanged.
        if (info == null) {
            return;
        }

        // The segmentation and texture upload run on whichever thread calls this method, not in
        // the frame path.
        updateMask(info);
    }

    @Override
    protected String getFragmentShader() {
        // usesOneMinusMaskValue is a float compared with 0.0, so any non-zero value selects the
        // inverted branch. The RGB values pass through unchanged.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform int maskComponent;\n" +
                "uniform float usesOneMinusMaskValue;\n" +
                "uniform int type;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec4 maskColor;\n" +
                "    if (type == 0) {\n" +
                "        maskColor = texture2D(inputImageTexture1, vec2(textureCoordinate.x, 1.0 - textureCoordinate.y));\n" +
                "    } else {\n" +
                "        maskColor = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    }\n" +
                "    float mask;\n" +
                "    if (usesOneMinusMaskValue == 0.0) {\n" +
                "        mask = maskColor[maskComponent];\n" +
                "    } else {\n" +
                "        mask = 1.0 - maskColor[maskComponent];\n" +
                "    }\n" +
                "    gl_FragColor = vec4(color.rgb, mask);\n" +
                "}\n";
    }
}
