/*
 * Sends the lookup-graded image to two branches, a rainbow pass and a brightness pass, then merges
 * them in the rainbow-4 filter that forms the group's output. The constructor sets fixed speed,
 * scale, brightness and intensity values and wires the graph. setFilterOptions supplies the lookup
 * table path, and setTimeStamp advances the rainbow and brightness passes.
 */
package project.android.imageprocessing.filter.processing.fdk

import java.io.File

import project.android.imageprocessing.filter.processing.fdk.basic.EffectBaseTimeGroupFilter
import project.android.imageprocessing.filter.processing.fdk.basic.FDKRainbow4Filter
import project.android.imageprocessing.filter.processing.fdk.basic.FDKRainbowFilter
import project.android.imageprocessing.model.FilterOptions

class FDKRainbow4FilterGroup : EffectBaseTimeGroupFilter() {
    private val rainbowFilter: FDKRainbowFilter = FDKRainbowFilter()
    private val brightnessFilter: FDKBrightnessFilter = FDKBrightnessFilter()
    private val seLookupFilter: FDKSELookupFilter = FDKSELookupFilter()

    init {
        rainbowFilter.speed=0.2f;
        rainbowFilter.scale=0.5f;
        brightnessFilter.scale=0.2f;
        brightnessFilter.brightness=0.0f;
        seLookupFilter.intensity=1.0f;

        // The lookup filter is the group's entry point, so both branches see the graded image
        // rather than the raw input.
        seLookupFilter.addTarget(rainbowFilter)
        seLookupFilter.addTarget(brightnessFilter)

        val rainbow4Filter: FDKRainbow4Filter = FDKRainbow4Filter()
        rainbowFilter.addTarget(rainbow4Filter)
        brightnessFilter.addTarget(rainbow4Filter)

        // The brightness result occupies slot 0 and the rainbow result slot 1 of the merge filter.
        rainbow4Filter.registerFilterLocation(brightnessFilter, 0)
        rainbow4Filter.registerFilterLocation(rainbowFilter, 1)


        rainbow4Filter.addTarget(this)

        registerInitialFilter(seLookupFilter)
        registerFilter(rainbowFilter)
        registerFilter(brightnessFilter)
        registerTerminalFilter(rainbow4Filter)
    }

    override fun setFilterOptions(options: FilterOptions) {
        super.setFilterOptions(options)
        val dir = options.resourcePath
        // The lookup table path is set only here, from resourcePath plus a fixed file name.
        val path = dir + File.separator + "lookup_miss_etikate.png"
        seLookupFilter.setLookUpPath(path)
    }

    override fun setTimeStamp(timeStamp: Long) {
        super.setTimeStamp(timeStamp)
        rainbowFilter.timeStamp = timeStamp
        brightnessFilter.timeStamp = timeStamp
    }
}
