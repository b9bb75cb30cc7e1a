/*
 * Chains three stages, scanlines, then a lookup-table grade, then a vignette, with the vignette's
 * output leaving the group. The lookup path is taken from the filter options, while timestamps
 * advance the vignette and scanlines stages.
 */
package project.android.imageprocessing.filter.processing.fdk

import java.io.File

import project.android.imageprocessing.filter.processing.fdk.basic.EffectBaseTimeGroupFilter
import project.android.imageprocessing.model.FilterOptions

class FDKSecretFilterGroup : EffectBaseTimeGroupFilter() {
    private var seLookupFilter: FDKSELookupFilter = FDKSELookupFilter()
    private val scanlinesFilter: FDKScanlinesFilter = FDKScanlinesFilter()
    private var vignetteFilter: FDKVignetteFilter = FDKVignetteFilter()

    init {
        scanlinesFilter.lineWidth = 1f
        scanlinesFilter.lineSpacing = 1f
        scanlinesFilter.opacity = 1f

        vignetteFilter.radius = (1f)
        vignetteFilter.softness = (2f)

        // The list gives the processing order, from first to last.
        chainFilters(listOf(scanlinesFilter, seLookupFilter, vignetteFilter))
    }

    override fun setFilterOptions(options: FilterOptions) {
        super.setFilterOptions(options)
        val dir = options.resourcePath
        // The grading table path is resourcePath plus a fixed file name, set each time options
        // arrive.
        val path = dir + File.separator + "lookup_soft_elegance_2.png"
        seLookupFilter.setLookUpPath(path)
    }

    /**
     * The lookup stage gets no timestamp here.
     */
    override fun setTimeStamp(timeStamp: Long) {
        super.setTimeStamp(timeStamp)
        vignetteFilter.timeStamp = timeStamp
        scanlinesFilter.timeStamp = timeStamp
    }
}
