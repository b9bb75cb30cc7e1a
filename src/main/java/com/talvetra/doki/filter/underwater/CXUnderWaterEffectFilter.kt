/*
 * Hooks an UnderWaterFilter into this effect group when the resource folder holds an overlay
 * image. initDetail checks the options, builds the overlay path and hands it to the inner filter.
 * It then registers that filter as both initial and terminal filter, taking the place of
 * mNormalFilter if that one is current.
 */
package com.talvetra.doki.filter.underwater

import android.text.TextUtils
import androidx.annotation.Keep
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.util.FileUtil
import com.talvetra.doki.filter.basic.AbsEffectDetailFilter
import java.io.File
import project.android.imageprocessing.model.FilterOptions

@Keep
class CXUnderWaterEffectFilter : AbsEffectDetailFilter("under_water", false) {

    val mUnderWaterFilter: UnderWaterFilter by lazy { UnderWaterFilter() }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
    }

    override fun setFilterOptions(filterOptions: FilterOptions?) {
        super.setFilterOptions(filterOptions)
    }

    /**
     * Returns false and leaves the chain as it is when the options are missing, when resourcePath
     * is null or empty, or when overlay.png is absent. For example, resourcePath "/a/b" with a "/"
     * separator gives "/a/b/overlay.png".
     */
    override fun initDetail(): Boolean {
        val currentFilterOptions = mOptions
        if (currentFilterOptions == null || TextUtils.isEmpty(currentFilterOptions.resourcePath)) {
            return false
        }
        val overlayPath: String = currentFilterOptions.resourcePath + File.separator + "overlay.png"
        if (!FileUtil.exist(overlayPath)) {
            return false
        }
        // Only the path is passed here; the texture itself is decoded later on the GL thread in
        // UnderWaterFilter.newTextureReady.
        mUnderWaterFilter.setOverlayPath(overlayPath)
        addUnderWaterFilter()
        return true
    }

    /**
     * Returns early when the underwater filter is already current, so repeated initDetail calls
     * don't register it twice. When mNormalFilter is current, it is removed first.
     */
    private fun addUnderWaterFilter() {
        if (mCurrentFilter == mNormalFilter) {
            removeNormalFilter()
        } else if (mCurrentFilter == mUnderWaterFilter) {
            return
        }
        // Registered as both initial and terminal filter, so group input enters it and group
        // output leaves from it.
        mUnderWaterFilter.addTarget(this)
        registerInitialFilter(mUnderWaterFilter)
        registerTerminalFilter(mUnderWaterFilter)
        mCurrentFilter = mUnderWaterFilter
    }

    private fun removeUnderWaterFilter() {
        mUnderWaterFilter.removeTarget(this)
        removeInitialFilter(mUnderWaterFilter)
        removeTerminalFilter(mUnderWaterFilter)
    }
}
