/*
 * Vertical blur that grows with distance from the horizontal line at position. Nine taps along y
 * use a symmetric kernel that sums to 1, which keeps brightness unchanged. Tap spacing is abs(uv.y
 * − position) × amount, so rows at position stay sharp. amount and position are kept in fields and
 * resent on every draw.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import android.opengl.GLES20
import project.android.imageprocessing.filter.processing.fdk.BaseTimeSingleFilter

class FDKTiltFilter : BaseTimeSingleFilter() {
    private var amountHandle = -1
    private var positionHandle = -1
    private var amount = 0f
    private var position = 0f

    override fun initShaderHandles() {
        super.initShaderHandles()
        amountHandle = GLES20.glGetUniformLocation(programHandle,
            "amount")
        positionHandle = GLES20.glGetUniformLocation(programHandle,
            "position")
    }

    /**
     * The immediate upload only reaches this shader if its program is current; passShaderValues
     * resends the value on each draw.
     */
    fun setAmount(amount: Float) {
        this.amount = amount
        GLES20.glUniform1f(amountHandle, amount)
    }

    fun setPosition(position: Float) {
        this.position = position
        GLES20.glUniform1f(positionHandle, position)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(amountHandle, amount)
        GLES20.glUniform1f(positionHandle, position)
    }

    override fun getFragmentShader(): String {
        // Example: with position 0.5 and amount 0.01, a pixel at y 0.9 gets tap spacing 0.004, so
        // the taps span ±0.016. fract wraps taps that go past 0 or 1 around to the opposite edge.
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform highp float iTime;\n" +
                " uniform highp vec2 iResolution;\n" +
                " uniform float amount;\n" +
                " uniform float position;\n" +
                " float x[9];\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     x[0] = 0.051;\n" +
                "     x[1] = 0.0918;\n" +
                "     x[2] = 0.12245;\n" +
                "     x[3] = 0.1531;\n" +
                "     x[4] = 0.1633;\n" +
                "     x[5] = 0.1531;\n" +
                "     x[6] = 0.12245;\n" +
                "     x[7] = 0.0918;\n" +
                "     x[8] = 0.051;\n" +
                "     highp vec4 color = vec4(0.0);\n" +
                "     for (int i = 0; i < 9; i++) {\n" +
                "         color += texture2D(inputImageTexture,fract(vec2(uv.x, uv.y - abs(uv.y - position) * amount * float(i - 4)))) * x[i];\n" +
                "     }\n" +
                "     gl_FragColor = color;\n" +
                " }"
    }
}
