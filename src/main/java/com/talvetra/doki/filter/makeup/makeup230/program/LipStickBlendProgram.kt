/*
 * Collects the textures for a lip-colour blend pass and reports the lips scale as its blend mode.
 * The lip mask and noise images are loaded from assets only while their stored ids are zero, so
 * later calls reuse them.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import com.talvetra.doki.filter.makeup.makeup230.utils.TextureUtils

/**
 * 模板唇(用于颜色混合)
 */
open class LipStickBlendProgram(elementsArray: ShortArray) : LipStickProgram(elementsArray) {

    override fun getBlendMode(): Float
        = getLipsScale().toFloat()

    /**
     * Appends to the list without any check, so the position of each call decides the texture
     * slot.
     */
    override fun addTexture(textureId: Int) {
        textures.add(textureId)
    }

    override fun loadTextures() {
        if (usesMask) {
            addTexture(maskTextureId)
        }
        // Id 0 is added in this position so the lip mask that follows stays at the slot after it.
        addTexture(0)
        if (getLipMaskTextureId() == 0) {
            setLipMaskTextureId(TextureUtils.loadTextureFromAssets("makeup/lipmask.png"))
        }
        // The noise texture is loaded and its size recorded here, but only the lip mask is added
        // to this pass's list.
        if (getNoiseTextureId() == 0) {
            val textureWrapper = TextureUtils.loadTextureWrapperFromAssets("makeup/lips_noise.png")
            setNoiseTextureId(textureWrapper.textureId)
            setNoiseHeight(textureWrapper.height)
            setNoiseWidth(textureWrapper.width)
        }
        addTexture(getLipMaskTextureId())
    }

}
