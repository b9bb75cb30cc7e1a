/*
 * Handles frames already held in a GL texture. On the TextureBufferHelper's GL thread it combines
 * the buffer's transform matrix with a centred rotate, vertical flip and optional horizontal
 * mirror, renders the source into a new texture through AgoraImageHelper, and passes it to the
 * listener, whose id is returned. The same deferred teardown applies, and here it nulls the
 * helpers, so later convert calls return -1.
 */
package com.jaldavia.service.impl.live.beauty.converter;

import android.graphics.Matrix;

import com.jaldavia.service.impl.live.beauty.utils.AgoraImageHelper;
import com.jaldavia.service.impl.live.beauty.utils.TimeComputer;
import com.dalvenix.core.log.L;

import io.agora.base.TextureBuffer;
import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.RendererCommon;
import io.agora.rtc2.gl.EglBaseProvider;

public class AgoraTextureBufferConverter implements IAgoraTextureConverter
{
    private static final String TAG = AgoraTextureBufferConverter.class.getName();
    private TextureBufferHelper textureBufferHelper = null;
    private AgoraImageHelper imageHelper;
    private volatile AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState convertState = AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState.INIT;
    private final TimeComputer timeComputer = new TimeComputer(TAG);
    private AgoraVideoFrameConvertListener convertListener;

    public AgoraTextureBufferConverter(AgoraVideoFrameConvertListener convertListener) {
        this.convertListener = convertListener;
        if (textureBufferHelper == null) {
            textureBufferHelper = TextureBufferHelper.create("tencentBeautyRender", EglBaseProvider.instance().getRootEglBase().getEglBaseContext());
            imageHelper = new AgoraImageHelper();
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
        return textureBufferHelper;
    }

    private int convertFrame(VideoFrame videoFrame, boolean mirror) {
        if (textureBufferHelper == null || imageHelper == null) {
            return -1;
        }
        // 计时器，开始计时
        timeComputer.start();
        // Precondition: the frame's buffer must be a TextureBuffer, otherwise this cast throws
        // ClassCastException.
        TextureBuffer buffer = (TextureBuffer) videoFrame.getBuffer();
        // Both flags are computed from the same test and always agree.
        boolean isFrontSource = videoFrame.getSourceType() == VideoFrame.SourceType.kFrontCamera;
        boolean isFrontCamera = videoFrame.getSourceType() == VideoFrame.SourceType.kFrontCamera;
        // 放在调用线程里面做
        return textureBufferHelper.invoke( () -> convertOnGlThread(isFrontSource, isFrontCamera, mirror, videoFrame, buffer));
    }

    private void destroy() {
        L.info(TAG, "doDestroy videoFrameListener: " + convertListener);
        if (convertListener != null) {
            convertListener.onDestroy2();
        }
        if (imageHelper != null) {
            imageHelper.release();
            imageHelper = null;
        }
        if (textureBufferHelper != null) {
            textureBufferHelper.dispose();
            textureBufferHelper = null;
        }
    }

    private Integer convertOnGlThread(boolean isFrontSource, boolean isFrontCamera, boolean mirror, VideoFrame videoFrame, TextureBuffer buffer) throws Exception {
        // buffer 转 gl texture
        mirror = (isFrontCamera && !mirror) || (!isFrontCamera && mirror) ? !isFrontSource : isFrontSource;

        // The pre-calls compose so points are first moved to the centre, then scaled (x by -1 when
        // mirrored, y always by -1), rotated, and moved back, all in 0..1 texture coordinates.
        Matrix matrix = new Matrix();
        matrix.preTranslate(0.5f, 0.5f);
        matrix.preRotate(videoFrame.getRotation());
        matrix.preScale(mirror ? -1f : 1f, -1f);
        matrix.preTranslate(-0.5f, -0.5f);
        // Works on a copy of the buffer's matrix; preConcat applies the matrix built above before
        // the buffer's own transform.
        Matrix transformMatrix = new Matrix(buffer.getTransformMatrix());
        transformMatrix.preConcat(matrix);
        // Height is passed before width, the same swapped order given to the listener below.
        int textureID = this.imageHelper.transformTexture(buffer.getTextureId(), buffer.getType(), buffer.getHeight(), buffer.getWidth(), RendererCommon.convertMatrixFromAndroidGraphicsMatrix(transformMatrix));

        if (this.convertListener != null) {
            textureID = this.convertListener.onFrameConverted(textureID, buffer.getHeight(), buffer.getWidth());
        }
        // Unlike the NV21 converter, the timer stops after the listener, so the timing includes
        // its work.
        timeComputer.end();
        if (convertState == AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState.START_DESTROY) {
            convertState = AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState.DESTROYED;
            destroy();
        }
        return textureID;
    }

    @Override
    public int convert(VideoFrame videoFrame, boolean mirror) {
        return convertFrame(videoFrame, mirror);
    }

}
