/*
 * Callbacks from a converter to its owner: GL context ready, each converted texture (the returned
 * id replaces it), and teardown.
 */
package com.jaldavia.service.impl.live.beauty.converter;

public interface AgoraVideoFrameConvertListener {
    /**
     * 纹理被处理后回调
     */
    int onFrameConverted(int texId, int videoWidth, int videoHeight);

    /**
     * 销毁回调
     */
    void onDestroy2();

    /**
     * EGL环境创建回调
     */
    void onGLContextCreated();
}
