/*
 * Wraps one CXFaceMakeupFilter in a group filter. Input passes through a NothingFilter into the
 * makeup filter, whose output goes to this group, and these two are registered as the initial and
 * terminal filters. Detection info is forwarded straight to the makeup filter. From each
 * face-parameter batch only the first face is applied, while the whole batch is kept in
 * faceParameters. Every entry in faceMakeupFilters is destroyed and the list emptied on each new
 * texture and on destroy.
 */
package com.talvetra.doki.filter.makeup

import android.util.Log

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.NothingFilter
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.media.entity.FaceParameter

import java.util.LinkedList

import project.android.imageprocessing.filter.GroupFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

// Des: 美妆, 几个美妆效果融合在一起
class MakeupFilter : GroupFilter(), FaceDetectInterface, MultipleFaceParameterInterface {
    private val initialFilter = NothingFilter()
    private val faceMakeupFilters = LinkedList<CXFaceMakeupFilter>()
    private var faceParameters: MutableCollection<FaceParameter>? = null
    private val faceMakeupFilter: CXFaceMakeupFilter

    init {
        this.faceMakeupFilter = CXFaceMakeupFilter()
        this.initialFilter.addTarget(faceMakeupFilter)
        this.faceMakeupFilter.addTarget(this)
        registerInitialFilter(this.initialFilter)
        registerTerminalFilter(this.faceMakeupFilter)
        Log.d("MMEdiaSDK", "[MakeupFilter init] create MakeupFilter")
    }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        faceMakeupFilter.setMMCVInfo(cvInfo)
    }

    /**
     * An empty batch leaves the makeup filter untouched but still empties the stored copy. A
     * non-empty batch replaces the stored one rather than merging with it.
     */
    override fun applyFaceParameters(param: Collection<FaceParameter>) {
        if (param.isNotEmpty()) {
            applyFirstFace(param)
        }
        if (faceParameters == null) {
            faceParameters = ArrayList()
        }
        faceParameters!!.clear()
        faceParameters!!.addAll(param)
    }

    private fun applyFirstFace(param: Collection<FaceParameter>) {
        if (param.isEmpty()) {
            return
        }
        // Only the collection's first element in iteration order is applied; any later faces are
        // stored but not passed on.
        faceMakeupFilter.addFaceParameter(param.elementAt(0))
    }

    override fun destroy() {
        super.destroy()
        if (faceMakeupFilters.size > 0) {
            for (filter in faceMakeupFilters) {
                filter.destroy()
            }
            faceMakeupFilters.clear()
        }
        faceParameters = null
    }

    /**
     * Entries in faceMakeupFilters are destroyed before the base class passes the texture on.
     */
    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, isNew: Boolean) {
        for (filter in faceMakeupFilters) {
            filter.destroy()
        }
        faceMakeupFilters.clear()
        super.newTextureReady(texture, source, isNew)
    }
}
