/*
 * Runs a list of shader programs as one filter stage on top of BasicFilter. drawSub lets a
 * subclass edit the list, then dispatches each ready program, expanding GroupProgram members
 * recursively. Without overlay, programs render straight into the currently bound framebuffer.
 * With overlay, each program renders into a private framebuffer, and overlayProgram blends that
 * framebuffer's texture onto the inherited glFrameBuffer. A shared lock keeps list edits, drawing
 * and size updates from overlapping.
 */
package com.talvetra.doki.filter.basic

import android.opengl.GLES20
import android.util.Log
import com.talvetra.doki.filter.program.NormalOverlayProgram
import project.android.imageprocessing.GLFrameBuffer
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 对于一些OpenGL滤镜操作的封装，隐藏其内部的OpenGL代码，方便使用和整体编程
 */
abstract class BasicProgramFilter (private val useOverlay : Boolean = false) : BasicFilter() {

    /**
     * Guards programs in addProgram, destroyPrograms, drawSub and newTextureReady.
     */
    private val lock = Object()

    /**
     * Built on first access; destroy touches it only when useOverlay is set, so a filter without
     * overlay never creates it.
     */
    val overlayProgram: NormalOverlayProgram by lazy {
        val program =  NormalOverlayProgram(1, 2)
        program.setDrawMode(GLES20.GL_TRIANGLE_STRIP)
        program.strength = 1f
        program.alpha = 1f
        program
    }

    var programs = mutableListOf<AbsBasicProgram>()

    /**
     * Private render target for the overlay path, sized to the filter and rebuilt by initFBO.
     */
    protected var frameBuffer : GLFrameBuffer? = null
        private set

    override fun destroy() {
        super.destroy()
        destroyPrograms()
        if( useOverlay ) {
            overlayProgram.destroy()
        }
        frameBuffer?.apply {
            this.destroy()
            this@BasicProgramFilter.frameBuffer = null
        }
    }

    override fun drawSub() {
        super.drawSub()
        if( !shouldDraw() ) return
        // Without overlay, a missing frame buffer is built here, but only once both sizes are
        // nonzero.
        if( !useOverlay && (frameBuffer == null || frameBuffer!!.getFrameBuffer() == null) ) {
            if( this.width == 0 || this.height == 0 ) return
            initFBO()
        }
        synchronized( lock ) {
            // Called under the lock on every frame, so a subclass may reorder or edit the list
            // before it is drawn.
            onPrepareDrawList( programs )
            programs.forEachIndexed { index, basicProgram ->
                if( basicProgram.isReady() ) {
                    dispatchProgram( basicProgram, index )
                }
            }
        }
    }

    /**
     * Replaces any old frameBuffer with one of the current size. The status check covers whichever
     * framebuffer is bound after initFrameBuffer and throws if that framebuffer is incomplete.
     */
    override fun initFBO() {
        super.initFBO()
        if( frameBuffer != null ) {
            frameBuffer!!.destroy()
        }
        frameBuffer = GLFrameBuffer( width, height )
        frameBuffer!!.initFrameBuffer( width, height )

        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if( status != GLES20.GL_FRAMEBUFFER_COMPLETE ) throw RuntimeException( toString() + ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError())
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
    }

    open fun shouldDraw(): Boolean {
        return true
    }

    open fun onPrepareDrawList(drawlist: MutableList<AbsBasicProgram>) {

    }

    /*******加锁*****/
    fun addProgram( program: BasicProgram ) {
        Log.d("MMEdiaSDK", "[BasicProgramFilter addProgram] add program into list (" + program::class.java.name)
        synchronized( lock ) {
            // Duplicates, judged by equals, are ignored.
            if (programs.contains(program)) return
            programs.add(program)
        }
    }

    fun destroyPrograms() {
        Log.d("MMEdiaSDK", "[BasicProgramFilter clearProgram] clear all program")
        synchronized( lock ) {
            programs.forEach { program ->
                program.destroy()
            }
            programs.clear()
        }
    }

    /**
     * Overlay path: clear and render into frameBuffer, then bind the inherited glFrameBuffer and
     * blend frameBuffer's texture onto it, so programs stack in list order.
     */
    protected open fun drawProgram( basicProgram: BasicProgram, index: Int ) {
        if( !basicProgram.isReady() ) return
        if( useOverlay ) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.getFrameBuffer()[0])
            basicProgram.clearViewport()
            prepareProgram(basicProgram, index)
            basicProgram.render()
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glFrameBuffer!!.getFrameBuffer()[0])
            drawOverlay(basicProgram, frameBuffer!!.getTexture()[0])
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        } else {
            prepareProgram(basicProgram, index)
            basicProgram.render()
        }
    }


    open fun prepareProgram( program : BasicProgram, index: Int ) {
        // With overlay the program reads textOutID, otherwise texture_in; passTexture receives
        // texture_in only for programs that set usesInputTexture.
        program.textureId = if( useOverlay ) textOutID else texture_in
        if( program.usesInputTexture ) {
            program.passTexture = texture_in
        }
    }

    override fun newTextureReady(i: Int, renderer: GLTextureOutputRenderer?, z: Boolean) {
        // The renderer must be non-null. Its size reaches every program, and the overlay program
        // when used, before BasicFilter handles the texture.
        synchronized( lock ) {
            programs.forEach { p ->
                p.setTextureUnit(renderer!!.width)
                p.bindTexture(renderer.height)
            }
            if( useOverlay ) {
                overlayProgram.setTextureUnit(renderer!!.width)
                overlayProgram.bindTexture(renderer.height)
            }
        }
        super.newTextureReady(i, renderer, z)
    }

    fun drawOverlay( basicProgram: BasicProgram, overlayTextureId: Int ) {
        GLES20.glViewport(0, 0, width, height)
        GLES20.glEnable(GLES20.GL_BLEND)
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends premultiplied-alpha output over what
        // glFrameBuffer already holds.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        overlayProgram.setDrawMode(GLES20.GL_TRIANGLE_STRIP)
        overlayProgram.textureId = overlayTextureId
        overlayProgram.render()
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    /**
     * Group members receive the group's index, and nested groups are walked without their own
     * isReady check; other AbsBasicProgram types are skipped.
     */
    protected fun dispatchProgram( basicProgram: AbsBasicProgram, index: Int ) {
        if( basicProgram is BasicProgram ) {
            drawProgram( basicProgram, index )
        } else if( basicProgram is GroupProgram ) {
            basicProgram.programs.forEach {
                dispatchProgram( it, index )
            }
        }
    }

}
