/*
 * Finds one brightness reference for the face. For every output pixel the shader samples the input
 * at a list of landmark-derived points, scores each as (1 - saturation) * lightness, and writes
 * the largest score to all four channels. The uniform array's length is fixed at construction from
 * the TYPE_104 triangulation. The points themselves are recomputed from the current 104 landmarks
 * on every passShaderValues call.
 */
package com.talvetra.doki.filter.makeup

import android.opengl.GLES20
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.filter.BasicFilter

/**
 * 得到采样点的最大亮度值
 */
class HightLightValueFilter : BasicFilter() {
    private var faceParameter: FaceParameter? = null

    //shader handles
    private var pointsCountHandle: Int = 0
    private var samplePointsHandle: Int = 0
    private var dimensionHandle: Int = 0

    //Value
    private var pointsCountValue: Int = 0
    /**
     * This is the number of floats per point: the shader reads x at dimension*i and y at
     * dimension*i+1.
     */
    private var dimensionValue: Int = 2
    private var samplePoints: FloatArray? = null
    /**
     * This is the length of the samplePoints uniform array, set in init. Kotlin runs initializers
     * in declaration order, so the init block must stay above fragmentShaderSource, which embeds
     * this value.
     */
    private val samplePointCount: Int

    companion object {
        private const val pointsCountName = "pointsCount"
        private const val samplePointsName = "samplePoints"
        private const val dimensionName = "dimension"
    }

    init {
        val lipsTriangulationEntity =
            FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_104)!!
        val pointIndices = lipsTriangulationEntity.indexes!!
        // Half the index count becomes the array length; for example, 40 indices give a float[20]
        // uniform.
        samplePointCount = pointIndices.size / 2
    }

    fun setFaceParameter(faceParameter: FaceParameter?) {
        this.faceParameter = faceParameter
    }

    override fun getFragmentShader(): String {
        return fragmentShaderSource
    }

    override fun initWithGLContext() {
        super.initWithGLContext()
        // These lookups use programHandle, so they come after super.initWithGLContext.
        pointsCountHandle = GLES20.glGetUniformLocation(programHandle, pointsCountName)
        samplePointsHandle = GLES20.glGetUniformLocation(programHandle, samplePointsName)
        dimensionHandle = GLES20.glGetUniformLocation(programHandle, dimensionName)
    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Without a face or its 104 landmarks, nothing is uploaded this frame, and the program
        // keeps its last values. Those values start at zero, so before any upload the loop runs no
        // iterations and the output is 0.
        if (faceParameter != null) {
            if(faceParameter!!.pointLandMark104!=null){
                val entity = FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_104)!!
                val samplePointIndices = entity.lipsSample!!
                val points = faceParameter!!.pointLandMark104!!
                // The resulting coordinates go straight into texture2D, so they are expected in 0
                // to 1 texture space.
                samplePoints = FaceTriangulation.computeEdgeMidpoints(samplePointIndices, points)
                pointsCountValue = FaceTriangulation.pointIndices.size / 2

                GLES20.glUniform1i(pointsCountHandle, pointsCountValue)
                GLES20.glUniform1i(dimensionHandle, dimensionValue)
                // For a float-array uniform the count is the number of floats, so one call sends
                // the whole array.
                GLES20.glUniform1fv(samplePointsHandle, samplePoints!!.size, samplePoints, 0)
            }

        }
    }

    /**
     * Every fragment loops over the same points, so the output is uniform and any texel holds the
     * maximum. maxValue starts at 0, so the output is black when there are no points.
     */
    private val fragmentShaderSource = "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform int pointsCount;\n" +
            "uniform float samplePoints[" + samplePointCount + "];\n" +
            "uniform int dimension;\n" +
            "vec3 rgb2hsl(vec3 inputColor) {\n" +
            "        vec3 color = clamp(inputColor,vec3(0.0),vec3(1.0));\n" +
            "        \n" +
            "        //Compute min and max component values\n" +
            "        float MAX = max(color.r, max(color.g, color.b));\n" +
            "        float MIN = min(color.r, min(color.g, color.b));\n" +
            "        \n" +
            "        //Make sure MAX > MIN to avoid division by zero later\n" +
            "        MAX = max(MIN + 1e-6, MAX);\n" +
            "        \n" +
            "        //Compute luminosity\n" +
            "        float l = (MIN + MAX) / 2.0;\n" +
            "        \n" +
            "        //Compute saturation\n" +
            "        float s = (l < 0.5 ? (MAX - MIN) / (MIN + MAX) : (MAX - MIN) / (2.0 - MAX - MIN));\n" +
            "        \n" +
            "        //Compute hue\n" +
            "        float h = (MAX == color.r ? (color.g - color.b) / (MAX - MIN) : (MAX == color.g ? 2.0 + (color.b - color.r) / (MAX - MIN) : 4.0 + (color.r - color.g) / (MAX - MIN)));\n" +
            "        h /= 6.0;\n" +
            "        h = (h < 0.0 ? 1.0 + h : h);\n" +
            "        \n" +
            "        return vec3(h, s, l);\n" +
            "    }void main(){\n" +
            "    float maxValue = 0.0;\n" +
            "    for(int i = 0; i < pointsCount; i++) {\n" +
            "        vec2 samplePoint = vec2(samplePoints[dimension * i], samplePoints[dimension * i + 1]);\n" +
            "        vec4 sampleColor = texture2D(inputImageTexture0, samplePoint);\n" +
            "        vec4 sampleHSV = vec4(rgb2hsl(sampleColor.rgb), sampleColor.a);\n" +
            "        float value = (1.0 - sampleHSV.g) * sampleHSV.b;\n" +
            "        maxValue = max(maxValue, value);\n" +
            "    }\n" +
            "\tgl_FragColor = vec4(maxValue);\n" +
            "}\n"

}
