/*
 * Renders a lipstick effect on the lip triangles of the 137-point face mesh. On each draw,
 * onPreDraw decodes any new or changed images into GL textures, then rebuilds the coordinate and
 * texture lists from the current FaceParameter. bindDrawResources then uploads the cached uniform
 * values to the locations that queryLocations found. The fragment shader recolours the input frame
 * through a square colour-lookup image, weighted by a lip mask, and can then blend a further image
 * over it. setPaths, setBlendMode, applyIntensity and addFaceParameter only store state, and the
 * next draw picks it up.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.BasicElementsProgram
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter

/**
 * The index list keeps only the lip triangles; 4 and 2 match the four samplers and two
 * texture-coordinate varyings declared in the fragment shader.
 */
class LipStickProgram
    : BasicElementsProgram(FaceTriangulation.filterIndices(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_137)!!.lips!!, false), 4, 2),
    SingleFaceParameterInterface, IntensityInterface {

    // These hold uniform locations; each is 0 until queryLocations fills it from the linked
    // program.
    private var intensityLocation = 0
    private var lutDimensionLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0
    private var blendModeLocation = 0
    private var blendLocation = 0

    private var intensity = 0f
    private var lutDimension = 0
    // Pixel size of the colour lookup image, which setSize sets each time that image is decoded.
    private var width3 = 0f
    private var height3 = 0f
    private var blendMode = 0
    // Is either 0 or 1, derived from blendPath in setPaths; the shader blends only when it equals
    // 1.0 exactly.
    private var blend = 0f

    // These are GL texture names; 0 means not created yet, and updateTextures treats that as
    // needing a decode.
    private var maskTexture = 0
    private var colorTexture = 0
    private var blendTexture = 0

    private var maskPath: String? = null
    private var colorPath: String? = null
    private var blendPath: String? = null

    // setPaths sets a flag when its path changes, so the next updateTextures decodes that image
    // again into the existing texture.
    private var colorDirty = false
    private var maskDirty = false
    private var blendDirty = false

    private var faceParameter: FaceParameter? = null

    private val intensityName = "intensity"
    private val lutDimensionName = "LUTDimension"
    private val widthName = "width"
    private val heightName = "height"
    private val blendName = "blend"
    private val blendModeName = "blendMode"

    // Treats the colour, mask and blend images alike: an empty path is skipped, and an image is
    // decoded only if no texture exists yet or its path changed. An existing texture name is
    // refilled in place rather than replaced. If a path becomes empty, the old texture and its
    // dirty flag are left as they are.
    private fun updateTextures() {
        if (!TextUtils.isEmpty(colorPath) && (colorTexture == 0 || colorDirty)) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, colorPath)

            if (colorTexture != 0) {
                TextureHelper.loadDataToTexture(colorTexture, frameInfo)
            } else {
                colorTexture = TextureHelper.bitmapToTexture(frameInfo)
            }
            // Must follow every colour decode so that width, height and LUTDimension describe the
            // image now held in colorTexture.
            setSize(frameInfo.width.toFloat(), frameInfo.height.toFloat())
            colorDirty = false
        }

        if (!TextUtils.isEmpty(maskPath) && (maskTexture == 0 || maskDirty)) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, maskPath)

            if (maskTexture != 0) {
                TextureHelper.loadDataToTexture(maskTexture, frameInfo)
            } else {
                maskTexture = TextureHelper.bitmapToTexture(frameInfo)
            }
            maskDirty = false
        }

        if (!TextUtils.isEmpty(blendPath) && (blendTexture == 0 || blendDirty)) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, blendPath)

            if (blendTexture != 0) {
                TextureHelper.loadDataToTexture(blendTexture, frameInfo)
            } else {
                blendTexture = TextureHelper.bitmapToTexture(frameInfo)
            }
            blendDirty = false
        }
    }

    // Sampler 0 is the frame, 1 the mask, 2 the colour lookup and 3 the blend image. The frame is
    // read at coordinate 0, while the mask and blend image use coordinate 1. The lookup is applied
    // at 80% of intensity, and its weight is mask.r times one minus a twice colour-burned
    // green/blue term, clamped to 0..1. When blend is 1.0, blendMode 1 multiplies, 2 overlays and
    // any other value uses the normal blend; the result is then mixed back in by intensity.
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${BasicProgram.inputTextureUniformName}0;
uniform sampler2D ${BasicProgram.inputTextureUniformName}1;
uniform sampler2D ${BasicProgram.inputTextureUniformName}2;
uniform sampler2D ${BasicProgram.inputTextureUniformName}3;
varying vec2 ${BasicProgram.textureCoordinateVaryingName}0;
varying vec2 ${BasicProgram.textureCoordinateVaryingName}1;
uniform float intensity;
uniform int LUTDimension;
uniform float width;
uniform float height;
uniform float blend;
uniform int blendMode;

