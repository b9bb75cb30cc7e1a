/*
 * Sharpens and brightens the eyes using a mask image from the app's assets. The mask becomes a
 * texture on the first draw and again whenever assetPath is set. Each draw then places it over the
 * left and right eye boxes of faceParameter. The shader works only where the mask's red channel is
 * positive, and intensity times mask alpha sets how much of the sharpened color is used.
 */
package com.talvetra.doki.filter.program

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.text.TextUtils

import com.core.glcore.util.TextureHelper
import com.talvetra.doki.DokiContextHolder
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.media.entity.FaceParameter

import java.io.IOException

class EyeSparkleProgram : BasicProgram(2, 2) {

    var faceParameter: FaceParameter? = null

    var intensity = 0f

    /**
     * Setting a path flags the texture for reload on the next onPreDraw, even if the value is
     * unchanged.
     */
    var assetPath: String = ""
        set(value) {
            field = value
            needsReload = true
        }

    private var needsReload = false


    private var texture = 0
    private val intensityName = "intensity"
    private var intensityLocation = 0

    /**
     * Mask corners in strip order, one per box corner built below: bottom-left takes (0, 1),
     * top-left (0, 0), bottom-right (1, 1) and top-right (1, 0).
     */
    private val textureCoords = floatArrayOf(
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    )



    override fun buildFragmentShader(): String {
        val texture0 = uniformTexture()
        val texture1 = uniformTexture()
        val varying0 = varyingCoordinate()
        val varying1 = varyingCoordinate()
        // The loops take t and p through -2 to 2, giving 25 samples, and 0.04 = 1/25 turns their
        // sum into the mean; the 2.5 bound keeps the float loop from missing its last step. Then
        // mean + (color - mean) * 3 sharpens, and max keeps only brightening. For color 0.6 and
        // mean 0.5 the result is 0.8, and intensity 0.5 with alpha 1 yields 0.7.
        return """precision mediump float;
uniform sampler2D ${texture0}0;
uniform sampler2D ${texture1}1;
varying vec2 ${varying0}0;
varying vec2 ${varying1}1;
uniform float intensity;
void main() {
    vec4 color = texture2D(${uniformTexture()}0, ${varyingCoordinate()}0);
    vec4 maskColor = texture2D(${uniformTexture()}1, ${varyingCoordinate()}1);
    vec3 resultColor = color.rgb;
    float p = 0.0;
    float t = 0.0;
    if (maskColor.r > 0.0) {
        vec2 step1 = vec2(0.00208, 0.0);
        vec2 step2 = vec2(0.0, 0.00134);
        vec3 sumColor = vec3(0.0, 0.0, 0.0);
        for (t = -2.0; t < 2.5; t += 1.0) {
            for (p = -2.0; p < 2.5; p += 1.0) {
                sumColor += texture2D(${uniformTexture()}0, ${varyingCoordinate()}0 + t * step1 + p * step2).rgb;
            }
        }
        sumColor = sumColor * 0.04;
        sumColor = clamp(sumColor + (color.rgb - sumColor) * 3.0, 0.0, 1.0);
        sumColor = max(color.rgb, sumColor);
        resultColor = mix(color.rgb, sumColor, intensity * maskColor.a);
    }
    gl_FragColor = vec4(resultColor, 1.0);
}
"""
    }

    override fun queryLocations() {
        super.queryLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
    }

    override fun onPreDraw() {
        super.onPreDraw()

        // Reloads when no texture exists or the path was set, but never with an empty path.
        if ((texture == 0 || needsReload) && !TextUtils.isEmpty(assetPath)) {
            var bitmap: Bitmap? = null
            try {
                val context = DokiContextHolder.getAppContext()
                // use closes the asset stream even if decoding throws.
                context.assets.open(assetPath).use {
                    bitmap = BitmapFactory.decodeStream(it)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // The previous texture is deleted before its id is replaced, so a new path frees it.
            if (texture != 0) GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
            texture = TextureHelper.bitmapToTexture(bitmap)
            // The bitmap is released after bitmapToTexture; ?. skips it when decoding gave null.
            bitmap?.recycle()
            needsReload = false
        }

        // The !! throws without a face, and boundBox needs at least two entries. When it is null
        // the lists are not cleared, so the previous frame's coordinates and textures stay in
        // place.
        val boundBox = faceParameter!!.eyeBoundBox
        if (boundBox != null) {
            val left = floatArrayOf(
                    boundBox[0].left, boundBox[0].bottom,
                    boundBox[0].left, boundBox[0].top,
                    boundBox[0].right, boundBox[0].bottom,
                    boundBox[0].right, boundBox[0].top
            )

            val right = floatArrayOf(
                    boundBox[1].left, boundBox[1].bottom,
                    boundBox[1].left, boundBox[1].top,
                    boundBox[1].right, boundBox[1].bottom,
                    boundBox[1].right, boundBox[1].top
            )
            clearCoordinates()
            addCoordinates(left)
            addCoordinates(right)
            addCoordinates(textureCoords)
            clearTextures()
            addTexture(textureId)
            addTexture(texture)
        }
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    override fun isReady() = faceParameter != null && !assetPath.isNullOrEmpty()

    /**
     * Zeroing texture makes the next onPreDraw load the mask again, and dropping faceParameter
     * makes isReady return false.
     */
    override fun destroy() {
        super.destroy()
        if (texture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
            texture = 0
        }
        faceParameter = null
    }
}
