/*
 * Builds a three-filter group that lays a halftone rendering over the camera image through a mask.
 * A pass-through filter feeds both the halftone filter and the blend filter. The blend filter
 * takes the original at slot 0 and the halftone at slot 1, and its output becomes the group's
 * output.
 */
package com.talvetra.doki.filter.effect.blur;

import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class HalfTonBlurWrapFilter extends GroupFilter implements IBackgroundBlurFilter {
    private NormalFilter passThroughFilter;
    private HalfToneBlurFilter halfToneFilter;
    private GlobalBlendWithMaskFilter blendFilter;

    public HalfTonBlurWrapFilter() {
        passThroughFilter = new NormalFilter();
        halfToneFilter = new HalfToneBlurFilter();
        blendFilter = new GlobalBlendWithMaskFilter();

        passThroughFilter.addTarget(halfToneFilter);
        passThroughFilter.addTarget(blendFilter);
        halfToneFilter.addTarget(blendFilter);

        // Slot numbers map to inputImageTexture0 and inputImageTexture1 in the blend shader, so
        // where the mask value is 1 the original shows.
        blendFilter.registerFilterLocation(passThroughFilter, 0);
        blendFilter.registerFilterLocation(halfToneFilter, 1);

        blendFilter.addTarget(this);

        this.registerInitialFilter(passThroughFilter);
        this.registerFilter(halfToneFilter);
        this.registerTerminalFilter(blendFilter);
    }

    @Override
    public void setIntensity(float intensity) {
        // Intensity controls the halftone cell size; the blend itself takes no strength value.
        halfToneFilter.setIntensity(intensity);
    }

    @Override
    public void setMMCVInfo(MMCVInfo cvinfo) {
        // Only the blend filter builds a mask from camera frames, so it alone receives the CV
        // info.
        blendFilter.setMMCVInfo(cvinfo);
    }
}
