/*
 * Renders the pupil effect in two passes and keeps the result in its own framebuffer. A split pass
 * built from the 230-point triangulation first renders the eye area from the same input texture.
 * This pass then combines that output, a pupil mask image and the original frame. Intensity, mask
 * path, face and CV info are all forwarded to the split pass, while texture binding calls go to
 * both programs. pupilTextureId exposes the result and can be read only after render has run once.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.opengl.GLES20
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.makeup.makeup230.utils.TextureUtils
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.GLFrameBuffer

/**
 * 瞳孔处理
 */
open class PupilProgram(elementsArray: ShortArray?) : EyesAreaProgram(elementsArray, 3, 2) {
    /**
     * Created on first use; the !! reads throw if the triangulation entity or its indexes are
     * null.
     */
    private val eyesAreaSplitProgram by lazy {
        val entity = FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)
        EyesAreaSplitProgram(entity!!.indexes!!)
    }
    private var pupilMaskTextureId = 0
    private var pupilFrameBuffer: GLFrameBuffer? = null

    override fun getProgramType(): Int {
        return MakeupBaseProgram.intensityIndex
    }

    /**
     * Sampler order matters to the shader: 0 is the split-pass output, 1 the pupil mask and 2 the
     * original frame.
     */
    override fun onPreDraw() {
        super.onPreDraw()

        if (pupilMaskTextureId == 0) {
            pupilMaskTextureId = TextureUtils.loadTextureFromAssets("makeup/pupilMask.png")
        }
        bindTextures()
        clearTextures()
        addTexture(eyesAreaSplitProgram.getFrameBufferTextureId())
        addTexture(pupilMaskTextureId)
        addTexture(textureId)
    }

    /**
     * The split colour is scaled by the mask's red channel and laid over the frame. With mask 0.5
     * and split colour (0.8,0.2,0.2,1), src becomes (0.4,0.1,0.1,0.5); over a frame of 0.2 grey
     * the red channel is 0.4 + 0.2 × 0.5 = 0.5.
     */
    override val fragmentShaderSource: String
        get() = """precision highp float;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
uniform sampler2D ${inputTextureUniformName}2;
void main(void){
    vec4 src = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    float alpha = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1).r;
    vec4 color = texture2D(${inputTextureUniformName}2, ${textureCoordinateVaryingName}0);
    src = src * alpha;
    vec4 dst = vec4(clamp(src.rgb+color.rgb*(1.0-src.a),0.0,1.0),1.0);
    gl_FragColor = dst;
}"""

    /**
     * Only the face is required here, because the mask path is held by the split pass.
     */
    override fun isReady(): Boolean {
        return faceParameter != null
    }

    override fun bindTexture(index: Int) {
        super.bindTexture(index)
        eyesAreaSplitProgram.bindTexture(index)
    }

    override fun setTextureUnit(index: Int) {
        super.setTextureUnit(index)
        eyesAreaSplitProgram.setTextureUnit(index)
    }

    override fun destroy() {
        super.destroy()
        eyesAreaSplitProgram.destroy()
        pupilFrameBuffer?.destroy()
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        super.addFaceParameter(faceParameter)
        eyesAreaSplitProgram.addFaceParameter(faceParameter)
    }

    /**
     * Only the split pass receives the intensity; this pass's own intensity value is left
     * unchanged.
     */
    override fun applyIntensity(intensity: Float) {
        eyesAreaSplitProgram.applyIntensity(intensity)
    }

    /**
     * The split pass must render first so that its framebuffer texture holds this frame's eye area
     * before this pass samples it.
     */
    override fun render() {
        eyesAreaSplitProgram.textureId = textureId
        eyesAreaSplitProgram.render()

        // The framebuffer is created once, sized from the first render, and setup throws if GL
        // reports it incomplete.
        if (pupilFrameBuffer == null) {
            pupilFrameBuffer = GLFrameBuffer(width, height)
            pupilFrameBuffer!!.initFrameBuffer(width, height)

            val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw RuntimeException(
                    this.toString() + ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError()
                )
            }
        }

        // Draws into the pupil framebuffer, then rebinds framebuffer 0 so later passes draw to the
        // default target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, pupilFrameBuffer!!.getFrameBuffer()[0])
        clearViewport()
        super.render()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * The path goes only to the split pass, so this object's own mask state stays unset.
     */
    override fun setMaskPath(path: String) {
        eyesAreaSplitProgram.setMaskPath(path)
    }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        super.setMMCVInfo(cvInfo)
        eyesAreaSplitProgram.setMMCVInfo(cvInfo)
    }

    /**
     * Throws before the first render because the framebuffer does not exist yet.
     */
    open val pupilTextureId: Int
        get() = pupilFrameBuffer!!.getTexture()[0]
}
