/*
 * Builds a two-stage pipeline in which the input passes through a slices stage and then a tilt
 * stage before reaching this group's own output. The constructor gives both stages fixed settings
 * and links them through chainFilters. chainFilters also registers the first stage as the initial
 * filter and the last as the terminal one. Per frame, setTimeStamp drives only the slices stage.
 */
package project.android.imageprocessing.filter.processing.fdk

import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.filter.BasicGroupEffectFilter
import project.android.imageprocessing.filter.processing.fdk.basic.FDKTiltFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import project.android.imageprocessing.output.GLTextureInputRenderer

class FDKBlursplicFilterGroup : BasicGroupEffectFilter() {
    private val slicesFilter: FDKSlicesFilter = FDKSlicesFilter()

    init {
        slicesFilter.sliceCount = 7f
        slicesFilter.sliceWidth = 0.4f
        slicesFilter.offset = 0.5f

        val filter = FDKTiltFilter()
        filter.setAmount(0.002f)
        filter.setPosition(0.05f)

        chainFilters(listOf(slicesFilter,filter))
    }

    /**
     * Links the filters one after another, the first as the initial and the last as the terminal filter.
     */
    fun chainFilters(filters:List<BasicFilter>) {
        // An empty list leaves the group unlinked and unregistered, and a one-element list makes
        // that filter both the initial and the terminal filter.
        if (filters.isNotEmpty()) {
            val currentFilter = filters.last()
            registerInitialFilter(filters[0])
            var previousFilter: GLTextureOutputRenderer? = null
            for (i in filters.indices) {
                val filter: BasicFilter = filters[i]
                // Each filter's targets are cleared before its successor is added to them, so
                // calling this again rebuilds the chain instead of stacking second links.
                filters[i].targets.clear()
                if (previousFilter != null) {
                    previousFilter.addTarget(filters.get(i) as GLTextureInputRenderer)
                }
                // Only filters strictly between the two ends are registered here; with the
                // two-filter list above, none are.
                if (i > 0 && i < filters.size - 1) {
                    registerFilter(filter)
                }
                previousFilter = filters[i]
            }
            currentFilter.addTarget(this)
            registerTerminalFilter(currentFilter)
        }
    }

    override fun setTimeStamp(timeStamp: Long) {
        // The timestamp is passed to the slices stage only, and super is not called.
        slicesFilter.timeStamp = timeStamp
    }
}
