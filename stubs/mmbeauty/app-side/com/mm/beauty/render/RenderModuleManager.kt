// Stand-in for the MMBeauty SDK (com.mm.beauty), a proprietary beauty renderer that can't be had:
// the render module manager. It keeps the registered modules and hands each frame's texture back
// unchanged: no beauty is drawn. Compiled with the app, since it implements the app's interface.
package com.mm.beauty.render

import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.IModule

class RenderModuleManager : IMMRenderModuleManager {
    private val modules = ArrayList<IModule>()

    /**
     * The CV models come with the SDK, which can't be had: none downloads or loads.
     */
    override fun prepare(isStaticPic: Boolean, listener: IMMRenderModuleManager.CVModelStatusListener?, gestureCallback: IMMRenderModuleManager.IDetectGestureCallback?, faceCallback: IMMRenderModuleManager.IDetectFaceCallback?) {
        listener?.onCvModelDownloadStatus(false)
        listener?.onCvModelLoadSatus(false)
    }

    override fun release() {
        modules.clear()
    }

    override fun registerModule(module: IModule) {
        if (!modules.contains(module)) modules.add(module)
    }

    override fun unRegisterModule(module: IModule) {
        modules.remove(module)
    }

    override fun renderFrame(textureId: Int, params: MMRenderFrameParams): Int = textureId

    override fun detectStaticPic(isStaticPic: Boolean) {
    }

    override fun destroyModuleChain() {
        modules.clear()
    }
}
