/*
 * Builds a per-pixel glow mask over the face mesh. Each pixel's score, (1 - saturation) *
 * lightness, is mapped through an exponential curve measured against one reference maximum read
 * from another renderer's texture, then scaled by the intensity and optionally blended with a
 * previous mask. initShaderHandles looks up the extra uniforms once. passShaderValues binds three
 * textures to units 0 to 2 and uploads the float values, and drawSub streams the face triangles
 * into reused direct buffers. A FaceParameter with mesh arrays and both renderers must be set
 * before drawing.
 */
package com.talvetra.doki.filter.makeup

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.media.entity.FaceParameter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

class GlowMaskFilter : BasicFilter(), IntensityInterface{


    companion object {
        private const val maxWidthName = "maxWidth"
        private const val maxHeightName = "maxHeight"
        private const val scopeName = "scope"
        private const val thresholdName = "threshold"
        private const val maxIntensityName = "maxIntensity"
        private const val preMaskAvailableName = "preMaskAvailable"
    }

    /**
     * Supplies the texture on unit 1, which is sampled only when preMaskAvailable is above zero;
     * it must be non-null before passShaderValues runs.
     */
    private var preMaskRenderer: GLTextureOutputRenderer? = null
    /**
     * Supplies the texture on unit 2; the shader reads only its red channel at a single texel
     * addressed through maxWidth and maxHeight.
     */
    private var maxValueRenderer: GLTextureOutputRenderer? = null

    //shader handles
    private var scopeHandle: Int = 0
    private var thresholdHandle: Int = 0
    private var maxIntensityHandle: Int = 0
    private var preMaskAvailableHandle: Int = 0
    private var maxWidthHandle: Int = 0
    private var maxHeightHandle: Int = 0
    /**
     * The byte buffers are allocated on the first draw, sized from that frame's arrays, and reused
     * on later frames; only the float views are rebuilt each time.
     */
    private var vertexByteBuffer: ByteBuffer? = null
    private var vertexBuffer: FloatBuffer? = null
    private var texCoordByteBuffer: ByteBuffer? = null
    private var texCoordBuffer: FloatBuffer? = null
    /**
     * These are the uniform locations for inputImageTexture1 (the pre-mask) and inputImageTexture2
     * (the max value).
     */
    private var textureHandles = IntArray(2)

    //value
    private var scopeValue = 0.95f
    /**
     * scope scales the reference maximum down, and threshold sets how far below that scaled
     * maximum the curve falls to minY.
     */
    private var thresholdValue = 0.95f
    private var intensityValue = 0.7f
    /**
     * Any value above zero selects the shader branch that blends with the pre-mask.
     */
    private var preMaskAvailableValue = 1
    /**
     * The shader samples at (0.5/maxWidth, 0.5/maxHeight), the centre of the first texel; with
     * both at 1 that is (0.5, 0.5), the centre of a 1x1 texture.
     */
    private var maxWidthValue = 1f
    private var maxHeightValue = 1f

