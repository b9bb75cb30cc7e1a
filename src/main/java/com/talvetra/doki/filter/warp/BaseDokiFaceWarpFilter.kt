/*
 * Base class for face-driven mesh warps that draw triangles from source texture coordinates to
 * destination positions. Subclasses choose through shouldWarp and getWarpMode whether to warp once
 * per stored face via findWarpPoint, or once from cvInfo via computeSingleWarpPoint. Each warp
 * renders into a private warpFrameBuffer, and copyToFrameBuffer then draws that result into the
 * filter's own frame buffer. In multiple mode each later face warps the previous output, so the
 * warps accumulate.
 */
package com.talvetra.doki.filter.warp

import android.opengl.GLES20
import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.entity.FaceParameter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import project.android.imageprocessing.GLFrameBuffer
import project.android.imageprocessing.filter.BasicFilter

abstract class BaseDokiFaceWarpFilter : BasicFilter(), FaceDetectInterface, MultipleFaceParameterInterface, SingleFaceParameterInterface {

    /**
     * drawSub compares getWarpMode against these values; a mode of 0 passes the frame through
     * unwarped.
     */
    companion object {

        private val MODE_NONE = 0

        var multipleMode = 0x1

        var singleMode = 0x2

        /**
         * Copies the value of multipleMode (1) at class initialization, so reassigning
         * multipleMode later does not change it.
         */
        var defaultWarpMode = multipleMode


    }


    /**
     * Null until addFaceParameter or applyFaceParameters runs; multiple mode in drawSub
     * dereferences it with !!, so it must be set before such a draw.
     */
    protected var faceParameters: Collection<FaceParameter>? = null
        private set
    protected var cvInfo: MMCVInfo? = null
        private set

    /**
     * Direct native-order buffers that are reused across frames and reallocated only when the mesh
     * float count changes.
     */
    private var positionByteBuffer: ByteBuffer? = null
    private var positionFloatBuffer: FloatBuffer? = null
    private var texCoordByteBuffer: ByteBuffer? = null
    private var texCoordFloatBuffer: FloatBuffer? = null
    /**
     * Separate target for the warp pass, because its source texture may be the base frame buffer's
     * own texture.
     */
    private var warpFrameBuffer: GLFrameBuffer? = null
    private var warpEnabled = false


    abstract fun shouldWarp(): Boolean

    val isWarpEnabled: Boolean
        get() = warpEnabled



    abstract fun findWarpPoint(faceParameter: FaceParameter): WarpPoint?

    override fun addFaceParameter(faceParameter: FaceParameter) {
        // Creates an ArrayList on first use, and duplicates are kept; the add needs the stored
        // collection to be mutable, while applyFaceParameters stores whatever it is given.
        if (faceParameters == null) {
            faceParameters = ArrayList()
        }
        (faceParameters!! as MutableCollection<FaceParameter>).add(faceParameter)
    }

    /**
     * Stores the caller's collection by reference, so changes the caller makes to it appear on the
     * next draw.
     */
    override fun applyFaceParameters(faceParameter: Collection<FaceParameter>) {
        faceParameters = faceParameter
    }


    abstract fun getWarpMode(): Int

    /**
     * Destroys the old warp buffer before building a new one at the current size. The status check
     * reads whichever framebuffer is bound at that moment and throws if it is incomplete.
     */
    override fun initFBO() {
        super.initFBO()
        if (warpFrameBuffer != null) {
            warpFrameBuffer?.destroy()
        }
        warpFrameBuffer = GLFrameBuffer(getWidth(), getHeight())
        warpFrameBuffer?.initFrameBuffer(getWidth(), getHeight())
        val glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (glCheckFramebufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw RuntimeException(this.toString() + ": Failed to set up render buffer with status " + glCheckFramebufferStatus + " and error " + GLES20.glGetError())
        }
    }

