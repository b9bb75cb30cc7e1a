/*
 * Chains makeup programs by alternating between two render targets on one framebuffer:
 * even-indexed programs write into glFrameBuffer's texture, odd ones into texture_in. Each program
 * reads the previous result through outputTextureId. newTextureReady seeds that id with the
 * incoming texture, so the first program reads the input. Pupil programs get an extra drawOverlay
 * pass onto the same attachment.
 */
package com.talvetra.doki.filter.makeup.makeup230

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.makeup.makeup230.program.PupilProgram
import project.android.imageprocessing.input.GLTextureOutputRenderer

open class MakeupBasicProgramFilter(isInputPassThrough: Boolean) : BasicProgramFilter(isInputPassThrough) {
    /**
     * Texture holding the latest result; the next program reads it, and getTextOutID reports it as
     * this filter's output.
     */
    private var outputTextureId = 0

    override fun getTextOutID(): Int {
        return outputTextureId
    }

    override fun drawProgram(basicProgram: BasicProgram, index: Int) {
        if (!basicProgram.isReady()) return
        // Alternating targets keeps a program from sampling the texture it writes to. For example,
        // index 0 writes glFrameBuffer's texture, index 1 reads that and writes texture_in, and
        // index 2 reads texture_in again.
        if (index % 2 == 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.getFrameBuffer()[0])
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, glFrameBuffer!!.getTexture()[0], 0)
            basicProgram.textureId = outputTextureId
            basicProgram.render()
            // drawOverlay is handed the pupil texture and draws it into the rebound framebuffer;
            // the attachment then becomes the output.
            if (basicProgram is PupilProgram) {
                outputTextureId = basicProgram.pupilTextureId
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.getFrameBuffer()[0])
                drawOverlay(basicProgram, outputTextureId)
                outputTextureId = glFrameBuffer!!.getTexture()[0]
            } else {
                outputTextureId = glFrameBuffer!!.getTexture()[0]
            }
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.getFrameBuffer()[0])
            // Odd indexes render into texture_in itself, replacing the input texture once earlier
            // passes have read it.
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture_in, 0)
            basicProgram.textureId = outputTextureId
            basicProgram.render()
            if (basicProgram is PupilProgram) {
                outputTextureId = basicProgram.pupilTextureId
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.getFrameBuffer()[0])
                drawOverlay(basicProgram, outputTextureId)
                outputTextureId = texture_in
            } else {
                outputTextureId = texture_in
            }
        }
    }

    override fun newTextureReady(textureId: Int, renderer: GLTextureOutputRenderer?, singleTextureMode: Boolean) {
        super.newTextureReady(textureId, renderer, singleTextureMode)
        // Set after the parent has handled the texture, so the chain starts from the new input
        // rather than the previous frame's result.
        outputTextureId = textureId
    }
}
