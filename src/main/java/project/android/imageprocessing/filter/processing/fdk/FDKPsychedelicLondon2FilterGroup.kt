/*
 * Splits the input into an untouched copy and an image-picture branch, then merges both in the
 * psychedelic filter that forms the group's output. setFilterOptions points the picture branch at
 * a noise image under the resource directory. Besides the base class, setTimeStamp advances only
 * the psychedelic stage.
 */
package project.android.imageprocessing.filter.processing.fdk

import java.io.File

import com.talvetra.doki.filter.basic.NormalFilterWithoutDraw
import project.android.imageprocessing.filter.processing.fdk.basic.EffectBaseTimeGroupFilter
import project.android.imageprocessing.filter.processing.fdk.basic.FDKPsychedelicLondon2Filter
import project.android.imageprocessing.model.FilterOptions

class FDKPsychedelicLondon2FilterGroup: EffectBaseTimeGroupFilter() {
    private val psychedelicLondon2Filter: FDKPsychedelicLondon2Filter = FDKPsychedelicLondon2Filter()
    private var imagePictureFilter: FDKImagePictureFilter = FDKImagePictureFilter()

    init {
        val imageFilter :NormalFilterWithoutDraw= NormalFilterWithoutDraw()
        val secondImageFilter :NormalFilterWithoutDraw= NormalFilterWithoutDraw()

        imageFilter.addTarget(secondImageFilter)
        // Both branches receive the same input frame from the pass-through head.
        imageFilter.addTarget(imagePictureFilter)

        secondImageFilter.addTarget(psychedelicLondon2Filter)
        imagePictureFilter.addTarget(psychedelicLondon2Filter)

        // Slot 0 holds the untouched image and slot 1 the picture branch; the merge filter tells
        // its two inputs apart by these slot numbers.
        psychedelicLondon2Filter.registerFilterLocation(secondImageFilter, 0)
        psychedelicLondon2Filter.registerFilterLocation(imagePictureFilter, 1)

        psychedelicLondon2Filter.addTarget(this)

        registerInitialFilter(imageFilter)
        registerFilter(secondImageFilter)
        registerFilter(imagePictureFilter)
        registerTerminalFilter(psychedelicLondon2Filter)
    }

    override fun setFilterOptions(options: FilterOptions) {
        super.setFilterOptions(options)
        val dir = options.resourcePath
        // The picture path is rebuilt from resourcePath and a fixed file name each time options
        // are set.
        val path = dir + File.separator + "rgba_noise_small.png"
        imagePictureFilter.setImagePath(path)
    }

    override fun setTimeStamp(timeStamp: Long) {
        super.setTimeStamp(timeStamp)
        psychedelicLondon2Filter.timeStamp = timeStamp
    }
}
