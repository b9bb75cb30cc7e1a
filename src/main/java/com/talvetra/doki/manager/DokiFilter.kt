/*
 * Groups child filters and, on each new MMCVInfo, refreshes face parameters through
 * filterConfigHelper. It then hands the info and the matching configs to every child that
 * implements the corresponding interface. Filters queued in filtersToDestroy are destroyed on the
 * next newTextureReady, after the superclass call, or during destroy. The four lateinit configs
 * must be assigned before setMMCVInfo runs, or it throws UninitializedPropertyAccessException.
 */
package com.talvetra.doki.manager

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.config.IBackgroundBlurConfig
import com.talvetra.doki.config.IFaceWarpConfig
import com.talvetra.doki.config.IMakeupConfig
import com.talvetra.doki.config.IQualityConfig
import com.talvetra.doki.filter.basic.BackgroundBlurInterface
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.filter.basic.QualityAdjustInterface
import com.talvetra.doki.filter.basic.SkinWhiteningInterface
import com.talvetra.doki.media.NewFilterConfigHelper
import com.talvetra.doki.media.entity.BeautyFaceID
import java.util.concurrent.CopyOnWriteArrayList
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.filter.GroupFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

class DokiFilter : GroupFilter(), FaceDetectInterface {

    private val filterConfigHelper: NewFilterConfigHelper by lazy { NewFilterConfigHelper() }

    /**
     * Copy-on-write lists let iteration proceed while other threads add or remove entries; each
     * write copies the backing array.
     */
    private var filters = CopyOnWriteArrayList<BasicFilter>()
    private var filtersToDestroy = CopyOnWriteArrayList<BasicFilter>()

    lateinit var faceWarpConfig: IFaceWarpConfig
    lateinit var qualityConfig: IQualityConfig
    lateinit var backgroundBlurConfig: IBackgroundBlurConfig
    lateinit var makeupConfig: IMakeupConfig

    private fun doDestroyFilters() {
        filtersToDestroy.forEach { it.destroy() }
        filtersToDestroy.clear()
    }

    @Synchronized
    override fun destroy() {
        // The group is torn down first, then any queued filters, and only then are the list and
        // helper state cleared.
        super.destroy()
        //检查是否有待销毁的Filter
        if (filtersToDestroy.size > 0) {
            doDestroyFilters()
        }
        filters.clear()
        filterConfigHelper.reset()
    }

    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer, newData: Boolean) {
        // Queued filters are destroyed after the superclass has handled the texture, so each frame
        // drains the queue once its own work is done.
        super.newTextureReady(texture, source, newData)
        if (filtersToDestroy.size > 0) {
            doDestroyFilters()
        }
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo) {
        //分发info给各个Filter
        filterConfigHelper.update(mmcvInfo, faceWarpConfig, makeupConfig)
        val faceParameters = filterConfigHelper.getFaceParameters()
        // A filter implementing several interfaces receives each matching call, in this order; a
        // filter implementing none is skipped.
        for ( i in 0 until filters.size) {
            val basicFilter = filters[i]
            (basicFilter as? FaceDetectInterface)?.setMMCVInfo(mmcvInfo)
            (basicFilter as? MultipleFaceParameterInterface)?.applyFaceParameters(faceParameters)
            (basicFilter as? QualityAdjustInterface)?.applyQualityConfig(qualityConfig)
            (basicFilter as? BackgroundBlurInterface)?.applyBackgroundBlurConfig(backgroundBlurConfig)
            if (basicFilter is SkinWhiteningInterface) {
                // Skin whitening intensity comes from the face warp config under SKIN_COLOR, not
                // from a separate config.
                basicFilter.setIntensity(faceWarpConfig.getValue(BeautyFaceID.SKIN_COLOR))
            }
        }
    }
}
