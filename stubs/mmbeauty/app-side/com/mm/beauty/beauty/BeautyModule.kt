// Stand-in for the MMBeauty SDK (com.mm.beauty), a proprietary beauty renderer that can't be had:
// the beauty module. It keeps the values it is given and renders nothing. Compiled with the app,
// since it implements the app's module interface.
package com.mm.beauty.beauty

import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.chain.ChainNode

open class BeautyModule : IBeautyModule {
    protected val values = HashMap<SimpleBeautyType, Float>()
    protected val chain = ArrayList<ChainNode>()
    var autoBeautyType: AutoBeautyType = AutoBeautyType.AUTOBEAUTY_NULL
        private set
    var whiteType: BeautyType.WHITETYPE? = null
        private set
    var ruddyType: BeautyType.RUDDYTYPE? = null
        private set

    override fun setValue(type: SimpleBeautyType, value: Float) {
        values[type] = value
    }

    override fun setAutoBeauty(type: AutoBeautyType) {
        autoBeautyType = type
    }

    /**
     * The presets' values live in the SDK's resources, which can't be had: none is known.
     */
    override fun getAutoValues(type: AutoBeautyType): Map<SimpleBeautyType, Float>? = null

    override fun setWhiteType(type: BeautyType.WHITETYPE) {
        whiteType = type
    }

    override fun setRuddyType(type: BeautyType.RUDDYTYPE) {
        ruddyType = type
    }

    override fun innerChainAdd(node: ChainNode) {
        chain.add(node)
    }

    override fun innerChainRemove(node: ChainNode) {
        chain.remove(node)
    }
}
