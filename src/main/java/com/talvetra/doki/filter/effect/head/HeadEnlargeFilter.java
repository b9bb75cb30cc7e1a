/*
 * Enlarges the head. On each frame, passShaderValues calls updateFaceLayout, which turns face
 * landmarks from the latest MMCVInfo into a magnification center, scale and radius, then uploads
 * them as uniforms together with a mask texture on unit 1. The shader maps each output pixel back
 * to a source point nearer the center and reads the mask there. It blends the magnified color over
 * the original frame using that mask as alpha: full inside an inner radius, fading to 0 at an
 * outer radius. setMMCVInfo picks the detection frame width, and newTextureReady turns it into
 * sourceScale, which converts landmark pixels into this filter's pixels.
 */
package com.talvetra.doki.filter.effect.head;

import android.opengl.GLES20;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.talvetra.doki.FilterMethodHelper;
import com.talvetra.doki.media.FaceTriangulation;
import com.talvetra.doki.media.entity.FaceTriangulationEntity;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 *
 * desc   : 头部变大的效果
 */

public class HeadEnlargeFilter extends BasicFilter implements FaceDetectInterface {

    private MMCVInfo cvInfo;
    private float enlargeScale = 1.5f;
    private float radiusScale = 1.2f;
    int maskTexture = 0;    //分割后的maskTexture
    private int maskTextureLocation = 0;
    private int frameWidth = 0;
    /**
     * Detection-frame width divided by this filter's width. For example, 720 / 360 = 2, so a
     * landmark at x 400 lands at pixel 200.
     */
    private float sourceScale = 0;

    private int scaleLocation = 0;
    private int centerLocation = 0;
    private int radiusLocation = 0;
    private int sizeLocation = 0;
    private int flippedLocation = 0;

    private float[] scaleValues = new float[2];
    private float[] centerValues = new float[4];
    private float[] radiusValues = new float[2];
    private float[] sizeValues = new float[2];
    /**
     * Always 1 in this class, so the shader flips y when reading the mask.
     */
    private int flipped = 1;

    //实时更新人脸的图层
    private void updateFaceLayout() {
        float leftRatio = 0.95f;

        // With no faces the uniforms keep their previous values.
        if (cvInfo == null || cvInfo.getVideoInfo().facesinfo_ == null || cvInfo.getVideoInfo().facesinfo_.length == 0) {
            return;
        }
        FaceTriangulationEntity triangulationEntity = FaceTriangulation.getTriangulationEntity(2);
        if (triangulationEntity == null)
            return;
        //每个人脸的信息都拿出来处理
        for (int i = 0; i < cvInfo.getFaceCount(); i++) {
            // The landmarks array stores all x values first, with each y sitting getLandmarks()
            // entries later, so point k is (landmarks[k], landmarks[start + k]).
            float[] landmarks = cvInfo.getVideoInfo().facesinfo_[i].landmarks_137_;
            int landmarks_137_start = triangulationEntity.getLandmarks();
            float[] pointA = toFloatArray(landmarks[14] / sourceScale, (landmarks[landmarks_137_start + 14]) / sourceScale);
            float[] pointB = toFloatArray(landmarks[8] / sourceScale, (landmarks[landmarks_137_start + 8]) / sourceScale);
            float[] origin = toFloatArray(0.5f, 0.5f);
            // A percent of 0.5 on both axes gives the midpoint of points 14 and 8.
            float[] middle = interpolate(pointA, pointB, origin);
            float[] bottom = toFloatArray(landmarks[triangulationEntity.getBottom()] / sourceScale, (landmarks[triangulationEntity.getBottom() + landmarks_137_start]) / sourceScale);

            // Dividing by this filter's size gives 0-to-1 texture coordinates.
            float[] bottomTexture = toFloatArray((bottom[0] / width), bottom[1] / height);
            float[] middleTexture = toFloatArray((middle[0] / width), middle[1] / height);

            //头部放大的视觉效果
            float currentX = (middleTexture[0] - bottomTexture[0]) * enlargeScale + bottomTexture[0];
            // Both axes move from bottom through middle to 1.5 times that distance. For example,
            // bottom y 0.6 and middle y 0.4 give 0.3, which becomes 0.7 after the flip below.
            float currentY = (middleTexture[1] - bottomTexture[1]) * enlargeScale + bottomTexture[1];
            //这里需要反转一下y坐标,和原生openGL的坐标左下角（0,0）相反，这里是左上角（0,0）
            currentY = 1.0f - currentY;

            // Measured in pixels rather than texture units, because the shader compares the radii
            // with distances multiplied by size.
            float middleToBottomDistance = (float) Math.sqrt(Math.pow((middle[0] - bottom[0]), 2) + Math.pow((middle[1] - bottom[1]), 2));
            //放大区域的半径
            float faceDis = middleToBottomDistance * radiusScale;
            enlargeScale = 1.5f;
            // Both axes get 1.5, the same factor used for the center offset above.
            setScale(enlargeScale, enlargeScale);
            setCenter(middleTexture[0], middleTexture[1], currentX, currentY);
            // The inner radius is 95% of the outer one, so the mask fades only over the last 5%:
            // an outer radius of 200 px keeps the full mask out to 190 px.
            setRadius(faceDis * leftRatio, faceDis);
            setSize((float) width, (float) height);
        }
    }

    private float[] toFloatArray(float... array){
        // Varargs already arrive as an array, and that array is returned as-is.
        return array;
    }

