// Stand-in for the MMBeauty SDK (com.mm.beauty), a proprietary beauty renderer that can't be had:
// the end of a resource preparation: records the result and hands it to the listener. Compiled
// with the app, since it takes the app's listener.
package com.mm.beauty.setup

import com.galravan.beauty.inter.OnBeautyResourcePreparedListener
import com.talvetra.cvcenter.interfaces.DetectorListener

class ResourcePrepareCallback(private val listener: OnBeautyResourcePreparedListener?) : DetectorListener.OnDetectorPreparedListener {
    override fun onDetectorPrepared(results: MutableMap<Int, Boolean>) {
        val result = results.isNotEmpty() && results.values.all { it }
        ResourceState.prepareResult = result
        listener?.onResult(result)
    }
}
