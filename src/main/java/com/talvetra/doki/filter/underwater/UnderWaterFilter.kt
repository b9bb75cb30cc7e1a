/*
 * Renders an animated underwater look with one fragment shader that samples the input frame on
 * unit 0 and an overlay image on unit 1. The overlay path is set from outside, and newTextureReady
 * decodes and uploads the texture lazily. On each draw, passShaderValues binds that texture along
 * with elapsed time, fixed wave constants and the frame size. destroy deletes the texture, and the
 * uniform lookups in initShaderHandles depend on the names declared in the shader string.
 */
package com.talvetra.doki.filter.underwater

import android.opengl.GLES20
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

class UnderWaterFilter : BasicFilter() {

    /**
     * GL texture name of the overlay; 0 means not loaded, and both the lazy load and the bind in
     * passShaderValues test for it.
     */
    private var overlayTextureHandle = 0
    private var overlayTexture = 0
    /**
     * When nonzero, the time uniform freezes at fixedTime minus startTime instead of following the
     * clock.
     */
    private var fixedTime = 0L

    private var timeHandle = 0
    private var scaleHandle = 0
    private var speedHandle = 0
    private var frequencyHandle = 0
    private var widthHandle = 0
    private var heightHandle = 0

    /**
     * These must match the uniform declarations in getFragmentShader; a mismatch makes
     * glGetUniformLocation return -1, and GL then ignores the glUniform calls for it.
     */
    private val timeUniformName = "iTime"
    private val scaleUniformName = "scale"
    private val speedUniformName = "speed"
    private val frequencyUniformName = "frequency"
    private val widthUniformName = "width"
    private val heightUniformName = "height"

    private var overlayPath = ""


