/*
 * Builds and swaps the filter chain for a three-mode ghosting effect. initDetail reads the
 * resource folder from the options and points the first pass, the lookup and the blend filters at
 * the current mode's assets. It then attaches the matching chain, which runs first pass →
 * DispersionFilter → CXLookupFilter → GhostingBlendFilter → this group. Circle mode starts with
 * GhostingCircleFilter; both vertical modes share GhostingVerticalFilter and differ only in lookup
 * image. mCurrentFilter records which head is attached, and the attach methods use it to remove
 * the normal filter or the other chain first.
 */
package com.talvetra.doki.filter.ghosting

import android.text.TextUtils

import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.CXLookupFilter
import com.talvetra.doki.filter.basic.AbsEffectDetailFilter

import java.io.File

import project.android.imageprocessing.model.FilterOptions

/**
 * Ghosting effect with a circle mode and two vertical modes.
 */
class CXGhostingEffectFilter : AbsEffectDetailFilter("ghosting", true) {
    /**
     * Created on first use; dispersionFilter, lookupFilter and blendFilter serve both chains, so
     * only the head differs.
     */
    private val circleFilter by lazy { GhostingCircleFilter() }
    private val dispersionFilter by lazy { DispersionFilter() }
    private val lookupFilter by lazy { CXLookupFilter() }
    private val blendFilter by lazy { GhostingBlendFilter() }
    private val verticalFilter by lazy { GhostingVerticalFilter() }
    /**
     * circleMode and verticleMode double as subfolder names under the resource path; verticle2Mode
     * reuses verticleMode's folder.
     */
    private var circleMode = "circle"
    private var verticleMode = "verticle"
    private var verticle2Mode = "verticle2"

    private fun attachCircleChain() {

        // Returns early if the circle chain is already attached; otherwise the normal filter or
        // the vertical chain is taken out first, so only one chain feeds this group.
        when (mCurrentFilter) {
            mNormalFilter -> {
                removeNormalFilter()
            }
            verticalFilter -> {
                detachVerticalChain()
            }
            circleFilter -> return
        }

        // Links are made first. circleFilter is then registered as the initial filter and
        // blendFilter as the terminal one.
        circleFilter.addTarget(dispersionFilter)
        dispersionFilter.addTarget(lookupFilter)
        lookupFilter.addTarget(blendFilter)
        blendFilter.addTarget(this)
        registerInitialFilter(circleFilter)
        registerFilter(dispersionFilter)
        registerFilter(lookupFilter)
        registerTerminalFilter(blendFilter)
        mCurrentFilter = circleFilter
    }

    private fun attachVerticalChain() {

        when (mCurrentFilter) {
            mNormalFilter -> {
                removeNormalFilter()
            }
            circleFilter -> {
                detachCircleChain()
            }
            verticalFilter -> return
        }

        verticalFilter.addTarget(dispersionFilter)
        dispersionFilter.addTarget(lookupFilter)
        lookupFilter.addTarget(blendFilter)
        blendFilter.addTarget(this)
        registerInitialFilter(verticalFilter)
        registerFilter(dispersionFilter)
        registerFilter(lookupFilter)
        registerTerminalFilter(blendFilter)
        mCurrentFilter = verticalFilter
    }

    /**
     * Reverses the links and the initial and terminal roles, then registers circleFilter and
     * blendFilter again as plain filters; dispersionFilter and lookupFilter keep their plain
     * registration.
     */
    private fun detachCircleChain() {
        circleFilter.removeTarget(dispersionFilter)
        dispersionFilter.removeTarget(lookupFilter)
        lookupFilter.removeTarget(blendFilter)
        blendFilter.removeTarget(this)
        removeInitialFilter(circleFilter)
        removeTerminalFilter(blendFilter)
        registerFilter(circleFilter)
        registerFilter(blendFilter)
    }

    private fun detachVerticalChain() {
        verticalFilter.removeTarget(dispersionFilter)
        dispersionFilter.removeTarget(lookupFilter)
        lookupFilter.removeTarget(blendFilter)
        blendFilter.removeTarget(this)
        removeInitialFilter(verticalFilter)
        removeTerminalFilter(blendFilter)
        registerFilter(verticalFilter)
        registerFilter(blendFilter)
    }

    override fun initDetail(): Boolean {
        mOptions?.apply {
            if (TextUtils.isEmpty(resourcePath).not()) {
                val path = resourcePath
                // Takes the first branch whose condition holds. If the mode matches none of them,
                // no chain is attached but true is still returned. With path "/res", circle mode
                // reads "/res/circle" and "/res/circle/lookup.png", while verticle2 reads
                // "/res/verticle/lookup2.png".
                when (true) {
                    TextUtils.equals(mCurrentMode, circleMode) -> {
                        circleFilter.setResourcePath("$path${File.separator}$circleMode")
                        lookupFilter.setMaskPath("$path${File.separator}${circleMode}${File.separator}lookup.png")
                        lookupFilter.applyIntensity(1.0f)
                        blendFilter.setBlendValues(0.6f, 0.4f, 0f)
                        blendFilter.setResourcePath("$path${File.separator}$circleMode")
                        attachCircleChain()
                    }

                    TextUtils.equals(mCurrentMode, verticleMode) -> {
                        verticalFilter.setResourcePath("$path${File.separator}$verticleMode")
                        lookupFilter.setMaskPath("$path${File.separator}${verticleMode}${File.separator}lookup1.png")
                        lookupFilter.applyIntensity(1.0f)
                        blendFilter.setBlendValues(0.4f, 0.8f, 0f)
                        blendFilter.setResourcePath("$path${File.separator}$verticleMode")
                        attachVerticalChain()
                    }

                    TextUtils.equals(mCurrentMode, verticle2Mode) -> {
                        verticalFilter.setResourcePath("$path${File.separator}$verticleMode")
                        lookupFilter.setMaskPath("$path${File.separator}${verticleMode}${File.separator}lookup2.png")
                        lookupFilter.applyIntensity(1.0f)
                        blendFilter.setBlendValues(0.4f, 0.8f, 0f)
                        blendFilter.setResourcePath("$path${File.separator}$verticleMode")
                        attachVerticalChain()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun setMMCVInfo(info: MMCVInfo?) {

    }

    override fun setFilterOptions(options: FilterOptions?) {
        super.setFilterOptions(options)
        options?.apply {
            // Checks mOptions after super has run; an empty resource path skips the mode change.
            // Modes 0, 1 and 2 select circle, verticle and verticle2, and any other value leaves
            // the mode unchanged.
            if (TextUtils.isEmpty(mOptions.resourcePath)) {
                return
            }
            if (options.mode == 0) {
                changeMode(circleMode)
            } else if (options.mode == 1) {
                changeMode(verticleMode)
            } else if (options.mode == 2) {
                changeMode(verticle2Mode)
            }
        }
    }
}
