/*
 * Blends an image texture and a mask texture over the input frame. It uses EyesAreaBlendProgram
 * with three coordinate sets from faceArray137 and a blend mode named by blendPath. prepareProgram
 * loads the textures through ImageUtils.decodeMMCVImage when they are needed. An existing texture
 * id is refilled when its dirty flag is set; otherwise a new texture is created. destroy deletes
 * both textures. shouldDraw requires initialized plus a face parameter whose makeup layers hold
 * layerKey with a value above zero.
 */
package com.talvetra.doki.filter.makeup.normal

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.program.EyesAreaBlendProgram
import com.talvetra.doki.media.constant.MakeupStyle
import com.talvetra.doki.media.entity.FaceParameter

class EyesAreaBlendFilter : BasicProgramFilter() {

    private var faceParameter: FaceParameter? = null
    private val layerKey = MakeupStyle.eyeBlendType
    private var imagePath = ""
    private var maskPath = ""
    private var blendPath = ""
    private var imageTexture: Int = 0
    private var maskTexture: Int = 0
    private val blendProgram = EyesAreaBlendProgram()
    private var initialized: Boolean = false

    /**
     * A dirty flag makes loadTextures upload fresh data into the existing texture id instead of
     * creating a new one.
     */
    private var imageDirty = false
    private var maskDirty = false

    init {
        addProgram(blendProgram)
    }

    private fun loadTextures() {
        // An empty path skips loading. A texture id of 0 means no texture exists yet, so one is
        // created.
        if (!TextUtils.isEmpty(imagePath) && (imageTexture == 0 || imageDirty)) {
            val info = MMFrameInfo()
            ImageUtils.decodeMMCVImage(info, imagePath)
            if (imageTexture != 0) {
                TextureHelper.loadDataToTexture(imageTexture, info)
            } else {
                imageTexture = TextureHelper.bitmapToTexture(info)
            }
            imageDirty = false
        }
        if (!TextUtils.isEmpty(maskPath) && (maskTexture == 0 || maskDirty)) {
            val info = MMFrameInfo()
            ImageUtils.decodeMMCVImage(info, maskPath)
            if (maskTexture != 0) {
                TextureHelper.loadDataToTexture(maskTexture, info)
            } else {
                maskTexture = TextureHelper.bitmapToTexture(info)
            }
            maskDirty = false
        }
    }

    override fun destroy() {
        super.destroy()
        // Ids are reset to 0 after deletion, so a later loadTextures would create new textures
        // rather than refill deleted ones.
        if (imageTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(imageTexture), 0)
            imageTexture = 0
        }

        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
    }

    override fun shouldDraw(): Boolean {
        if (!initialized) return false;
        faceParameter?.also {
            if (!it.makeUp.layers.containsKey(layerKey)) {
                return false;
            }
            // A missing or null value counts as 0f. For example, a value of 0.3 draws, while 0 or
            // a negative value does not.
            if ((it.makeUp.layers[layerKey]?.value ?: 0f) <= 0f) {
                return false;
            }
            return true;
        }
        return false
    }

    override fun prepareProgram(program: BasicProgram, index: Int) {
        loadTextures()

        blendProgram.setBlendMode(blendPath)
        blendProgram.clearCoordinates()
        // faceParameter and faceArray137 must be non-null with at least three entries here, or the
        // !! and indexing throw.
        blendProgram.addCoordinates(faceParameter!!.faceArray137!![0])
        blendProgram.addCoordinates(faceParameter!!.faceArray137!![1])
        blendProgram.addCoordinates(faceParameter!!.faceArray137!![2])
        // Cleared first so each pass adds exactly these three textures, in the order input, image,
        // mask.
        blendProgram.clearTextures()
        blendProgram.addTexture(texture_in)
        blendProgram.addTexture(imageTexture)
        blendProgram.addTexture(maskTexture)
    }
}