    var warpPoint: WarpPoint = WarpPoint()

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        this.cvInfo = cvInfo
    }


    /**
     * Draws textureID as a four-vertex triangle strip into the base frame buffer with this
     * filter's program, so the warped image becomes this filter's output. A stride of 8 means two
     * floats per vertex.
     */
    private fun copyToFrameBuffer(textureID: Int) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glFrameBuffer!!.getFrameBuffer()!![0])
        GLES20.glViewport(0, 0, getWidth(), getHeight())
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha)
        GLES20.glUseProgram(programHandle)
        // Set the sampler texture unit to our fbo's color texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID)
        GLES20.glUniform1i(textureHandle, 0)
        renderVertices?.position(0)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices)
        GLES20.glEnableVertexAttribArray(positionHandle)
        textureVertices?.position(0)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureVertices)
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // disable attrib array
        disableShaderAttributes()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }


    /**
     * Draws nothing when either point array is missing, or when the warp buffer is absent and the
     * size is still 0; otherwise it lazily calls initFBO.
     */
    private fun warpTexture(textureID: Int, warpPoint: WarpPoint) {
        if (warpPoint.srcPoints == null || warpPoint.dstPoint == null) {
            return
        }
        if (warpFrameBuffer == null) {
            if (getWidth() == 0 || getHeight() == 0) {
                return
            }
            initFBO()
        }
        if (warpFrameBuffer?.getFrameBuffer() == null) {
            if (getWidth() == 0 || getHeight() == 0) {
                return
            }
            initFBO()
        }
        //渲染到 warpframebuffer 去
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, warpFrameBuffer!!.getFrameBuffer()!![0])
        GLES20.glViewport(0, 0, getWidth(), getHeight())
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID)
        GLES20.glUniform1i(textureHandle, 0)
        GLES20.glUseProgram(programHandle)
        // Both arrays are flat x,y pairs drawn as GL_TRIANGLES, and the vertex count comes from
        // srcPoints, so dstPoint needs at least as many floats. For example, 36 floats give 18
        // vertices, which is 6 triangles.
        val warpPoints = warpPoint.srcPoints!!
        val vCount = (warpPoints.size / 2)
        val texCoords: FloatArray? = warpPoint.srcPoints
        val positions: FloatArray = warpPoint.dstPoint!!
        // Capacity is counted in bytes, four per float; 36 floats need a 144-byte buffer, which is
        // kept while the count stays 36.
        if (positionByteBuffer == null || positionByteBuffer?.capacity() != positions.size * 4) {
            positionByteBuffer = ByteBuffer.allocateDirect(positions.size * 4)
            positionByteBuffer!!.order(ByteOrder.nativeOrder())
            positionFloatBuffer = positionByteBuffer!!.asFloatBuffer()
        }
        positionFloatBuffer!!.clear()
        positionFloatBuffer!!.position(0)
        positionFloatBuffer!!.put(positions)
        positionFloatBuffer!!.position(0)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, positionFloatBuffer)
        GLES20.glEnableVertexAttribArray(positionHandle)
        if (texCoordByteBuffer == null || texCoordByteBuffer?.capacity() != texCoords!!.size * 4) {
            texCoordByteBuffer = ByteBuffer.allocateDirect(texCoords!!.size * 4)
            texCoordByteBuffer!!.order(ByteOrder.nativeOrder())
            texCoordFloatBuffer = texCoordByteBuffer!!.asFloatBuffer()
        }
        texCoordFloatBuffer!!.clear()
        texCoordFloatBuffer!!.position(0)
        texCoordFloatBuffer!!.put(texCoords)
        texCoordFloatBuffer!!.position(0)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordFloatBuffer)
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vCount)
        disableShaderAttributes()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }





    /**
     * Falls back to the plain super.drawSub whenever no warp is produced, so a frame is drawn in
     * every shown branch except an unknown mode value.
     */
    override fun drawSub() {
        if (!shouldWarp()) {
            super.drawSub()
            return
        }
        val curMode: Int = getWarpMode()
        if (curMode == MODE_NONE) {
            //用户不需要处理
            super.drawSub()
        } else if (curMode == multipleMode) {
            // The first successful warp reads texture_in, and each later one reads the base frame
            // buffer texture where the previous copy landed. A final drawCount of 0, for an empty
            // collection or all-null points, draws the unwarped input instead.
            var drawCount = 0
            faceParameters!!.forEach() { face ->
                val point = findWarpPoint(face)
                if (point?.srcPoints != null && point.dstPoint != null) {
                    warpTexture(if (drawCount == 0) this.texture_in else this.glFrameBuffer!!.getTexture()!![0], point)
                    copyToFrameBuffer(warpFrameBuffer!!.getTexture()!![0])
                    drawCount++
                }
            }
            if (drawCount == 0) {
                super.drawSub()
            }

        } else if (curMode == singleMode) {
            // Single mode warps once from texture_in and ignores faceParameters.
            val warpPoint: WarpPoint? = computeSingleWarpPoint(cvInfo)
            if (warpPoint?.srcPoints == null || warpPoint?.dstPoint == null) {
                super.drawSub()
            } else {
                warpTexture(texture_in, warpPoint)
                copyToFrameBuffer(warpFrameBuffer!!.getTexture()!![0])
            }
        }

    }

    /**
     * The default null sends single mode to super.drawSub, so a subclass returning singleMode
     * overrides this to get a warp.
     */
    open fun computeSingleWarpPoint(cvInfo: MMCVInfo?): WarpPoint? {
        return null
    }


    /**
     * Nulling the buffer lets a later warpTexture rebuild it through initFBO.
     */
    override fun destroy() {
        super.destroy()
        if (warpFrameBuffer != null) {
            warpFrameBuffer!!.destroy()
            warpFrameBuffer = null
        }
    }
}
