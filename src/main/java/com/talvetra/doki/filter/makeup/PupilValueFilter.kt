/*
 * Measures eye brightness for one face. The fragment shader samples the input texture at eye
 * points and writes the third-smallest luminance of each half of those points. The point
 * coordinates come from FaceTriangulation.computeEdgeMidpoints, applied to the TYPE_104 eye sample
 * table and the face's 104-point landmarks. They are uploaded each frame in passShaderValues,
 * using uniform locations found in initShaderHandles. Without a face from setFaceParameter, or
 * without 104-point landmarks, no sample uniforms are set for that frame.
 */
package com.talvetra.doki.filter.makeup

import android.opengl.GLES20

import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter

import project.android.imageprocessing.filter.BasicFilter

class PupilValueFilter() : BasicFilter() {

    companion object {
        /**
         * These names must match the uniform declarations in the fragment shader source, or the
         * lookups in initShaderHandles find nothing.
         */
        private var samplePointUniform = "samplePoint"
        private var dimensionUniform = "dimension"
        private var pointCountUniform = "pointCount"
        /**
         * Number of (x, y) pairs; the shader's samplePoint array holds twice as many floats;
         * 32 floats give 16.
         */
        private val eyeSamplePointCount = FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_104)!!.eyesSamplePoint!!.size / 2
    }

    /**
     * Uniform locations, filled by initShaderHandles and read by passShaderValues.
     */
    private var samplePointHandle = 0
    private var dimensionHandle = 0
    private var pointCountHandle = 0

    private var faceParameter: FaceParameter? = null
    /**
     * Stride between points in samplePoint: point i is at indices dimension * i and dimension * i
     * + 1, so 2 means x and y pairs packed back to back.
     */
    private var dimensionValue = 2

    fun setFaceParameter(faceParameter: FaceParameter?) {
        this.faceParameter = faceParameter
    }

    // 计算眼部采样点的亮度 (0.299 * r + 0.587 * g + 0.114 * b)，
    // 按 textureCoordinate.y 分组，输出每组采样点中第三小的亮度值
    private val fragmentShaderSource = ("precision mediump float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float samplePoint[" + eyeSamplePointCount * 2 + "];\n" +
            "uniform int dimension;\n" +
            "uniform int pointCount;\n" + "void main(){\n" +
            "  int pointsCountPerPass = pointCount / 2;\n" +
            "  int passIdx = int(min(textureCoordinate.y * 2.0, 1.0));\n" +
            "  int indexOffset = passIdx * pointsCountPerPass;\n" + "" +
            "  vec3 minValues = vec3(1.1);\n" +
            // 常量
            "  const vec3 lumCoeff = vec3(0.299, 0.587, 0.114);//\u5e38\u91cf\n" +
            "    for (int i = indexOffset; i < pointsCountPerPass + indexOffset; i++) {\n" + "" + "" +
            "        vec2 samplePoint = vec2(samplePoint[dimension * i], samplePoint[dimension * i + 1]);\n" +
            "        vec4 sampleColor = texture2D(inputImageTexture0, samplePoint);\n" +
            "        float value = dot(sampleColor.rgb, lumCoeff);\n" + // 点乘计算
            "        if (value < minValues.z) {\n" +
            "            if (value < minValues.y) {\n" +
            "                if (value < minValues.x) {\n" +
            "                    minValues.z = minValues.y;\n" +
            "                    minValues.y = minValues.x;\n" +
            "                    minValues.x = value;\n" +
            "                } else {\n" +
            "                    minValues.z = minValues.y;\n" +
            "                    minValues.y = value;\n" +
            "                  }\n" +
            "                } else {\n" +
            "                    minValues.z = value;\n" +
            "                }\n" +
            "            }\n" +
            "        }\n" +
            "  gl_FragColor = vec4(minValues.z);\n" + "}\n")


    /**
     * The shader sets passIdx = int(min(y * 2.0, 1.0)), so rows with y below 0.5 use the first
     * pointCount / 2 points and the other rows use the second half. With 16 points that is points
     * 0–7 and points 8–15. minValues starts at 1.1, above any luminance of a normalized color, so
     * the first three samples always enter the chain.
     */
    override fun getFragmentShader(): String {
        return fragmentShaderSource
    }

    /**
     * Runs the base setup first, then looks up the three extra uniforms in programHandle.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        samplePointHandle = GLES20.glGetUniformLocation(programHandle, samplePointUniform)
        dimensionHandle = GLES20.glGetUniformLocation(programHandle, dimensionUniform)
        pointCountHandle = GLES20.glGetUniformLocation(programHandle, pointCountUniform)
    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

    override fun passShaderValues() {
        super.passShaderValues()

        faceParameter?.apply {
            if (pointLandMark104 != null) {
                val eyeSamplePoints = FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_104)!!.eyesSamplePoint!!
                // The midpoints are uploaded as samplePoint, which the shader reads as texture
                // coordinates. They must fill eyeSamplePointCount * 2 floats to match the declared
                // array.
                val midPoints = FaceTriangulation.computeEdgeMidpoints(eyeSamplePoints, pointLandMark104!!)

                // pointCount counts points, not floats; the shader halves it to get the points per
                // pass.
                GLES20.glUniform1i(pointCountHandle, eyeSamplePointCount)
                GLES20.glUniform1i(dimensionHandle, dimensionValue)
                // For glUniform1fv the count is the number of floats, so midPoints.size covers
                // every coordinate.
                GLES20.glUniform1fv(samplePointHandle, midPoints!!.size, midPoints, 0)
            }
        }
    }
}
