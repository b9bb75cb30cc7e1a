// Stand-in for the MMBeauty SDK (com.mm.beauty), a proprietary beauty renderer that can't be had:
// the lookup (colour filter) module. It keeps the effect and intensity and renders nothing.
// Compiled with the app, since it implements the app's module interface.
package com.mm.beauty.lookup

import com.galravan.beauty.module.lookup.ILookupModule
import com.mm.beauty.chain.ChainNode

class LookupModule : ILookupModule {
    private val chain = ArrayList<ChainNode>()
    private var effect: String? = null
    private var intensity = 0f

    override fun setEffect(effect: String) {
        this.effect = effect
    }

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    override fun clear() {
        effect = null
        intensity = 0f
    }

    override fun innerChainAdd(node: ChainNode) {
        chain.add(node)
    }

    override fun innerChainRemove(node: ChainNode) {
        chain.remove(node)
    }
}
