/*
 * Builds one of two comic-style filter graphs on demand, chosen by mode. The "ink" graph runs
 * edge, blur and quantize stages through three combine passes into the ink filter. The "comic
 * town" graph adds a tone stage, a second edge/blur/quantize branch and a stroke pass, and ends in
 * a lookup filter. mCurrentFilter records which graph is wired (mNormalFilter, mComicStrokeFilter
 * or mComicInkFilter). Each add method tears down the other graph first, and returns early if its
 * own graph is already built. setFilterOptions loads the lookup image and picks the mode, and
 * initDetail wires the graph that matches mCurrentMode.
 */
package com.talvetra.doki.filter.comit

import android.text.TextUtils
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.CXLookupFilter
import com.talvetra.doki.filter.basic.AbsEffectDetailFilter
import java.io.File
import project.android.imageprocessing.input.GLTextureOutputRenderer
import project.android.imageprocessing.model.FilterOptions

/**
 *   美漫特效
 */
open class CXComicEffectFilter : AbsEffectDetailFilter("comic", true) {

    
    /**
     * Stages are created lazily, so none exist until a mode first wires them. The second instance
     * of each stage type is used only by the comic-town tone branch.
     */
    private val mComicSobelFilter: ComicSobelFilter by lazy { ComicSobelFilter() }
    private val mComicSobel2Filter: ComicSobelFilter by lazy { ComicSobelFilter() }
    
    private val mComicBlurFilter: ComicBlurFilter by lazy { ComicBlurFilter() }
    private val mComicBlur2Filter: ComicBlurFilter by lazy { ComicBlurFilter() }

    private val mComicQuanticeFilter: ComicQuanticeFilter by lazy { ComicQuanticeFilter() }
    private val mComicQuantice2Filter: ComicQuanticeFilter by lazy { ComicQuanticeFilter() }

    private val mComicCombineFilter: ComicCombineFilter by lazy { ComicCombineFilter() }
    private val mComicCombine2Filter: ComicCombine2Filter by lazy { ComicCombine2Filter() }
    private val mComicCombine3Filter: ComicCombine3Filter by lazy { ComicCombine3Filter() }
    private val mComicCombine4Filter: ComicCombine4Filter by lazy { ComicCombine4Filter() }

    private val mComicToneFilter: ComicToneFilter by lazy { ComicToneFilter() }
    private val mComicStrokeFilter: ComicStrokeFilter by lazy { ComicStrokeFilter() }
    private val mComicInkFilter: ComicInkFilter by lazy { ComicInkFilter() }
    private val mLookupFilter: CXLookupFilter by lazy { CXLookupFilter() }

    /**
     * Depending on mCurrentFilter, this removes the normal filter or the comic-town graph first.
     * If mCurrentFilter is already the ink filter it returns at once, so repeated calls do not add
     * duplicate targets. Any other value goes straight on to wiring with no teardown.
     */
    private fun addComicInkFilter() {
        when (mCurrentFilter) {
            mNormalFilter -> {
                removeNormalFilter()
            }
            mComicStrokeFilter -> {
                removeComicTownFilter()
            }
            mComicInkFilter -> {
                return
            }
        }
        // The edge, blur and quantize chain runs on the unmodified input.
        mNormalFilter.addTarget(mComicSobelFilter)
        mComicSobelFilter.addTarget(mComicBlurFilter)
        mComicBlurFilter.addTarget(mComicQuanticeFilter)

        mNormalFilter.addTarget(mComicCombineFilter)
        mComicQuanticeFilter.addTarget(mComicCombineFilter)
        // Combine stage one takes the input in slot 0 and the quantized image in slot 1.
        mComicCombineFilter.registerFilterLocation(mNormalFilter,0)
        mComicCombineFilter.registerFilterLocation(mComicQuanticeFilter,1)
        mComicCombineFilter.addTarget(mComicCombine2Filter)


        // The quantized image is fed as slot 1 to three combine stages in turn: Combine, Combine2
        // and Combine4. Each stage also takes the previous stage's output in slot 0.
        mComicQuanticeFilter.addTarget(mComicCombine2Filter)
        mComicCombine2Filter.registerFilterLocation(mComicCombineFilter,0)
        mComicCombine2Filter.registerFilterLocation(mComicQuanticeFilter,1)

        mComicCombine2Filter.addTarget(mComicCombine4Filter)
        mComicQuanticeFilter.addTarget(mComicCombine4Filter)
        mComicCombine4Filter.registerFilterLocation(mComicCombine2Filter,0)
        mComicCombine4Filter.registerFilterLocation(mComicQuanticeFilter,1)

        // The ink filter is the terminal stage. Targeting the group itself sends its output out of
        // the group.
        mComicCombine4Filter.addTarget(mComicInkFilter)
        mComicInkFilter.addTarget(this)
        registerInitialFilter(mNormalFilter)

        registerFilter(mComicSobelFilter)
        registerFilter(mComicBlurFilter)
        registerFilter(mComicQuanticeFilter)
        registerFilter(mComicCombineFilter)
        registerFilter(mComicCombine2Filter)
        registerFilter(mComicCombine4Filter)
        registerTerminalFilter(mComicInkFilter)
        // Setting this marker makes a later addComicInkFilter return early, and makes
        // addComicTownFilter call removeComicInkFilter.
        mCurrentFilter = mComicInkFilter
    }

