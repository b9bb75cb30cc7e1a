/*
 * Builds a fixed filter graph for brightening and smoothing skin. The input frame feeds a box-blur
 * pass and a high-contrast pass. The high-contrast pass reads both the input and that blur, and a
 * second box-blur runs on its output. The final smoothing filter combines the original frame with
 * both blurs. Face data is forwarded only to the final filter, and each incoming frame first
 * resizes the intermediate passes before GroupFilter passes it on.
 */
package com.talvetra.doki.filter.beauty.skin

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.filter.beauty.HighContrastFilter
import com.talvetra.doki.filter.processing.CXBoxFilter
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.filter.GroupFilter
import project.android.imageprocessing.filter.colour.NormalFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import kotlin.math.min

/**
 *   提亮磨皮
 */
class LightSkinSmoothGroupFilter : GroupFilter(), FaceDetectInterface,
    MultipleFaceParameterInterface, SingleFaceParameterInterface {

    private val normalFilter = NormalFilter()
    private val cxBoxFilter = CXBoxFilter()
    private val highContrastFilter = HighContrastFilter()
    private val cxBoxFilter2 = CXBoxFilter()
    private val lightSkinSmoothFilter = LightSkinSmoothFilter()

    init {
        normalFilter.addTarget(cxBoxFilter)
        normalFilter.addTarget(highContrastFilter)
        cxBoxFilter.addTarget(highContrastFilter)
        // The high-contrast pass registers its two sources in this order: the raw input first,
        // then its blur.
        highContrastFilter.registerFilterLocation(normalFilter)
        highContrastFilter.registerFilterLocation(cxBoxFilter)
        highContrastFilter.addTarget(cxBoxFilter2)

        normalFilter.addTarget(lightSkinSmoothFilter)
        cxBoxFilter.addTarget(lightSkinSmoothFilter)
        cxBoxFilter2.addTarget(lightSkinSmoothFilter)
        lightSkinSmoothFilter.addTarget(this)

        // The smoothing filter registers its three sources in this order: the original frame, the
        // first blur and the second blur.
        lightSkinSmoothFilter.registerFilterLocation(normalFilter)
        lightSkinSmoothFilter.registerFilterLocation(cxBoxFilter)
        lightSkinSmoothFilter.registerFilterLocation(cxBoxFilter2)


        registerInitialFilter(normalFilter)
        registerFilter(cxBoxFilter)
        registerFilter(cxBoxFilter2)
        registerFilter(highContrastFilter)
        registerTerminalFilter(lightSkinSmoothFilter)
    }

    /**
     * Only the final smoothing filter receives face data; the blur and contrast passes ignore it.
     */
    override fun applyFaceParameters(faceParameter: Collection<FaceParameter>) {
        lightSkinSmoothFilter.applyFaceParameters(faceParameter)
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        lightSkinSmoothFilter.addFaceParameter(faceParameter)
    }

    override fun newTextureReady(
        texture: Int,
        source: GLTextureOutputRenderer?,
        newTextureLoaded: Boolean
    ) {
        // Internal filters target each other rather than the group, so any source other than the
        // terminal filter is the external input. Only those frames set sizes. A null source throws
        // here.
        if (!terminalFilters.contains(source)) {
            // The blur and contrast passes run at half size, capped at 360x480
            val width: Int = source!!.width
            val height: Int = source.height
            // For example, a 1080x1920 frame gives min(540, 360) = 360 and min(960, 480) = 480,
            // while a 540x720 frame gives 270x360.
            val scaleWidth: Int = min(width / 2, 360)
            val scaleHeight: Int = min(height / 2, 480)
            cxBoxFilter.setRenderSize(scaleWidth, scaleHeight)
            cxBoxFilter2.setRenderSize(scaleWidth, scaleHeight)
            highContrastFilter.setRenderSize(scaleWidth, scaleHeight)
            // The final pass stays at full input size, so the group's output matches its input
            // dimensions.
            lightSkinSmoothFilter.setRenderSize(width, height)
        }
        super.newTextureReady(texture, source, newTextureLoaded)
    }

    override fun setMMCVInfo(detector: MMCVInfo?) {
    }
}
