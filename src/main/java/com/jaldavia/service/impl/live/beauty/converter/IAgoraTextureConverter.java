/*
 * Shared contract of both frame converters; convert yields a texture id, or -1 when a converter
 * cannot produce one.
 */
package com.jaldavia.service.impl.live.beauty.converter;

import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;

/**
 *  纹理转换接口
 */
public interface IAgoraTextureConverter {

    AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState getConvertState();

    TextureBufferHelper getTextureBufferHelper();

    int convert(VideoFrame videoFrame, boolean mirror);
}
