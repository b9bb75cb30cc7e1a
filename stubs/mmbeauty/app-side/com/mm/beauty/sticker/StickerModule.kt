// Stand-in for the MMBeauty SDK (com.mm.beauty), a proprietary beauty renderer that can't be had:
// the sticker module. Sticker models need the SDK's engine, so none loads. Compiled with the app,
// since it implements the app's module interface.
package com.mm.beauty.sticker

import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.chain.ChainNode
import java.io.File

class StickerModule : IStickerModule {
    private val chain = ArrayList<ChainNode>()

    override fun init(width: Int, height: Int, isMirror: Boolean) {
    }

    override fun addMaskModel(maskModuleSource: File, callback: MaskLoadCallback) {
        callback.onMaskLoadFailed(maskModuleSource)
    }

    override fun clear() {
    }

    override fun innerChainAdd(node: ChainNode) {
        chain.add(node)
    }

    override fun innerChainRemove(node: ChainNode) {
        chain.remove(node)
    }
}