    /**
     * Linear interpolation per component, a + p × (b − a). It returns null when the three lengths
     * differ, which the length-2 calls in this class never do.
     */
    private float[] interpolate(float[] arrayA, float[] arrayB, float[] percentArray) {
        if (arrayA.length == arrayB.length && arrayB.length == percentArray.length) {

            float[] tempArray = new float[arrayA.length];
            for (int j = 0; j < arrayA.length; j++) {
                tempArray[j] = arrayA[j] + percentArray[j] * (arrayB[j] - arrayA[j]);
            }
            return tempArray;
        }
        return null;
    }


    @Override
    protected String getFragmentShader() {
        FilterMethodHelper methodHelper = FilterMethodHelper.INSTANCE;
        // Dividing by scale 1.5 shrinks the offset from the scaled center, so a pixel 0.15 from it
        // reads a source point 0.1 from the original center, which is what magnifies. The color is
        // read at the unflipped point, while the mask uses beforeMask. Multiplying the mask by 1.3
        // and capping at 1 makes any mask value of about 0.77 or more fully opaque.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 scale;\n" +
                "uniform vec4 center;\n" +
                "uniform vec2 radius;\n" +
                "uniform vec2 size;\n" +
                "uniform int fliped;\n"
                + methodHelper.mathMethods()
                + methodHelper.colorMethods()
                + methodHelper.blendMethods(true)+
                "void main() {\n" +
                "    vec2 originalCenter = center.xy;\n" +
                "    vec2 scaledCenter = center.zw;\n" +
                "    \n" +
                "    vec2 vector = textureCoordinate - scaledCenter;\n" +
                "    vec2 before = vector * (vec2(1.0) / scale) + originalCenter;\n" +
                "    vec2 beforeMask;\n" +
                "    if(fliped > 0){\n" +
                "       beforeMask = vec2(before.x ,1.0 - before.y);\n" +
                "    }else{\n" +
                "       beforeMask = before;\n" +
                "    }\n" +
                "    \n" +
                "    float innerRadius = radius.x;\n" +
                "    float outerRadius = radius.y;\n" +
                "    \n" +
                "    vec2 coordinatePixel = before * size;\n" +
                "    vec2 centerPixel = originalCenter * size;\n" +
                "    float d = distance(centerPixel, coordinatePixel);\n" +
                "    \n" +
                "    float mask;\n" +
                "    if (d < innerRadius) {\n" +
                "        mask = texture2D(inputImageTexture1, beforeMask).r;\n" +
                "    } else if (d >= innerRadius && d < outerRadius) {\n" +
                "        mask = texture2D(inputImageTexture1, beforeMask).r * (1.0 - (d - innerRadius) / (outerRadius - innerRadius));\n" +
                "    } else {\n" +
                "        mask = 0.0;\n" +
                "    }\n" +
                "    vec4 color = texture2D(inputImageTexture0, before);\n" +
                "    vec4 baseColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    gl_FragColor = normalBlend(baseColor, vec4(color.rgb, min(mask * 1.3, 1.0)));\n" +
                "}";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Sampler inputImageTexture1 reads the mask; passShaderValues points it at unit 1.
        maskTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        scaleLocation = GLES20.glGetUniformLocation(programHandle, "scale");
        centerLocation = GLES20.glGetUniformLocation(programHandle, "center");
        radiusLocation = GLES20.glGetUniformLocation(programHandle, "radius");
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "size");
        flippedLocation = GLES20.glGetUniformLocation(programHandle, "fliped");
    }

    /**
     * The first pair is the unscaled center the shader samples around, and the second is the point
     * where that center appears on screen.
     */
    public void setCenter(float originalX, float originalY, float scaleX, float scaleY) {
        centerValues[0] = originalX;
        centerValues[1] = originalY;
        centerValues[2] = scaleX;
        centerValues[3] = scaleY;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isNew) {
        // Recomputed on every frame so that size changes take effect; a width of 0 leaves
        // sourceScale at 0.
        this.sourceScale = width > 0 ? (float) frameWidth / width : 0;
        super.newTextureReady(texture, source, isNew);
    }

    public void setRadius(float radius, float falloff) {
        radiusValues[0] = radius;
        radiusValues[1] = falloff;
    }

    public void setScale(float scaleX, float scaleY) {
        scaleValues[0] = scaleX;
        scaleValues[1] = scaleY;
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // The layout is computed just before upload, so the uniforms use the latest detection info
        // for this frame.
        updateFaceLayout();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        // maskTexture is written by HeadEnlargeGroupFilter, and its sampler is pointed at unit 1
        // on the next line.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
        GLES20.glUniform1i(maskTextureLocation, 1);
        GLES20.glUniform2f(scaleLocation, scaleValues[0], scaleValues[1]);
        GLES20.glUniform4f(centerLocation, centerValues[0], centerValues[1], centerValues[2], centerValues[3]);
        GLES20.glUniform2f(radiusLocation, radiusValues[0], radiusValues[1]);
        GLES20.glUniform2f(sizeLocation, sizeValues[0], sizeValues[1]);
        GLES20.glUniform1i(flippedLocation, flipped);
    }

    public void setSize(float width, float height) {
        sizeValues[0] = width;
        sizeValues[1] = height;
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        this.cvInfo = mmcvInfo;
        if (cvInfo == null) {
            return;
        }
        //还是要注意下方向的问题 这里
        int transformedRotateDegree = cvInfo.rotateDegree / 90;
        if (transformedRotateDegree == 1 || transformedRotateDegree == 3) {
            this.frameWidth = cvInfo.detectMode;
        } else if (transformedRotateDegree == 0 || transformedRotateDegree == 2 || transformedRotateDegree == 4) {
            this.frameWidth = cvInfo.trackingMode;
        }
    }
}
