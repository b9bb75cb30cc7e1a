/*
 * A group filter base that starts with a pass-through filter as both its entry and its exit. It
 * runs the subclass's initDetail on the first frame after construction or a mode change.
 * changeMode stores the mode and clears isInit, so the next newTextureReady calls initDetail
 * again. initDetail returning false makes it run again on the following frame.
 */
package com.talvetra.doki.filter.basic

import com.core.glcore.cv.FaceDetectInterface

import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.filter.BasicGroupEffectFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

abstract class AbsEffectDetailFilter(type: String, isMulti: Boolean) :
    BasicGroupEffectFilter(), FaceDetectInterface {

    protected var mCurrentFilter: BasicFilter? = null
    protected val mNormalFilter by lazy {
        NormalFilterWithoutDraw()
    }

    protected var mCurrentMode: String = ""
    protected var isInit = false
    private var mCurrentType: String = type
    protected var isMulti: Boolean = isMulti

    init {
        // Calls an open method from the constructor, so an override runs before the subclass's own
        // properties are initialised.
        addNormalFilter()
    }

    override fun newTextureReady(texture: Int, from: GLTextureOutputRenderer?, newData: Boolean) {
        // Takes its size from the upstream source (0 when from is null) before initDetail runs, so
        // the setup sees the current frame size.
        setWidth(from?.width ?: 0)
        setHeight(from?.height ?: 0)
        if (!isInit) {
            initSource()
        }
        super.newTextureReady(texture, from, newData)
    }

    private fun initSource() {
        isInit = initDetail()
    }

    protected open fun addNormalFilter() {
        mNormalFilter.addTarget(this)
        registerInitialFilter(mNormalFilter)
        registerTerminalFilter(mNormalFilter)
        mCurrentFilter = mNormalFilter
    }

    /**
     * Removes the pass-through filter as entry and exit but keeps it registered as an inner
     * filter.
     */
    protected fun removeNormalFilter() {
        mNormalFilter.removeTarget(this)
        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mNormalFilter)
        registerFilter(mNormalFilter)
    }

    open fun changeMode(mode: String) {
        mCurrentMode = mode
        isInit = false
    }

    abstract fun initDetail(): Boolean
}