    /**
     * Zeroing the name after deletion means a later newTextureReady loads the overlay again rather
     * than binding a deleted texture.
     */
    override fun destroy() {
        super.destroy()
        if (overlayTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(overlayTexture), 0)
            overlayTexture = 0
        }
    }

    /**
     * U is the pixel position with y flipped, and p scales it by scale over the height. i.x =
     * ceil(p.x) picks a band whose wave phase advances by frequency per band. Where (p - R).y < 5,
     * the shader samples a sine-rippled mirror about reflactionY; elsewhere it computes a caustic
     * lightColor. Red is read at uv + offset and green/blue at uv, and the result is
     * overlay-blended with lightColor and then multiply-blended with the unpremultiplied overlay.
     */
    override fun getFragmentShader(): String {
        // The helper text is spliced in before main, which calls overlayBlend, multiplyBlend and
        // unpremultiply without defining them itself.
        val helper = FilterMethodHelper
        // Worked case at scale 20: p.y runs from 0 to about 20 over the frame height. r lies
        // between 0.5*exp(-0.5)≈0.30 and 0.5*exp(0.5)≈0.82, so the reflection branch covers
        // roughly the first quarter of U.y.
        return "" +
        "#define F length(0.5 - fract(lightColor.xyw = lightColor.xyw * mat3(vec3(-2.0, -1.0, 2.0), vec3(3.0, -2.0, 1.0), vec3(1.0, 2.0, 2.0)) *\n" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float iTime;\n" +
                "uniform float scale;\n" +
                "uniform float speed;\n" +
                "uniform float frequency;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "const float angle = -0.785398163397448309615660845819875721;\n" +
                "\n" +
                helper.blendMethods() + "\n" +
                helper.colorMethods() + "\n" +
                "void main() {\n" +
                "    vec2 R = vec2(width, height);\n" +
                "    vec2 U = vec2(textureCoordinate.x, 1.0 - textureCoordinate.y) * R;\n" +
                "    vec2 p = scale * (U + U / R) / R.y;\n" +
                "    float r = 0.5 * exp(1.0 * (0.5 - U.y / R.y));\n" +
                "    vec2 i = ceil(p);\n" +
                "    R = r * sin(iTime * speed + i.x * frequency + vec2(1.6, 0.0));\n" +
                "    float reflactionY = 0.25;\n" +
                "    float intensity;\n" +
                "    vec2 uv = textureCoordinate;\n" +
                "    vec4 waterColor = vec4(1.0);\n" +
                "    vec4 lightColor = vec4(0.0);\n" +
                "    if ((p - R).y < 5.0) {\n" +
                "        float oy = 1.0 - uv.y;\n" +
                "        uv.y = 2.0 * reflactionY - (1.0 - uv.y);\n" +
                "        uv.y = uv.y + sin(1.0 / (oy - reflactionY) + iTime * 10.0) * 0.03;\n" +
                "        uv.y = 1.0 - uv.y;\n" +
                "        intensity = 0.01;\n" +
                "    } else {\n" +
                "        vec2 p = U;\n" +
                "        lightColor.xy = p * (sin(lightColor = vec4(iTime * 0.5)).w * 0.0 + 0.5) / 2e2;\n" +
                "        lightColor = pow(min(min(F.5)), F.4))), F.3))), 7.0) * 25.0 + vec4(0.0, 0.35, 0.5, 1.0);\n" +
                "        lightColor.a = 0.5;\n" +
                "        intensity = 0.005;\n" +
                "    };\n" +
                "    vec2 offset = intensity * vec2(cos(angle), sin(angle));\n" +
                "    vec4 cr = texture2D(inputImageTexture0, uv + offset);\n" +
                "    vec4 cga = texture2D(inputImageTexture0, uv);\n" +
                "    vec4 color = vec4(cr.r, cga.g, cga.b, 1.0) * waterColor;\n" +
                "    color = overlayBlend(color, lightColor);\n" +
                "    vec4 dst = unpremultiply(texture2D(inputImageTexture1, textureCoordinate));\n" +
                "    gl_FragColor = multiplyBlend(color, dst);\n" +
                "}\n"
    }

    /**
     * Locations are read from programHandle, so this must run after the program built from
     * getFragmentShader is linked and before passShaderValues uses the handles.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()
        overlayTextureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1")
        timeHandle = GLES20.glGetUniformLocation(programHandle, timeUniformName)
        scaleHandle = GLES20.glGetUniformLocation(programHandle, scaleUniformName)
        speedHandle = GLES20.glGetUniformLocation(programHandle, speedUniformName)
        frequencyHandle = GLES20.glGetUniformLocation(programHandle, frequencyUniformName)
        widthHandle = GLES20.glGetUniformLocation(programHandle, widthUniformName)
        heightHandle = GLES20.glGetUniformLocation(programHandle, heightUniformName)
    }

    /**
     * Takes effect on the next newTextureReady while no overlay texture is loaded yet.
     */
    fun setOverlayPath(overlayPath: String) {
        this.overlayPath = overlayPath
    }

    /**
     * Initialized during construction, so iTime counts seconds since the filter was created; for
     * example, 2500 ms later it is 2.5.
     */
    private val startTime = System.currentTimeMillis()



    /**
     * The load runs before the super call, and it repeats on each frame while overlayTexture is 0
     * and the file exists.
     */
    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, newData: Boolean) {
        // Load the overlay texture on the GL thread once it is needed
        if (overlayTexture == 0 && FileUtil.exist(overlayPath)) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, overlayPath)
            overlayTexture = TextureHelper.bitmapToTexture(frameInfo)
        }
        super.newTextureReady(texture, source, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Unit 1 matches the sampler index assigned to inputImageTexture1.
        if (overlayTexture != 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture)
            GLES20.glUniform1i(overlayTextureHandle, 1)
        }

        // Milliseconds are divided by 1e3 so the shader's sin terms see seconds.
        if (fixedTime == 0L) {
            GLES20.glUniform1f(timeHandle, (System.currentTimeMillis() - startTime) / 1e3f)
        } else {
            GLES20.glUniform1f(timeHandle, (fixedTime - startTime) / 1e3f)
        }
        // Fixed wave constants. With a 720x1280 frame, a band is about 1280/20 = 64 px wide, the
        // phase turns at 4 rad/s, and neighbouring bands differ by 0.05 rad.
        GLES20.glUniform1f(scaleHandle, 20f)
        GLES20.glUniform1f(speedHandle, 4f)
        GLES20.glUniform1f(frequencyHandle, 0.05f)
        // The frame size lets the shader turn textureCoordinate into pixel coordinates U.
        GLES20.glUniform1f(widthHandle, width.toFloat())
        GLES20.glUniform1f(heightHandle, height.toFloat())
    }
}
