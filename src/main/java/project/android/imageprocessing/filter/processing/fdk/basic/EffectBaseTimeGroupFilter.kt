/*
 * Links a list of filters into one linear chain inside a time-aware group. The first filter is
 * registered as initial, the middle ones as inner filters and the last as terminal, and the
 * terminal filter feeds the group itself.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.filter.processing.fdk.BaseTimeGroupFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import project.android.imageprocessing.output.GLTextureInputRenderer

open class EffectBaseTimeGroupFilter : BaseTimeGroupFilter() {

    /**
     * Clears each filter's existing targets before linking, so any earlier wiring is dropped. An
     * empty list does nothing. A single filter is registered as both initial and terminal and
     * targets the group.
     */
    fun chainFilters(filters: List<BasicFilter>) {
        if (filters.isEmpty()) {
            return
        }
        val terminalFilter = filters[filters.size - 1]
        registerInitialFilter(filters[0])
        var previousFilter: GLTextureOutputRenderer? = null
        run {
            var i = 0
            val size = filters.size - 1
            while (i <= size) {
                val filter = filters[i]
                filter.targets.clear()
                previousFilter?.addTarget(filters[i] as GLTextureInputRenderer)
                // Example with four filters: indices 1 and 2 are registered here, and indices 0
                // and 3 go through the initial and terminal calls.
                if (i > 0 && i < filters.size - 1) {
                    registerFilter(filter)
                }
                previousFilter = filters[i]
                if (i == size) {
                    break
                }
                i++
            }
        }
        terminalFilter.addTarget(this)
        registerTerminalFilter(terminalFilter)
    }

}