    override fun drawSub() {
        // Without face data the method returns before binding the program or clearing the target.
        if (faceParameter == null) {
            return
        }
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(programHandle)
        passShaderValues()

        // The clear fills everything outside the face triangles with the background colour before
        // the mesh is drawn.
        GLES20.glViewport(0, 0, getWidth(), getHeight())
        GLES20.glClearColor(
            backgroundRed.toFloat(), backgroundGreen.toFloat(), backgroundBlue.toFloat(),
            backgroundAlpha.toFloat()
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // faceArray[0] holds x,y pairs for triangle vertices, so six floats make one triangle: 600
        // floats give count 100 and 300 vertices drawn. faceArray[1] holds texture coordinates in
        // the same layout.
        val count = faceParameter!!.faceArray!![0].size / 6
        val vertices = faceParameter!!.faceArray!![0]
        val textureCoordinates = faceParameter!!.faceArray!![1]
        if (vertexByteBuffer == null) {
            vertexByteBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
        }
        val verticesByteBuffer = vertexByteBuffer as ByteBuffer
        verticesByteBuffer.clear()
        verticesByteBuffer.position(0)
        // The order must be set before asFloatBuffer, because the float view fixes its byte order
        // when it is created, and GL reads native order.
        verticesByteBuffer.order(ByteOrder.nativeOrder())
        vertexBuffer = verticesByteBuffer.asFloatBuffer()
        vertexBuffer!!.put(vertices)
        // Rewinding after put makes the pointer handed to GL start at the first vertex rather than
        // past the last one.
        vertexBuffer!!.position(0)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionHandle)

        if (texCoordByteBuffer == null) {
            texCoordByteBuffer = ByteBuffer.allocateDirect(textureCoordinates.size * 4)
        }
        val texCoorByteBuffer = texCoordByteBuffer as ByteBuffer
        texCoorByteBuffer.clear()
        texCoorByteBuffer.position(0)
        texCoorByteBuffer.order(ByteOrder.nativeOrder())
        texCoordBuffer = texCoorByteBuffer.asFloatBuffer()
        texCoordBuffer!!.put(textureCoordinates)
        texCoordBuffer!!.position(0)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)
        GLES20.glEnableVertexAttribArray(texCoordHandle)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3 * count)
        disableShaderAttributes()
    }

    fun setFaceParameter(faceParameter: FaceParameter?) {
        this.faceParameter = faceParameter
    }

    /**
     * The stored value is uploaded as maxIntensity on the next passShaderValues call, so the
     * change shows from the next frame.
     */
    override fun applyIntensity(intensity: Float) {
        intensityValue = intensity
    }


    override fun getFragmentShader(): String {
        return fragmentShaderSource
    }

    fun setMaxValueRenderer(renderer: GLTextureOutputRenderer?) {
        maxValueRenderer = renderer
    }

    fun setPreMaskRenderer(renderer: GLTextureOutputRenderer?) {
        preMaskRenderer = renderer
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Index i maps to the uniform inputImageTexture(i+1); the image on unit 0 uses the
        // inherited textureHandle.
        for (i in textureHandles.indices) {
            textureHandles[i] = GLES20.glGetUniformLocation(
                programHandle,
                "inputImageTexture" + (i + 1)
            )
        }
        scopeHandle = GLES20.glGetUniformLocation(programHandle, scopeName)
        thresholdHandle = GLES20.glGetUniformLocation(programHandle, thresholdName)
        maxIntensityHandle = GLES20.glGetUniformLocation(programHandle, maxIntensityName)
        preMaskAvailableHandle = GLES20.glGetUniformLocation(programHandle, preMaskAvailableName)
        maxWidthHandle = GLES20.glGetUniformLocation(programHandle, maxWidthName)
        maxHeightHandle = GLES20.glGetUniformLocation(programHandle, maxHeightName)
    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

    override fun passShaderValues() {
        // Units 0, 1 and 2 carry the input image, the pre-mask and the max value, matching the
        // sampler indices passed to glUniform1i.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in)
        GLES20.glUniform1i(textureHandle, 0)

        //前一个mask的处理结果，preMaskAvailable时叠加
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, preMaskRenderer!!.textOutID)
        GLES20.glUniform1i(textureHandles[0], 1)

        //当前的max值的处理结果
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maxValueRenderer!!.textOutID)
        GLES20.glUniform1i(textureHandles[1], 2)

        GLES20.glUniform1f(maxIntensityHandle, intensityValue)
        GLES20.glUniform1i(preMaskAvailableHandle, preMaskAvailableValue)
        GLES20.glUniform1f(scopeHandle, scopeValue)
        GLES20.glUniform1f(thresholdHandle, thresholdValue)
        GLES20.glUniform1f(maxWidthHandle, maxWidthValue)
        GLES20.glUniform1f(maxHeightHandle, maxHeightValue)
    }

    private var faceParameter: FaceParameter? = null
    /**
     * The shader scores each pixel as textureValue. With maxY at 1 the exponent reduces to
     * k*(textureValue/M - 1), where M = maxValue*scope and k = ln(0.05)/(threshold - 1); at
     * threshold 0.95, k is about 59.9. So textureValue = M gives 1, 0.95M gives 0.05, and anything
     * above M clamps to 1. After pow 0.8 and the default intensity 0.7, these become 0.7 and about
     * 0.064. With a pre-mask, the value is blended 0.7/0.15/0.1/0.05 with the old red, green and
     * blue, and those channels shift one place toward alpha.
     */
    private val fragmentShaderSource = "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "uniform sampler2D inputImageTexture1;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform float maxWidth;\n" +
            "uniform float maxHeight;\n" +
            "uniform float scope;\n" +
            "uniform float threshold;\n" +
            "uniform float maxIntensity;\n" +
            "uniform int preMaskAvailable;\n" +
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
            "    }\n" +
            "    void main(){\n" +
            "        const float minY = 0.05;\n" +
            "        const float maxY = 1.0;\n" +
            "        vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
            "        vec4 hsv = vec4(rgb2hsl(color.rgb), color.a);\n" +
            "        float textureValue = (1.0 - hsv.g) * hsv.b;\n" +
            "        vec2 maxValueTextureCoordinate = vec2(0.5/maxWidth, 0.5/maxHeight);\n" +
            "        float maxValue = texture2D(inputImageTexture2, maxValueTextureCoordinate).r;\n" +
            "        maxValue = maxValue * scope;\n" +
            "        float value = pow(2.71828, log(minY / maxY) / (maxValue * (threshold - 1.0)) * textureValue + log(maxY) - log(minY / maxY)/ (threshold - 1.0) );\n" +
            "        value = clamp(value, 0.0, maxY);\n" +
            "        value = pow(value, 0.8)*maxIntensity;\n" +
            "        if (preMaskAvailable > 0) {\n" +
            "            vec4 preValue = texture2D(inputImageTexture1, textureCoordinate);\n" +
            "            value = value*0.7+preValue.r*0.15+preValue.g*0.1+preValue.b*0.05;\n" +
            "            gl_FragColor = vec4(value, preValue.r, preValue.g, preValue.b);\n" +
            "            return;\n" +
            "        }\n" +
            "        gl_FragColor = vec4(value);\n" +
            "}\n" +
            "\n"
}
