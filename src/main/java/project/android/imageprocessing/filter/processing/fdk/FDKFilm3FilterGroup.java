/*
 * Blends a film-grain effect with a mask picture in a soft-light blend. Both sources are initial
 * filters, so each one receives the group's input, and the blend's result becomes the group's
 * output. The mask image is not set in the constructor. It is loaded from the resource directory
 * only when filter options arrive.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.io.File;

import project.android.imageprocessing.model.FilterOptions;

/**
 * @ProjectName TerminalEffectDemo
 * @Description 胶片 时间戳支持
 */
public class FDKFilm3FilterGroup extends BaseTimeGroupFilter {

    private FDKImagePictureFilter pictureFilter = null;

    public FDKFilm3FilterGroup() {
        pictureFilter = new FDKImagePictureFilter();
        FDKSoftLightBlendFilter softLightBlendFilter = new FDKSoftLightBlendFilter();


        FDKFilm3Filter film3Filter = new FDKFilm3Filter();
        film3Filter.addTarget(softLightBlendFilter);
        pictureFilter.addTarget(softLightBlendFilter);
        softLightBlendFilter.addTarget(this);

        // The blend's two sources are registered with it here, film3Filter first and then
        // pictureFilter.
        softLightBlendFilter.registerFilterLocation(film3Filter);

        softLightBlendFilter.registerFilterLocation(pictureFilter);
        registerEffectInnerFilter(pictureFilter);
        registerEffectInnerFilter(softLightBlendFilter);
        registerEffectInnerFilter(film3Filter);

        registerFilter(pictureFilter);
        registerFilter(softLightBlendFilter);
        registerFilter(film3Filter);

        // Two initial filters are registered, because both blend inputs take the group's input.
        registerInitialFilter(pictureFilter);
        registerInitialFilter(film3Filter);
        registerTerminalFilter(softLightBlendFilter);
    }

    /**
     * filterOptions must be non-null, because getResourcePath is called on it.
     */
    @Override
    public void setFilterOptions(FilterOptions filterOptions) {
        super.setFilterOptions(filterOptions);
        // The path is the resource directory, the platform separator, then "mask.png".
        String path = filterOptions.getResourcePath() + File.separator + "mask.png";
        pictureFilter.setImagePath(path);
    }
}
