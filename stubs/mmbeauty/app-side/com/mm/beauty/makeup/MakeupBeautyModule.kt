// Stand-in for the MMBeauty SDK (com.mm.beauty), a proprietary beauty renderer that can't be had:
// the makeup module. It keeps the makeup paths and settings it is given and renders nothing.
// Compiled with the app, since it implements the app's module interface.
package com.mm.beauty.makeup

import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.mm.beauty.beauty.BeautyModule
import com.mm.beauty.chain.ChainNode

class MakeupBeautyModule : BeautyModule(), IMakeupBeautyModule {
    private val makeupPaths = ArrayList<String>()
    private var lipTextureType = IMakeupBeautyModule.LIP_TEXTURE_TYPE_DEFAULT

    override fun addHeaderFilter(filter: ChainNode) {
        chain.add(0, filter)
    }

    override fun addMakeup(makupPath: String) {
        makeupPaths.add(makupPath)
    }

    override fun removeMakeup(type: SimpleBeautyType) {
        values.remove(type)
        makeupPaths.removeAll { it.contains(type.type) }
    }

    override fun changeLipTextureType(textureType: Int) {
        lipTextureType = textureType
    }

    override fun clear() {
        makeupPaths.clear()
        values.clear()
    }
}
