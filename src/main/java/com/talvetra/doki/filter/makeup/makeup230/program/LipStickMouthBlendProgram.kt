/*
 * Draws lipstick whose texture comes from two mouth images, on top of the lip blend pass. Callers
 * must pass exactly two image paths to setMouthTexturePaths before drawing, and isReady stays
 * false until they do. Each onPreDraw calls bindTextures and then rebuilds the list in a fixed
 * order: the frame, mouth image A, mouth image B, the lips texture and the lip mask. Any texture
 * whose id is still zero is loaded first.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import com.galravan.mdlog.MDLog
import com.talvetra.doki.filter.makeup.makeup230.utils.TextureUtils

/**
 * 唇纹路口红
 */
class LipStickMouthBlendProgram(elementsArray: ShortArray) : LipStickBlendProgram(elementsArray) {

    // 唇部纹理路径，需要两张
    private var mouthTexPath: ArrayList<String>? = null

    /**
     * Both ids stay zero until the first onPreDraw. Only A is checked there, so B is always loaded
     * in the same step.
     */
    private var mouthTextureA = 0
    private var mouthTextureB = 0

    override fun onPreDraw() {
        bindTextures()
        clearTextures()
        addTexture(textureId)
        // The !! reads throw if no paths were set; isReady guards against this only if callers
        // check it first.
        if (mouthTextureA == 0) {
            mouthTextureA = TextureUtils.loadTexture(mouthTexPath!![0])
            mouthTextureB = TextureUtils.loadTexture(mouthTexPath!![1])
        }
        if (getLipMaskTextureId() == 0) {
            val textureWrapper = TextureUtils.loadTextureWrapperFromAssets("makeup/lipmask.png")
            setLipMaskTextureId(textureWrapper.textureId)
            setLipsHeight(textureWrapper.width)
            setLipsWidth(textureWrapper.height)
        }
        // The lips texture and its size are stored through shared setters, so the asset is read
        // once and reused on later frames.
        if (getLipsTextureId() == 0) {
            val textureWrapper = TextureUtils.loadTextureWrapperFromAssets("makeup/lips_mask230.png")
            setLipsTextureId(textureWrapper.textureId)
            setLipsHeight(textureWrapper.height)
            setLipsWidth(textureWrapper.width)
        }
        if (getNoiseTextureId() == 0) {
            val textureWrapper = TextureUtils.loadTextureWrapperFromAssets("makeup/lips_noise.png")
            setNoiseTextureId(textureWrapper.textureId)
            setNoiseHeight(textureWrapper.height)
            setNoiseWidth(textureWrapper.width)
        }
        // The shader samplers rely on this order following the frame added above: mouth A, mouth
        // B, lips, lip mask.
        addTexture(mouthTextureA)
        addTexture(mouthTextureB)
        addTexture(getLipsTextureId())
        addTexture(getLipMaskTextureId())
    }

    override fun isReady(): Boolean {
        return faceParameter != null && !mouthTexPath.isNullOrEmpty()
    }

    /**
     * Any list that does not have exactly two entries is logged and ignored, and the previously
     * stored paths stay in effect.
     */
    fun setMouthTexturePaths(path: ArrayList<String>) {
        if (path.isEmpty() || path.size != 2) {
            MDLog.e("LipStickMouthBlendProgram", "path.size != 2")
            return
        }
        mouthTexPath = path
    }
}