${FilterMethodHelper.colorBurnBlendFunction()}
${FilterMethodHelper.multiplyBlendFunction()}
${FilterMethodHelper.overlayBlendFunction()}
${FilterMethodHelper.colorLookupFunctions()}
${FilterMethodHelper.normalBlendFunction()}
${FilterMethodHelper.getGrayFunction()}
${FilterMethodHelper.luminosityFunction()}
${FilterMethodHelper.getHsvFunction()}
${FilterMethodHelper.getRgbFunction()}
${FilterMethodHelper.softLightBlendFunction()}
void main() {
    vec4 color = texture2D(${BasicProgram.inputTextureUniformName}0, ${BasicProgram.textureCoordinateVaryingName}0);
    vec4 mask = texture2D(${BasicProgram.inputTextureUniformName}1, ${BasicProgram.textureCoordinateVaryingName}1);
    vec4 lipColor = colorLookup2DSquareLUT(color, LUTDimension, intensity * 0.8, ${BasicProgram.inputTextureUniformName}2, width, height);
    vec4 gbColorBurn = colorBurnBlend(vec4(vec3(color.g), 1.0), vec4(vec3(color.b), 1.0));
    gbColorBurn = colorBurnBlend(gbColorBurn, gbColorBurn);
    vec4 lipStickColor = mix(color, lipColor, clamp(mask.r * (1.0 - gbColorBurn.r), 0.0, 1.0));
    if (blend == 1.0) {
        vec4 uCf = texture2D(${BasicProgram.inputTextureUniformName}3, ${BasicProgram.textureCoordinateVaryingName}1);
        vec4 blendedColor;
        if (blendMode == 1) {
            blendedColor = multiplyBlend(lipStickColor, uCf);
        } else if (blendMode == 2) {
            blendedColor = overlayBlend(lipStickColor, uCf);
        } else {
            blendedColor = normalBlend(lipStickColor, uCf);
        }
        lipStickColor = mix(lipStickColor, blendedColor, intensity);
    }
    gl_FragColor = lipStickColor;
}"""
    }

    // Each name must match a uniform declared in buildFragmentShader; an unmatched name yields -1,
    // which glUniform calls silently ignore.
    override fun queryLocations() {
        super.queryLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
        lutDimensionLocation = GLES20.glGetUniformLocation(programId,lutDimensionName)
        widthLocation = GLES20.glGetUniformLocation(programId,widthName)
        heightLocation = GLES20.glGetUniformLocation(programId,heightName)
        blendLocation = GLES20.glGetUniformLocation(programId,blendName)
        blendModeLocation = GLES20.glGetUniformLocation(programId,blendModeName)
    }

    // updateTextures runs before addTexture, so newly created texture names are bound rather than
    // stale zeros. Coordinates go in as mesh positions, then the frame's landmarks, then the fixed
    // TYPE_137 landmark template. The !! calls throw if no face parameter has been added; isReady
    // returns false in that case.
    override fun onPreDraw() {
        super.onPreDraw()
        updateTextures()
        clearCoordinates()
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!)
        addCoordinates(FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_137)!!.landmarks!!)
        // Adding textures in this order fixes the sampler numbers: textureId is 0, mask 1, colour
        // lookup 2, blend 3. A zero blendTexture does not affect output, because sampler 3 is read
        // only when blend is 1.0.
        clearTextures()
        addTexture(textureId)
        addTexture(maskTexture)
        addTexture(colorTexture)
        addTexture(blendTexture)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()

        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform1i(lutDimensionLocation, lutDimension)
        GLES20.glUniform1f(widthLocation,width3)
        GLES20.glUniform1f(heightLocation,height3)
        GLES20.glUniform1f(blendLocation,blend)
        GLES20.glUniform1i(blendModeLocation,blendMode)
    }

    // The blend image is optional; only a face and non-empty mask and colour paths are required.
    override fun isReady(): Boolean {
        return faceParameter != null && !maskPath.isNullOrEmpty() && !colorPath.isNullOrEmpty()
    }

    override fun applyIntensity(intensity: Float) {
        this.intensity = intensity
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    // Each path is compared with the stored one, so passing the same paths again marks nothing
    // dirty and nothing is re-decoded.
    fun setPaths(maskPath: String?, colorPath: String?, blendPath: String?) {
        if(maskPath != this.maskPath) {
            this.maskPath = maskPath
            maskDirty = true
        }
        if(colorPath != this.colorPath){
            this.colorPath = colorPath
            colorDirty = true
        }
        if(blendPath != this.blendPath){
            this.blendPath = blendPath
            blendDirty = true
        }
        // Recomputed on every call from the new blendPath, so a null or empty path turns blending
        // off even when the path itself did not change.
        blend = if(blendPath.isNullOrEmpty()) 0F else 1F
    }

    // Example: a 512 × 512 lookup image gives 262144 pixels, whose cube root rounds to a
    // lutDimension of 64.
    fun setSize(width: Float, height: Float) {
        width3 = width
        height3 = height
        // LUT dimension is the cube root of the lookup image's pixel count
        lutDimension = Math.round(Math.pow((width * height).toDouble(), 1.0 / 3.0)).toInt()
    }

    // Matching is exact and case-sensitive: "Multiply" gives 1 and "Overlay" gives 2. Any other
    // text, including "multiply", gives 0, the normal blend.
    fun setBlendMode(mode: String) {
        blendMode = when {
            TextUtils.equals(mode, "Multiply") -> 1
            TextUtils.equals(mode, "Overlay") -> 2
            else -> 0
        }
    }

    // Zeroing each name lets a later onPreDraw build fresh textures, since updateTextures treats 0
    // as missing.
    override fun destroy() {
        super.destroy()
        if(colorTexture != 0){
            GLES20.glDeleteTextures(1,intArrayOf(colorTexture),0)
            colorTexture = 0
        }
        if(blendTexture != 0){
            GLES20.glDeleteTextures(1,intArrayOf(blendTexture),0)
            blendTexture = 0
        }
        if(maskTexture != 0){
            GLES20.glDeleteTextures(1,intArrayOf(maskTexture),0)
            maskTexture = 0
        }
    }
}
