/*
 * Turns CPU-side video frames into a GL texture. convertToNv12 builds interleaved 4:2:0 bytes on
 * the calling thread, then processFrame runs on the TextureBufferHelper's GL thread, splits them
 * into Y and chroma buffers, uploads them through ImageTransform with the frame rotation and
 * mirror flag, and lets the listener replace the texture id. Teardown is deferred to the GL
 * thread: a frame that finds convertState at START_DESTROY marks it DESTROYED and releases the
 * listener, transform, helper and buffer.
 */
package com.jaldavia.service.impl.live.beauty.converter;

import com.jaldavia.service.impl.live.beauty.utils.ImageTransform;
import com.jaldavia.service.impl.live.beauty.utils.TimeComputer;

import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.YuvHelper;
import io.agora.rtc2.gl.EglBaseProvider;

import java.nio.ByteBuffer;

/**
 *  Buffer模式下,实现纹理转换接口
 */
public class AgoraNV21BufferConverter implements IAgoraTextureConverter{

  private static final String TAG = AgoraNV21BufferConverter.class.getName();
  private TextureBufferHelper textureBufferHelper = null;
  private ImageTransform imageTransform;
  /**
   * Direct buffer reused across frames and reallocated only when the frame size changes.
   */
  private ByteBuffer yuvBuffer = null;
  private volatile AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState convertState = AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState.INIT;
  private final TimeComputer timeComputer = new TimeComputer(TAG);
  private AgoraVideoFrameConvertListener convertListener;

  public AgoraNV21BufferConverter(AgoraVideoFrameConvertListener convertListener) {
    this.convertListener = convertListener;
    if (textureBufferHelper == null) {
      // The helper's GL thread gets its EGL context from the SDK's root EGL context; the listener
      // is told once it exists.
      textureBufferHelper = TextureBufferHelper.create("tencentBeautyRender", EglBaseProvider.instance().getRootEglBase().getEglBaseContext());
      imageTransform = new ImageTransform();
      if (convertListener != null) {
        convertListener.onGLContextCreated();
      }
    }
  }

  @Override
  public AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState getConvertState() {
    return convertState;
  }

  @Override
  public TextureBufferHelper getTextureBufferHelper() {
    return this.textureBufferHelper;
  }

  @Override
  public int convert(VideoFrame videoFrame, boolean mirror) {
    return convertFrame(videoFrame, mirror);
  }

  /**
   *  进行纹理回调
   * @param videoFrame
   * @param mirror
   * @return 纹理 ID，失败时为 -1
   */
  private int convertFrame(VideoFrame videoFrame, boolean mirror) {
    if (textureBufferHelper == null || imageTransform == null) {
      return -1;
    }
    timeComputer.start();

    // 转化为nv12格式数据
    byte[] nv12 = convertToNv12(videoFrame);
    if (nv12 == null) {
      return  -1;
    }
    VideoFrame.Buffer buffer = videoFrame.getBuffer();
    boolean isFrontCamera = videoFrame.getSourceType() == VideoFrame.SourceType.kFrontCamera;
    // 放在调用线程里面做
    return textureBufferHelper.invoke( ()->processFrame(buffer, nv12, isFrontCamera, mirror, videoFrame));
  }

  private void destroy() {
    if (convertListener != null) {
      convertListener.onDestroy2();
    }
    if (imageTransform != null) {
      imageTransform.release();
    }
    if (textureBufferHelper != null) {
      textureBufferHelper.dispose();
    }
    if (yuvBuffer != null) {
      yuvBuffer.clear();
      yuvBuffer = null;
    }
  }

  private byte[] convertToNv12(VideoFrame videoFrame) {
    VideoFrame.Buffer buffer = videoFrame.getBuffer();
    // 先转化为I420 格式在转化为 NV12
    VideoFrame.I420Buffer i420Buffer;
    boolean fromi420 = buffer instanceof VideoFrame.I420Buffer;
    if (fromi420) {
      i420Buffer = (VideoFrame.I420Buffer)buffer;
    } else {
      i420Buffer = buffer.toI420();
    }
    int width = i420Buffer.getWidth();
    int height = i420Buffer.getHeight();
    // Y plane plus two quarter-size chroma planes: 640x480 gives 307200 + 153600 = 460800 bytes.
    int capacity = (int)((width * height  * 3.0f / 2.0f) + 0.5f);
    // yuvBuff 是否可以分配一下
    if (yuvBuffer == null || yuvBuffer.capacity() != capacity) {
      if (yuvBuffer != null) {
        yuvBuffer.clear();
      }
      yuvBuffer = ByteBuffer.allocateDirect(capacity);
    }
    byte[] ans = new byte[capacity];
    // The V plane goes in the U argument slots and U in the V slots, so the chroma pairs come out
    // in swapped order.
    YuvHelper.I420ToNV12(i420Buffer.getDataY(), i420Buffer.getStrideY(),
        i420Buffer.getDataV(), i420Buffer.getStrideV(),
        i420Buffer.getDataU(), i420Buffer.getStrideU(),
        yuvBuffer, width, height
    );
    yuvBuffer.position(0);
    yuvBuffer.get(ans);
    // Only a buffer made by toI420 is released here; a frame's own I420 buffer stays with its
    // owner.
    if (!fromi420) {
      i420Buffer.release();
    }
    return ans;
  }

  private Integer processFrame(VideoFrame.Buffer buffer, byte[] nv12, boolean isFrontCamera, boolean mirror, VideoFrame videoFrame) throws Exception{
    // Width and height are read swapped and swapped back in the toTexture call: for a 640x480
    // buffer currentWidth is 480, toTexture receives 640, 480, and the listener gets 480, 640.
    int currentWidth = buffer.getHeight();
    int currentHeight = buffer.getWidth();
    ByteBuffer yBuff = ByteBuffer.allocateDirect(currentWidth * currentHeight);
    yBuff.put(nv12, 0, currentWidth * currentHeight);
    yBuff.position(0);
    ByteBuffer uvBuff = ByteBuffer.allocateDirect(currentWidth * currentHeight / 2);
    uvBuff.put(nv12, currentWidth * currentHeight, currentWidth * currentHeight / 2);
    uvBuff.position(0);
    // Traced: a rear camera keeps mirror as given; a front camera turns it to !mirror and back, so
    // the flag used equals the caller's in both cases.
    mirror = (isFrontCamera && !mirror) || (!isFrontCamera && mirror);
    if (isFrontCamera) {
      mirror = !mirror;
    }
    ImageTransform.Transition transition = new ImageTransform.Transition();
    transition.setRotation(videoFrame.getRotation());
    transition.setFlip(false, mirror);
    int ansTexture = imageTransform.toTexture(yBuff,uvBuff, currentHeight, currentWidth, transition);
    timeComputer.end();
    if (convertListener != null) {
      ansTexture = convertListener.onFrameConverted(ansTexture, buffer.getHeight(), buffer.getWidth());
    }
    // Deferred teardown runs here on the GL thread after the frame's texture is produced; the
    // state is set first so later frames do not repeat it.
    if (convertState == AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState.START_DESTROY) {
      convertState = AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState.DESTROYED;
      destroy();
    }
    return ansTexture;
  }
}
