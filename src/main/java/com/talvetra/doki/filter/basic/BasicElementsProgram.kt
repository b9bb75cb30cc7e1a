/*
 * A GL program that draws indexed triangles from a short index array, but only when the face data
 * set through setMMCVInfo reports at least one face. The index buffer is refilled whenever the
 * vertex buffers are bound.
 */
package com.talvetra.doki.filter.basic

import android.opengl.GLES20

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.media.utils.OpenGLUtils

import java.nio.ShortBuffer

abstract class BasicElementsProgram(shortArray: ShortArray, width: Int, height: Int) :
    BasicProgram(width, height), FaceDetectInterface {

    protected var indices: ShortArray = shortArray
    protected var indexBuffer: ShortBuffer? = null
    protected var mmcvInfo: MMCVInfo? = null
        private set

    override fun bindVertexBuffers() {
        super.bindVertexBuffers()
        // Refilled from indices at each bind, so a new index array takes effect at the next bind.
        indexBuffer = OpenGLUtils.putShortBuffer(indexBuffer, indices)
    }

    override fun draw() {
        if (!isReady()) return
        // Nothing is drawn until face data is set or while it reports zero faces.
        mmcvInfo?.let {
            if (it.faceCount == 0) return
            GLES20.glUseProgram(programId)
            onPreDraw()
            bindDrawResources()
            // Draws every index as triangles, so the array length should be a multiple of three.
            GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,
                indices.size,
                GLES20.GL_UNSIGNED_SHORT,
                indexBuffer
            )
            disableAttributes()
        }
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        this.mmcvInfo = mmcvInfo
    }
}
