/*
 * Builds a group that pairs the camera image with a pseudo-Gaussian blurred copy. The pass-through
 * output feeds both the blur and BackgroundBlurFilter. BackgroundBlurFilter takes the original at
 * slot 0 and the blurred image at slot 1, combines them and ends the group.
 */
package com.talvetra.doki.filter.effect.blur;

import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class SwirlyBlurWrapFilter extends GroupFilter implements IBackgroundBlurFilter {
    private NormalFilter passThroughFilter;
    private PseudoGaussianBlurFilter gaussianBlurFilter;
    private BackgroundBlurFilter backgroundBlurFilter;

    public SwirlyBlurWrapFilter() {
        passThroughFilter = new NormalFilter();
        gaussianBlurFilter = new PseudoGaussianBlurFilter();
        backgroundBlurFilter = new BackgroundBlurFilter();

        passThroughFilter.addTarget(gaussianBlurFilter);
        passThroughFilter.addTarget(backgroundBlurFilter);
        gaussianBlurFilter.addTarget(backgroundBlurFilter);

        // The blurred image must go to slot 1 and the original to slot 0 so that
        // BackgroundBlurFilter receives them in that order.
        backgroundBlurFilter.registerFilterLocation(passThroughFilter, 0);
        backgroundBlurFilter.registerFilterLocation(gaussianBlurFilter, 1);

        backgroundBlurFilter.addTarget(this);

        this.registerInitialFilter(passThroughFilter);
        this.registerFilter(gaussianBlurFilter);
        this.registerTerminalFilter(backgroundBlurFilter);
    }

    @Override
    public void setIntensity(float intensity) {
        // Intensity is scaled by 15 to set the blur radius, so 0.6 gives 9 and 0 gives a radius of
        // 0.
        gaussianBlurFilter.setBlurRadius(intensity * 15);
    }

    @Override
    public void setMMCVInfo(MMCVInfo cvinfo) {
        // Only BackgroundBlurFilter uses camera data in this group.
        backgroundBlurFilter.setMMCVInfo(cvinfo);
    }
}