    private fun addComicTownFilter() {
        when (mCurrentFilter) {
            mNormalFilter -> {
                removeNormalFilter()
            }
            mComicStrokeFilter -> {
                return
            }
            mComicInkFilter -> {
                removeComicInkFilter()
            }
        }

        mNormalFilter.addTarget(mComicSobelFilter)
        mComicSobelFilter.addTarget(mComicBlurFilter)
        mComicBlurFilter.addTarget(mComicQuanticeFilter)

        mNormalFilter.addTarget(mComicCombineFilter)
        mComicQuanticeFilter.addTarget(mComicCombineFilter)
        mComicCombineFilter.registerFilterLocation(mNormalFilter,0)
        mComicCombineFilter.registerFilterLocation(mComicQuanticeFilter,1)
        mComicCombineFilter.addTarget(mComicCombine2Filter)

        mComicQuanticeFilter.addTarget(mComicCombine2Filter)
        mComicCombine2Filter.registerFilterLocation(mComicCombineFilter,0)
        mComicCombine2Filter.registerFilterLocation(mComicQuanticeFilter,1)

        // The tone branch repeats edge, blur and quantize on the toned image, using the second
        // instance of each stage.
        mComicCombine2Filter.addTarget(mComicToneFilter)
        mComicToneFilter.addTarget(mComicSobel2Filter)
        mComicSobel2Filter.addTarget(mComicBlur2Filter)
        mComicBlur2Filter.addTarget(mComicQuantice2Filter)

        // Combine3 merges the toned image in slot 0 with its own quantized version in slot 1.
        mComicToneFilter.addTarget(mComicCombine3Filter)
        mComicQuantice2Filter.addTarget(mComicCombine3Filter)
        mComicCombine3Filter.registerFilterLocation(mComicToneFilter,0)
        mComicCombine3Filter.registerFilterLocation(mComicQuantice2Filter,1)

        mComicCombine2Filter.addTarget(mComicCombine4Filter)
        mComicQuanticeFilter.addTarget(mComicCombine4Filter)
        mComicCombine4Filter.registerFilterLocation(mComicCombine2Filter,0)
        mComicCombine4Filter.registerFilterLocation(mComicQuanticeFilter,1)

        // The stroke pass merges the main chain (Combine4, slot 0) with the tone branch (Combine3,
        // slot 1).
        mComicCombine4Filter.addTarget(mComicStrokeFilter)
        mComicCombine3Filter.addTarget(mComicStrokeFilter)
        mComicStrokeFilter.registerFilterLocation(mComicCombine4Filter,0)
        mComicStrokeFilter.registerFilterLocation(mComicCombine3Filter,1)

        // The lookup filter is the terminal stage, but mCurrentFilter records the stroke filter,
        // because that is the value both add methods check.
        mComicStrokeFilter.addTarget(mLookupFilter)
        mLookupFilter.addTarget(this)
        registerInitialFilter(mNormalFilter)

        registerFilter(mComicSobelFilter)
        registerFilter(mComicBlurFilter)
        registerFilter(mComicQuanticeFilter)
        registerFilter(mComicCombineFilter)
        registerFilter(mComicCombine2Filter)
        registerFilter(mComicToneFilter)
        registerFilter(mComicSobel2Filter)
        registerFilter(mComicBlur2Filter)
        registerFilter(mComicQuantice2Filter)
        registerFilter(mComicCombine3Filter)
        registerFilter(mComicCombine4Filter)
        registerFilter(mComicStrokeFilter)
        registerTerminalFilter(mLookupFilter)
        mCurrentFilter = mComicStrokeFilter
    }

