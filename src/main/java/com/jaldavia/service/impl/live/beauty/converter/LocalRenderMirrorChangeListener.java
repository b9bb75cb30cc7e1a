/*
 * One-method callback for a local render mirror change, carrying one boolean.
 */
package com.jaldavia.service.impl.live.beauty.converter;

/**
 * 本地渲染镜像变换回调
 *
 */
public interface LocalRenderMirrorChangeListener {
        void onMirrorChanged(boolean front);
}
