/*
 * Delays the filter's output by a fixed number of frames, using a first-in-first-out queue of
 * framebuffers. Each drawFrame renders the current input into a buffer at the tail of the queue
 * and sends the texture at the head to every target. While the queue is filling, targets keep
 * receiving the first captured frame. Once the queue is full, the oldest buffer is reused for the
 * newest frame. initFBO must run before drawFrame, because it creates the queue and drawFrame
 * returns early while the queue is null.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import android.opengl.GLES20
import android.util.Log
import java.util.ArrayDeque
import java.util.Queue
import project.android.imageprocessing.GLFrameBuffer
import project.android.imageprocessing.filter.BasicFilter

/**
 * 延迟滤镜
 */
class DelayFilter : BasicFilter() {

    /**
     * Upper bound on the number of buffers in the queue, and so on the delay in frames.
     */
    private var delayCount = 10

    private var frameQueue: Queue<GLFrameBuffer>? = null

    /**
     * With shouldClear, draws the current input into buffer's framebuffer over the background
     * color. With shouldNotify, passes buffer's texture to each target while holding listLock.
     * drawFrame sets one flag per call, so rendering a frame and sending a frame stay separate
     * steps.
     */
    private fun outputBuffer(
        buffer: GLFrameBuffer, shouldClear: Boolean,
        shouldNotify: Boolean
    ) {
        // Does nothing until the filter has a nonzero size, so no drawing and no notification
        // happen.
        if (width == 0 || height == 0) {
            return
        }
        if (shouldClear) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buffer.frameBuffer[0])
            GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            drawSub()
            // Rebinds the default framebuffer so that later drawing does not land in the queued
            // buffer.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }
        if (shouldNotify) {
            synchronized(listLock) {
                for (`object` in targets) {
                    `object`?.newTextureReady(buffer.texture[0], this, true)
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Frees each buffer's GL resources before clearing the queue; the emptied queue is kept,
        // since initFBO only creates one when it is null.
        if (frameQueue != null) for (buffer in frameQueue!!) {
            buffer.destroy()
        }
        frameQueue?.clear()
    }

    override fun drawFrame() {
        if (frameQueue == null) {
            return
        }
        if (frameQueue!!.size < delayCount) {
            //将新的帧推进队列
            val newBuffer = createFrameBuffer()
            // A failed allocation is only logged: the queue does not grow this frame, but the
            // current head is still sent on.
            if (newBuffer == null) {
                Log.v("DelayFilter", "createfbo failed")
            } else {
                outputBuffer(newBuffer, true, false)
                frameQueue!!.add(newBuffer)
            }
            //将队列头部的帧传递给后面的滤镜
            val buffer = frameQueue!!.peek()
            if (buffer != null) {
                outputBuffer(buffer, false, true)
            }
        } else if (frameQueue!!.size == delayCount) {//复用队列中最旧的buffer绘制新帧, 再把队列头部的帧传递给后面的滤镜
            val buffer = frameQueue!!.poll()
            outputBuffer(buffer, true, false)
            frameQueue!!.add(buffer)
            val buffer2 = frameQueue!!.peek()
            outputBuffer(buffer2, false, true)
        }
    }

    override fun initFBO() {
        super.initFBO()
        if (frameQueue == null) {
            frameQueue = ArrayDeque()
        }
    }

    /**
     * Allocates a width by height framebuffer, then checks the status of whatever framebuffer is
     * bound after initFrameBuffer; an incomplete result is destroyed and null is returned.
     */
    fun createFrameBuffer(): GLFrameBuffer? {
        val frameBuffer = GLFrameBuffer(width, height)
        frameBuffer.initFrameBuffer(width, height)
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        return if (status == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            frameBuffer
        } else {
            frameBuffer.destroy()
            null
        }
    }
}
