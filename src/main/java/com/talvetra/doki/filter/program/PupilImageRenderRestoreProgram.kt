/*
 * Redraws the frame's input texture through the face mesh coordinates of a FaceParameter, writing
 * each sampled colour with alpha forced to 1. onPreDraw replaces the coordinates with the first
 * two arrays of faceArray137 and the single texture with textureId. isReady guards the !! on
 * faceParameter.
 */
package com.talvetra.doki.filter.program

import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.entity.FaceParameter

class PupilImageRenderRestoreProgram : BasicProgram(1, 1), SingleFaceParameterInterface {

    private var faceParameter: FaceParameter? = null

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun isReady(): Boolean {
        return faceParameter != null
    }

    override fun onPreDraw() {
        super.onPreDraw()
        // When faceArray137 is null, the previous coordinates and textures are kept.
        faceParameter!!.faceArray137?.also { arrayList ->
            clearCoordinates()
            addCoordinates(arrayList[0])
            addCoordinates(arrayList[1])
            clearTextures()
            addTexture(textureId)
        }
    }

    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${BasicProgram.inputTextureUniformName}0;
varying vec2 ${BasicProgram.textureCoordinateVaryingName}0;
void main() {
    vec4 result = texture2D(${BasicProgram.inputTextureUniformName}0, ${BasicProgram.textureCoordinateVaryingName}0);
    result.a = 1.0;
    gl_FragColor = result;
}
"""
    }
}
