/*
 * Declares the contract for a render manager. prepare takes a static-picture flag plus an optional
 * listener and callbacks that default to null, modules are registered and unregistered, and
 * renderFrame maps a texture id and per-frame parameters to an Int. The nested interfaces carry
 * gesture, head and model status events back to callers.
 */
package com.galravan.beauty.module

import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.module.sticker.DetectRect

interface IMMRenderModuleManager {
    // region

    fun prepare(isStaticPic: Boolean, listener: CVModelStatusListener? = null, gestureCallback: IDetectGestureCallback? = null, faceCallback: IDetectFaceCallback? = null)
    fun release()
    fun registerModule(module: IModule)
    fun unRegisterModule(module: IModule)
    fun renderFrame(textureId: Int, params: MMRenderFrameParams): Int
    fun detectStaticPic(isStaticPic: Boolean)
    fun destroyModuleChain()

    // endregion

    // region interface

    interface IDetectGestureCallback {
        /** 检测到手势 */
        fun onDetectGesture(action: String, pos: DetectRect)
        // 手势消失
        fun onGestureMiss()
    }

    interface IDetectFaceCallback {
        /**
         * The info argument is nullable, so implementations must handle a null MMCVInfo.
         */
        fun onDetectHead(info: MMCVInfo?)
    }

    interface CVModelStatusListener {
        fun onCvModelDownloadStatus(downloadSuc: Boolean)
        fun onCvModelLoadSatus(loadSuc: Boolean)
    }

    // endregion
}
