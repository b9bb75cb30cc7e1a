/*
 * Runs the image through two branches, an untouched copy and a lookup-table pass, and feeds both
 * into the old-film filter, which produces the group's output. The lookup image path comes from
 * the filter options. Besides the base class, only the old-film stage receives the frame
 * timestamp.
 */
package project.android.imageprocessing.filter.processing.fdk

import java.io.File

import com.talvetra.doki.filter.basic.NormalFilterWithoutDraw
import project.android.imageprocessing.filter.processing.fdk.basic.EffectBaseTimeGroupFilter
import project.android.imageprocessing.filter.processing.fdk.basic.FDKOldFilmFilter
import project.android.imageprocessing.model.FilterOptions

class FDKOldFilmFilterGroup: EffectBaseTimeGroupFilter() {
    private val oldFilmFilter: FDKOldFilmFilter = FDKOldFilmFilter()
    private var seLookupFilter: FDKSELookupFilter = FDKSELookupFilter()

    init {
        val imageFilter :NormalFilterWithoutDraw= NormalFilterWithoutDraw()
        val secondImageFilter :NormalFilterWithoutDraw= NormalFilterWithoutDraw()

        // Both branches take the same frame from the pass-through head.
        imageFilter.addTarget(secondImageFilter)
        imageFilter.addTarget(seLookupFilter)

        secondImageFilter.addTarget(oldFilmFilter)
        seLookupFilter.addTarget(oldFilmFilter)

        // Index 0 is the untouched copy and index 1 the lookup result; the old-film filter tells
        // its two inputs apart by these slots.
        oldFilmFilter.registerFilterLocation(secondImageFilter, 0)
        oldFilmFilter.registerFilterLocation(seLookupFilter, 1)

        oldFilmFilter.addTarget(this)

        registerInitialFilter(imageFilter)
        registerFilter(secondImageFilter)
        registerFilter(seLookupFilter)
        registerTerminalFilter(oldFilmFilter)
    }

    override fun setFilterOptions(options: FilterOptions) {
        super.setFilterOptions(options)
        val dir = options.resourcePath
        // The lookup filter gets its texture path only here, from resourcePath joined to a fixed
        // file name with the platform separator.
        val path = dir + File.separator + "rgba_noise_small.png"
        seLookupFilter.setLookUpPath(path)
    }

    override fun setTimeStamp(timeStamp: Long) {
        super.setTimeStamp(timeStamp)
        oldFilmFilter.timeStamp = timeStamp
    }
}
