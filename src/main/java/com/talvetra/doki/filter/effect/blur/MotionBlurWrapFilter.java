/*
 * Blurs only the background with a motion blur. The pass-through output goes to BlurCombineFilter,
 * whose result is motion-blurred and handed to FlatternFilter at slot 1. The original goes
 * straight to FlatternFilter at slot 0, and FlatternFilter masks the two into the group's output.
 */
package com.talvetra.doki.filter.effect.blur;

import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class MotionBlurWrapFilter extends GroupFilter implements IBackgroundBlurFilter {
    private NormalFilter passThroughFilter;
    private BlurCombineFilter combineFilter;
    private MotionBlurFilter motionBlurFilter;
    private FlatternFilter flattenFilter;

    public MotionBlurWrapFilter() {
        passThroughFilter = new NormalFilter();
        combineFilter = new BlurCombineFilter();
        motionBlurFilter = new MotionBlurFilter();
        flattenFilter = new FlatternFilter();

        passThroughFilter.addTarget(combineFilter);
        combineFilter.addTarget(motionBlurFilter);
        passThroughFilter.addTarget(flattenFilter);
        motionBlurFilter.addTarget(flattenFilter);

        // These slot numbers determine which texture is the original and which is blurred in
        // FlatternFilter's shader.
        flattenFilter.registerFilterLocation(passThroughFilter, 0);
        flattenFilter.registerFilterLocation(motionBlurFilter, 1);

        flattenFilter.addTarget(this);
        this.registerInitialFilter(passThroughFilter);
        this.registerFilter(combineFilter);
        this.registerFilter(motionBlurFilter);
        this.registerTerminalFilter(flattenFilter);
    }

    @Override
    public void setIntensity(float intensity) {
        // The intensity becomes the motion-blur radius scaled by 16.
        motionBlurFilter.setRadius(intensity);
    }

    @Override
    public void setMMCVInfo(MMCVInfo cvinfo) {
        // Both the combine filter and the flatten filter take camera data, so each is sent the
        // same info.
        combineFilter.setMMCVInfo(cvinfo);
        flattenFilter.setMMCVInfo(cvinfo);
    }
}
