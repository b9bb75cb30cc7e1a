/*
 * Registers as an Agora video frame observer and reports fixed preferences for format, frame
 * position, rotation, mirroring and process mode. It only inspects frames in the capture callback.
 * The pre-encode, media-player and render callbacks all return false without reading the frame.
 */
package com.jaldavia.service.impl.live.agora

import com.jaldavia.service.api.room.RoomConstants
import com.dalvenix.core.log.L

import io.agora.base.VideoFrame
import io.agora.rtc2.video.IVideoFrameObserver

class AgoraBeautyVideoFrame : IVideoFrameObserver {

    companion object {
        private const val TAG = "AgoraBeautyVideoFrame"
    }

    override fun getVideoFormatPreference(): Int = 0

    override fun getMirrorApplied(): Boolean = false

    override fun getObservedFramePosition(): Int = 1

    override fun getRotationApplied(): Boolean = false

    override fun getVideoFrameProcessMode(): Int = 1

    override fun onPreEncodeVideoFrame(type: Int, videoFrame: VideoFrame): Boolean = false

    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame, mediaPlayerId: Int): Boolean = false

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame): Boolean = false

    override fun onCaptureVideoFrame(type: Int, videoFrame: VideoFrame): Boolean {
        // The frame goes to processBeauty only when both RoomConstants flags are set. Otherwise
        // the callback returns true without touching the frame.
        return if (RoomConstants.autoOpenEnabled && RoomConstants.autoCloseEnabled) {
            processBeauty(videoFrame)
        } else {
            true
        }
    }

    /**
     * Reads the frame's buffer and logs it. It checks whether the buffer is a TextureBuffer, and
     * the result is always false.
     */
    private fun processBeauty(videoFrame: VideoFrame): Boolean {
        val buffer = videoFrame.buffer
        val textureBuffer = buffer is VideoFrame.TextureBuffer
        L.info(
            TAG,
            "processBeauty buffer: $buffer"
        )
        return false
    }
}
