/*
 * Sends each input frame along two paths, directly and through a DelayFilter, into
 * FDKGridFrameFilter. The delayed copy is registered at location 0, which the grid tiles, and the
 * current frame at location 1, which fades in over the tiles. Timestamps are passed on to the grid
 * filter so its frame-driven fade advances.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import com.talvetra.doki.filter.basic.NormalFilterWithoutDraw
import project.android.imageprocessing.filter.processing.fdk.BaseTimeGroupFilter

class FDKGridFrameFilterGroup : BaseTimeGroupFilter() {
    private val gridFilter: FDKGridFrameFilter

    init {
        //extra noops
        gridFilter = FDKGridFrameFilter()
        val normalFilter = NormalFilterWithoutDraw()
        val normalFilter1 = NormalFilterWithoutDraw()
        val normalFilter2 = DelayFilter()
        normalFilter.addTarget(normalFilter1)
        normalFilter.addTarget(normalFilter2)
        normalFilter1.addTarget(gridFilter)
        normalFilter2.addTarget(gridFilter)
        //0.最老的 n+1.最新的
        gridFilter.registerFilterLocation(normalFilter2, 0)
        gridFilter.registerFilterLocation(normalFilter1, 1)
        gridFilter.addTarget(this)
        registerInitialFilter(normalFilter)
        registerFilter(normalFilter1)
        registerFilter(normalFilter2)
        registerTerminalFilter(gridFilter)
    }

    override fun setTimeStamp(timeStamp: Long) {
        super.setTimeStamp(timeStamp)
        // The grid filter's fade counter advances once for each setTimeStamp it receives.
        gridFilter.setTimeStamp(timeStamp)
    }
}
