/*
 * Blends the single input toward an animated rainbow. The rainbow's phase depends on position,
 * iTime, the offset uniform and the pixel's own red and green. amount is the mix weight: 0 keeps
 * the input and 1 gives the pure rainbow. Both values are kept in fields and sent again in
 * passShaderValues on every draw.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import android.opengl.GLES20
import project.android.imageprocessing.filter.processing.fdk.BaseTimeSingleFilter

class FDKRainbowFilter : BaseTimeSingleFilter() {
    private var amount = -1.0f
    private var offset = -1.0f
    private var amountHandle = -1
    private var offsetHandle = -1

    override fun initShaderHandles() {
        super.initShaderHandles()
        amountHandle = GLES20
            .glGetUniformLocation(programHandle, "amount")
        offsetHandle = GLES20.glGetUniformLocation(programHandle,
            "offset")
    }

    /**
     * glUniform1f applies to the program that is current at the moment of the call. Because
     * passShaderValues resends the field, the value reaches this shader on the next draw either
     * way.
     */
    fun setAmount(amount: Float) {
        this.amount = amount
        GLES20.glUniform1f(amountHandle, amount)
    }

    fun setOffset(offset: Float) {
        this.offset = offset
        GLES20.glUniform1f(offsetHandle, offset)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(amountHandle, amount)
        GLES20.glUniform1f(offsetHandle, offset)
    }

    /**
     * rainbow() offsets the three channels by about a third of a cycle each. At t = 0 it gives
     * about (1, 0.26, 0.26), which is red. Since t includes iTime × 2 × 0.5, the colors cycle once
     * per unit of iTime.
     */
    override fun getFragmentShader(): String {
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform highp float amount;\n" +
                " uniform highp float offset;\n" +
                " uniform highp float iTime;\n" +
                " vec3 rainbow(float t){\n" +
                "     vec3 d= vec3(0.0,0.33,0.67);\n" +
                "     return 0.5+0.5*cos(6.28318*(t+d));\n" +
                " }\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     vec3 origCol = texture2D(inputImageTexture,fract(uv)).rgb;\n" +
                "     vec2 off = origCol.rg - 0.5;\n" +
                "     vec2 p = uv;\n" +
                "     p+=off + offset;\n" +
                "     vec3 rb = rainbow((p.x+p.y+iTime * 2.0)*0.5);\n" +
                "     vec3 col = mix(origCol,rb,amount);\n" +
                "     gl_FragColor = vec4(col,1.0);\n" +
                " }"
    }
}
