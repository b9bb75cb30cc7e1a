/*
 * Adds a first pass in front of BasicFilter's drawing. Programs are drawn into passFrameBuffer,
 * and that buffer's texture replaces texture_in before the inherited drawFrame runs. initFBO
 * builds the parent buffers plus a passFrameBuffer of the same size without a depth buffer.
 */
package com.talvetra.doki.filter.basic

import android.opengl.GLES20
import project.android.imageprocessing.GLFrameBuffer

abstract class BasicTwoPassProgramFilter : BasicProgramFilter() {

    private var passFrameBuffer : GLFrameBuffer? = null

    override fun destroy() {
        super.destroy()
        passFrameBuffer?.apply {
            this.destroy()
            passFrameBuffer = null
        }
    }

    override fun drawFrame() {

        // Builds the buffers lazily and skips the frame while width or height is still 0.
        if( passFrameBuffer == null || passFrameBuffer!!.getFrameBuffer() == null ) {
            if( this.width == 0 || this.height == 0 ) return
            initFBO()
        }
        GLES20.glBindFramebuffer( GLES20.GL_FRAMEBUFFER, passFrameBuffer!!.getFrameBuffer()[0] )

        // Unbinds passFrameBuffer and returns when there is no input texture.
        if( texture_in == 0 ) {
            GLES20.glBindFramebuffer( GLES20.GL_FRAMEBUFFER, 0 )
            return
        }

        drawSub()

        GLES20.glBindFramebuffer( GLES20.GL_FRAMEBUFFER, 0 )

        // The inherited pass now reads the first-pass result as its input texture.
        texture_in = passFrameBuffer!!.getTexture()[0]
        super.drawFrame()
    }

    override fun initFBO() {
        super.initFBO()

        if( passFrameBuffer != null ) {
            passFrameBuffer!!.destroy()
        }

        passFrameBuffer = GLFrameBuffer( width, height )
        passFrameBuffer!!.setDepthBufferEnabled( false )
        passFrameBuffer!!.initFrameBuffer( width, height )


        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if( status != GLES20.GL_FRAMEBUFFER_COMPLETE ) throw RuntimeException( toString() + ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError())
    }

}
