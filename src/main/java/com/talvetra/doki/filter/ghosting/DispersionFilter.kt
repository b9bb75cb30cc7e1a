/*
 * Smears pixels outside a central circle into rainbow-tinted streaks. Each such pixel samples the
 * image several times along the direction at right angles to its offset from the texture centre.
 * Each sample is tinted blue, cyan, yellow or red according to its position along the streak. The
 * radius, refraction and strength uniforms are looked up in initShaderHandles and set to fixed
 * values on every draw in passShaderValues. getFragmentShader places three small GLSL helpers
 * ahead of main.
 */
package com.talvetra.doki.filter.ghosting

import android.opengl.GLES20

import project.android.imageprocessing.filter.BasicFilter

class DispersionFilter : BasicFilter() {

    /**
     * Must match the uniform names in the shader; the locations stay 0 until initShaderHandles
     * fills them.
     */
    private val radiusUniformName = "radius"
    private val refractionUniformName = "refraction"
    private val strengthUniformName = "strength"
    private var radiusLocation = 0
    private var refractionLocation = 0
    private var strengthLocation = 0

    /**
     * The sample count follows the gap between offsets 1 × func and 4 × func, which is 3 × func.
     * At distance 0.5 from the centre, func = (0.5 − 0.3) × 0.15 × 0.5 = 0.015, so the gap is
     * 0.045 and 16 taps are taken.
     */
    override fun getFragmentShader(): String {
        // Pixels within radius, or any pixel when strength is 0, are copied unchanged; all others
        // get alpha 1. The loop takes four samples per pass, so it runs taps/4 passes. Each
        // channel receives half the samples (blue for i < 0.5, green for 0.25 ≤ i < 0.75, red for
        // i ≥ 0.5), and fscale = 2/taps turns each sum into an average.
        val SHADER_FRAG_STRING = "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float radius;\n" +
                "uniform float refraction;\n" +
                "uniform float strength;\n\n" +
                getPrismDistanceSource() + "\n" +
                getSqrSource() + "\n" +
                getApplyWeightSource() +
                "\nvoid main() {\n" +
                "    vec2 p = textureCoordinate;\n" +
                "    vec2 v = p - vec2(0.5, 0.5);\n" +
                "    float dis = prism_distance(v);\n" +
                "    if (dis < radius || strength == 0.0) {\n" +
                "        gl_FragColor = texture2D(inputImageTexture0, p);\n" +
                "        return;\n" +
                "    }\n" +
                "    v = normalize(v);\n" +
                "    v = vec2(-v.y, v.x);\n" +
                "    dis -= radius;\n" +
                "    float func = dis * refraction * strength;\n" +
                "    float len0 = func * 1.0;\n" +
                "    float len1 = func * 4.0;\n" +
                "    vec2 p0 = vec2(p - v * len0);\n" +
                "    vec2 p1 = vec2(p - v * len1);\n" +
                "    float foo = distance(p0, p1);\n" +
                "    int taps = 32;\n" +
                "    if (foo < 0.01) {\n" +
                "        taps = 4;\n" +
                "    } else if (foo < 0.04) {\n" +
                "        taps = 8;\n" +
                "    } else if (foo < 0.1) {\n" +
                "        taps = 16;\n" +
                "    } else {\n" +
                "        taps = 32;\n" +
                "    }\n" +
                "    float step_ = 1.0 / float(taps);\n" +
                "    float fscale = step_ * 2.0;\n" +
                "    vec3 final = vec3(0.0);\n" +
                "    for (float i = 0.0; i < 1.0; i += step_ * 4.0) {\n" +
                "        float i0 = i + step_ * 0.0;\n" +
                "        float i1 = i + step_ * 1.0;\n" +
                "        float i2 = i + step_ * 2.0;\n" +
                "        float i3 = i + step_ * 3.0;\n" +
                "        float len0 = func * sqr(1.0 + i0);\n" +
                "        float len1 = func * sqr(1.0 + i1);\n" +
                "        float len2 = func * sqr(1.0 + i2);\n" +
                "        float len3 = func * sqr(1.0 + i3);\n" +
                "        vec3 col0 = texture2D(inputImageTexture0, vec2(p - v * len0)).rgb;\n" +
                "        vec3 col1 = texture2D(inputImageTexture0, vec2(p - v * len1)).rgb;\n" +
                "        vec3 col2 = texture2D(inputImageTexture0, vec2(p - v * len2)).rgb;\n" +
                "        vec3 col3 = texture2D(inputImageTexture0, vec2(p - v * len3)).rgb;\n" +
                "        final += apply_weight(i0, col0);\n" +
                "        final += apply_weight(i1, col1);\n" +
                "        final += apply_weight(i2, col2);\n" +
                "        final += apply_weight(i3, col3);\n" +
                "    }\n" +
                "    final *= fscale;\n" +
                "    gl_FragColor = vec4(final.rgb, 1.0);\n" +
                "}\n"
        return SHADER_FRAG_STRING
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        radiusLocation = GLES20.glGetUniformLocation(programHandle, radiusUniformName)
        refractionLocation = GLES20.glGetUniformLocation(programHandle, refractionUniformName)
        strengthLocation = GLES20.glGetUniformLocation(programHandle, strengthUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Fixed on every draw: radius 0.3 in texture units, and refraction and strength whose
        // product with the distance past the radius gives func.
        GLES20.glUniform1f(radiusLocation, 0.3F)
        GLES20.glUniform1f(refractionLocation, 0.15F)
        GLES20.glUniform1f(strengthLocation, 0.5F)
    }

    /**
     * Below 0.25 keeps only blue, below 0.5 blue and green, below 0.75 red and green, and above
     * that only red.
     */
    private fun getApplyWeightSource() : String {
        return "vec3 apply_weight(float i, vec3 col) {\n" +
                "   if (i < 0.25) {\n" +
                "       col *= vec3(0.0, 0.0, 1.0);\n" +
                "   } else if (i < 0.5) {\n" +
                "       col *= vec3(0.0, 1.0, 1.0);\n" +
                "   } else if (i < 0.75) {\n" +
                "       col *= vec3(1.0, 1.0, 0.0);\n" +
                "   } else {\n" +
                "       col *= vec3(1.0, 0.0, 0.0);\n" +
                "   }\n" +
                "   return col;\n" +
                "}\n"
    }

    /**
     * Plain Euclidean length, so the untouched area is a circle in texture coordinates and an
     * ellipse on a non-square image.
     */
    private fun getPrismDistanceSource(): String {
        return "float prism_distance(vec2 v) {\n" +
                "   return length(v);\n" +
                "}\n"
    }

    /**
     * Returns a² − 2.3 rather than the plain square. Over the loop's 1 + i in [1, 2), the factor
     * runs from −1.3 through 0 near 1.517 to just under 1.7, placing samples on both sides of the
     * pixel.
     */
    private fun getSqrSource(): String {
        return "float sqr(float a) {\n" +
                "   return a * a - 2.3;\n" +
                "}\n"
    }

}
