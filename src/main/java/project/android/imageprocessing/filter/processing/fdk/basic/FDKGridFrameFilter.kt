/*
 * Two-input grid effect driven by a frame counter. The shader tiles input 0 four by four and
 * blends input 1 over it by the input2 amount. When update is 1, each cell shows the part of input
 * 1 that belongs to the previous cell in row-major order. setTimeStamp advances the counter and
 * sets both amounts, and passShaderValues uploads them each draw with div fixed at 4. Cell 0 makes
 * uv.y negative, so step() keeps that cell on input 0.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import android.opengl.GLES20
import kotlin.math.max
import kotlin.math.min

class FDKGridFrameFilter : FDKShaderToyTwoInputFilter() {
    private var frameCount = 0

    private var divHandle = -1
    private var updateHandle = -1
    private var input2Handle = -1
    private var input2Amount = 0f
    private var updateAmount = 0f

    override fun initShaderHandles() {
        super.initShaderHandles()
        divHandle = GLES20.glGetUniformLocation(programHandle,
            "div")
        updateHandle = GLES20.glGetUniformLocation(programHandle,
            "update")
        input2Handle = GLES20.glGetUniformLocation(programHandle,
            "input2")

        // Don't use the second texture yet, so set input2=0.
        GLES20.glUniform1f(input2Handle, 0f)
        GLES20.glUniform1f(updateHandle, 0f)
    }

    /**
     * Hermite smoothstep with t clamped to 0..1. Example with edges 0 and 10: x 5 gives t 0.5 and
     * a result of 0.5; x 2 gives t 0.2 and 0.04 × 2.6 = 0.104.
     */
    fun smoothStep(edge0: Float, edge1: Float, x: Int): Float {
        val t = min(max((x - edge0) / (edge1 - edge0) * 1.0f, 0f), 1.0f)
        return (t * t * (3.0f - 2.0 * t)).toFloat()
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(divHandle, 4.0f)
        GLES20.glUniform1f(input2Handle, input2Amount)
        GLES20.glUniform1f(updateHandle, updateAmount)
    }

    override fun setTimeStamp(timeStamp: Long) {
        super.setTimeStamp(timeStamp)
        // The counter reads 1 after the first call. Frames 1 to 10 ramp input2Amount and leave
        // update at 0; from frame 11 on, both amounts are 1, so the cell shift happens in a single
        // step.
        ++frameCount

        // Fade in the second texture since we're just starting from the beginning.
        if (frameCount in 0..GRID_FRAME_FADE_FRAME) {
            // Example: frame 5 gives 0.5 and frame 10 gives 1.0.
            val amountInput = smoothStep(0f, GRID_FRAME_FADE_FRAME.toFloat(), frameCount)
            input2Amount = amountInput
        }

        // Move the grid position to the correct one.
        if (frameCount > GRID_FRAME_FADE_FRAME) {
            input2Amount = 1.0f
            updateAmount = 1.0f
        }
    }

    override fun getFragmentShader(): String {
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " varying highp vec2 textureCoordinate2;\n" +
                " uniform sampler2D inputImageTexture0;\n" +
                " uniform sampler2D inputImageTexture1;\n" +
                " uniform float iTime;\n" +
                " uniform highp vec2 iResolution;\n" +
                " uniform float div;\n" +
                " uniform float update;\n" +
                " uniform float input2;\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     vec2 ouv = uv;\n" +
                "     uv *= div;\n" +
                "     float c = floor(uv.y) * div + floor(uv.x);\n" +
                "     c -= 1.0; uv.y = floor(c / div) + fract(uv.y);\n" +
                "     uv.x = mod(c, div) + fract(uv.x);\n" +
                "     uv /= div;\n" +
                "     gl_FragColor = mix(texture2D(inputImageTexture0,fract(ouv * div)), texture2D(inputImageTexture1,fract(mix(ouv, uv ,update))), step(0., uv.y) * input2);\n" +
                " }"
    }

    companion object {
        /**
         * Length of the fade in frames. This class never resets frameCount, so the fade plays once
         * per instance.
         */
        private const val GRID_FRAME_FADE_FRAME = 10 // in frames
    }
}
