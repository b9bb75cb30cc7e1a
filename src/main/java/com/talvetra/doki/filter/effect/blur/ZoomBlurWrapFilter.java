/*
 * Builds the zoom-blur effect as a fixed filter graph. The input enters a NormalFilter, which
 * feeds two paths: BlurCombineFilter followed by ZoomBlurFilter, and FlatternFilter directly.
 * FlatternFilter's output then leaves the group. setIntensity tunes the blur, and setMMCVInfo
 * forwards detection data to the combine and flatten stages.
 */
package com.talvetra.doki.filter.effect.blur;

import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

/**
 * desc   :  散焦模糊的wrap
 */

public class ZoomBlurWrapFilter extends GroupFilter implements IBackgroundBlurFilter {

    private NormalFilter normalFilter;
    private BlurCombineFilter blurCombineFilter;
    private FlatternFilter flatternFilter;
    private ZoomBlurFilter zoomBlurFilter;

    public ZoomBlurWrapFilter() {
        super();
        normalFilter = new NormalFilter();
        blurCombineFilter = new BlurCombineFilter();
        flatternFilter = new FlatternFilter();
        zoomBlurFilter = new ZoomBlurFilter();

        normalFilter.addTarget(blurCombineFilter);
        blurCombineFilter.addTarget(zoomBlurFilter);
        normalFilter.addTarget(flatternFilter);
        zoomBlurFilter.addTarget(flatternFilter);
        // FlatternFilter receives the unblurred frame in slot 0 and the zoom-blurred frame in slot
        // 1.
        flatternFilter.registerFilterLocation(normalFilter,0);
        flatternFilter.registerFilterLocation(zoomBlurFilter,1);
        flatternFilter.addTarget(this);
        registerInitialFilter(normalFilter);
        registerFilter(blurCombineFilter);
        registerFilter(zoomBlurFilter);
        registerTerminalFilter(flatternFilter);
    }

    @Override
    public void setIntensity(float intensity) {
        zoomBlurFilter.setBlurStrength(intensity);
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        blurCombineFilter.setMMCVInfo(mmcvInfo);
        flatternFilter.setMMCVInfo(mmcvInfo);
    }
}
