/*
 * Runs a colour lookup and then the hyper-zoom effect. The lookup table image is only assigned
 * when filter options arrive, so until then the lookup stage has no table path from this class.
 * The base class gives the group the iTime uniform.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.io.File;

import project.android.imageprocessing.model.FilterOptions;

/**
 * @ProjectName TerminalEffectDemo
 * @Description 超级变焦4 时间戳
 */
public class FDKHyperZoom4FilterGroup extends BaseTimeGroupFilter {

    private FDKSELookupFilter lookupFilter = null;

    public FDKHyperZoom4FilterGroup() {
        lookupFilter = new FDKSELookupFilter();
        FDKHyperZoom4Filter hyperZoom4Filter = new FDKHyperZoom4Filter();

        // The lookup output feeds the zoom, and the zoom output becomes the group's result.
        lookupFilter.addTarget(hyperZoom4Filter);
        hyperZoom4Filter.addTarget(this);

        registerFilter(lookupFilter);
        registerFilter(hyperZoom4Filter);

        registerEffectInnerFilter(lookupFilter);
        registerEffectInnerFilter(hyperZoom4Filter);

        registerInitialFilter(lookupFilter);
        registerTerminalFilter(hyperZoom4Filter);
    }

    /**
     * filterOptions must be non-null, because its resource path is read.
     */
    @Override
    public void setFilterOptions(FilterOptions filterOptions) {
        super.setFilterOptions(filterOptions);
        // The path is the resource directory, the platform separator, then "lookup_amatorka.png".
        String path = filterOptions.getResourcePath() + File.separator + "lookup_amatorka.png";
        lookupFilter.setLookUpPath(path);
    }
}