    /**
     * This unlinks every edge that addComicInkFilter created and drops the initial and terminal
     * roles. It does not change mCurrentFilter; the calling add method sets it afterwards.
     */
    private fun removeComicInkFilter() {
        mNormalFilter.removeTarget(mComicSobelFilter)
        mComicSobelFilter.removeTarget(mComicBlurFilter)
        mComicBlurFilter.removeTarget(mComicQuanticeFilter)

        mNormalFilter.removeTarget(mComicCombineFilter)
        mComicQuanticeFilter.removeTarget(mComicCombineFilter)
        mComicCombineFilter.removeTarget(mComicCombine2Filter)

        mComicQuanticeFilter.removeTarget(mComicCombine2Filter)
        mComicCombine2Filter.removeTarget(mComicCombine4Filter)
        mComicQuanticeFilter.removeTarget(mComicCombine4Filter)
        mComicCombine4Filter.removeTarget(mComicInkFilter)
        mComicInkFilter.removeTarget(this)
        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mComicInkFilter)

        // The former entry and exit filters stay registered as ordinary filters instead of being
        // dropped from the group.
        registerFilter(mNormalFilter)

        registerFilter(mComicInkFilter)

    }

    /**
     * This removes each of the nineteen links that addComicTownFilter creates, including the tone
     * branch. Its entry and exit filters are then re-registered as ordinary filters.
     */
    private fun removeComicTownFilter() {
        mNormalFilter.removeTarget(mComicSobelFilter)
        mComicSobelFilter.removeTarget(mComicBlurFilter)
        mComicBlurFilter.removeTarget(mComicQuanticeFilter)

        mNormalFilter.removeTarget(mComicCombineFilter)
        mComicQuanticeFilter.removeTarget(mComicCombineFilter)
        mComicCombineFilter.removeTarget(mComicCombine2Filter)

        mComicQuanticeFilter.removeTarget(mComicCombine2Filter)
        mComicCombine2Filter.removeTarget(mComicToneFilter)
        mComicToneFilter.removeTarget(mComicSobel2Filter)
        mComicSobel2Filter.removeTarget(mComicBlur2Filter)
        mComicBlur2Filter.removeTarget(mComicQuantice2Filter)

        mComicToneFilter.removeTarget(mComicCombine3Filter)
        mComicQuantice2Filter.removeTarget(mComicCombine3Filter)

        mComicCombine2Filter.removeTarget(mComicCombine4Filter)
        mComicQuanticeFilter.removeTarget(mComicCombine4Filter)

        mComicCombine4Filter.removeTarget(mComicStrokeFilter)
        mComicCombine3Filter.removeTarget(mComicStrokeFilter)
        mComicStrokeFilter.removeTarget(mLookupFilter)
        mLookupFilter.removeTarget(this)

        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mLookupFilter)

        registerFilter(mNormalFilter)
        registerFilter(mLookupFilter)
    }

    /**
     * A path to an existing file sets the lookup image at full intensity. A null or missing path
     * only sets intensity to 0 and keeps any previously set image.
     */
    fun bindLookupPathIfNeed(path: String?) {
        if (path != null && File(path).exists()){
            mLookupFilter.setMaskPath(path)
            mLookupFilter.applyIntensity(1.0f)
        } else {
            mLookupFilter.applyIntensity(0.0f)
        }
    }

    /**
     * TextUtils.equals accepts null. For a null or unknown mode no graph is wired, yet the method
     * still returns true.
     */
    override fun initDetail(): Boolean {
        if (TextUtils.equals(MODE_INK, mCurrentMode)) {
            addComicInkFilter()
        } else if (TextUtils.equals(MODE_COMIC_TOWN, mCurrentMode)) {
            addComicTownFilter()
        }

        return true
    }

    override fun newTextureReady(
        texture: Int,
        source: GLTextureOutputRenderer?,
        newTextureLoaded: Boolean
    ) {
        super.newTextureReady(texture, source, newTextureLoaded)
    }

    /**
     * The lookup image is expected at resourcePath plus "lookup.png". For example, resourcePath
     * "/data/fx" gives "/data/fx/lookup.png". Only when that file exists is the mode switched: 0
     * selects comic town and any other value selects ink.
     */
    override fun setFilterOptions(option: FilterOptions?) {
        super.setFilterOptions(option)
        option?.let {
            val lookupPath: String = option.resourcePath + File.separator + "lookup.png"
            if (File(lookupPath).exists()) {
                mLookupFilter.setMaskPath(lookupPath)
                mLookupFilter.applyIntensity(1.0f)
                changeMode(if (option.mode == 0) MODE_COMIC_TOWN else MODE_INK)
                return
            }
        }
        // This is reached for a null option or a missing lookup file. The lookup intensity becomes
        // 0 and the mode is left unchanged.
        mLookupFilter.applyIntensity(0.0f)
    }

    override fun setMMCVInfo(detector: MMCVInfo?) {

    }


    companion object {
        /**
         * These values are compared against mCurrentMode in initDetail and passed to changeMode
         * from setFilterOptions.
         */
        const val MODE_INK: String = "ink"
        const val MODE_COMIC_TOWN: String = "comic_town"

    }
}
