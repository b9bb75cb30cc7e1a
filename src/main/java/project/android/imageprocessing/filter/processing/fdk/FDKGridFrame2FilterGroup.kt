/*
 * Wires a small branching graph: the input enters a pass-through filter that feeds both a second
 * pass-through and a grid-frame sub-group. The grid-frame-2 filter combines those two branches
 * into the group's output. The sub-group and the combining filter both receive the group's
 * timestamp.
 */
package project.android.imageprocessing.filter.processing.fdk

import com.talvetra.doki.filter.basic.NormalFilterWithoutDraw
import project.android.imageprocessing.filter.processing.fdk.basic.EffectBaseTimeGroupFilter
import project.android.imageprocessing.filter.processing.fdk.basic.FDKGridFrame2Filter
import project.android.imageprocessing.filter.processing.fdk.basic.FDKGridFrameFilterGroup

class FDKGridFrame2FilterGroup : EffectBaseTimeGroupFilter() {
    private val gridFrame2Filter: FDKGridFrame2Filter = FDKGridFrame2Filter()
    private val gridFrameFilterGroup: FDKGridFrameFilterGroup = FDKGridFrameFilterGroup()


    init {
        val imageFilter :NormalFilterWithoutDraw= NormalFilterWithoutDraw()
        val secondImageFilter :NormalFilterWithoutDraw= NormalFilterWithoutDraw()
        imageFilter.addTarget(secondImageFilter)
        imageFilter.addTarget(gridFrameFilterGroup)
        secondImageFilter.addTarget(gridFrame2Filter)
        gridFrameFilterGroup.addTarget(gridFrame2Filter)
        // Location 0 receives the unmodified copy and location 1 the grid-frame result; swapping
        // these indices swaps the two inputs the combining filter sees.
        gridFrame2Filter.registerFilterLocation(secondImageFilter, 0)
        gridFrame2Filter.registerFilterLocation(gridFrameFilterGroup, 1)
        gridFrame2Filter.addTarget(this)


        registerInitialFilter(imageFilter)
        registerFilter(secondImageFilter)
        registerFilter(gridFrameFilterGroup)
        registerTerminalFilter(gridFrame2Filter)
    }

    /**
     * The base class handles the timestamp first, then both time-driven members get the same
     * value.
     */
    override fun setTimeStamp(timeStamp: Long) {
        super.setTimeStamp(timeStamp)
        gridFrameFilterGroup.timeStamp = timeStamp
        gridFrame2Filter.timeStamp = timeStamp
    }
}
