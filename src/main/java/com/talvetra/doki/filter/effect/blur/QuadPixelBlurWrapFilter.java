/*
 * Combines the camera image with a pixelated copy of it. The pass-through output feeds both
 * QuadPixelFilter and BackgroundBlurFilter. BackgroundBlurFilter receives the original at slot 0
 * and the pixelated image at slot 1, and its output ends the group.
 */
package com.talvetra.doki.filter.effect.blur;

import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class QuadPixelBlurWrapFilter extends GroupFilter implements IBackgroundBlurFilter {
    private NormalFilter passThroughFilter;
    private QuadPixelFilter pixelFilter;
    private BackgroundBlurFilter blurFilter;

    public QuadPixelBlurWrapFilter() {
        passThroughFilter = new NormalFilter();
        pixelFilter = new QuadPixelFilter();
        blurFilter = new BackgroundBlurFilter();

        passThroughFilter.addTarget(pixelFilter);
        passThroughFilter.addTarget(blurFilter);
        pixelFilter.addTarget(blurFilter);

        blurFilter.addTarget(this);
        blurFilter.registerFilterLocation(passThroughFilter, 0);
        blurFilter.registerFilterLocation(pixelFilter, 1);

        this.registerInitialFilter(passThroughFilter);
        this.registerFilter(pixelFilter);
        this.registerTerminalFilter(blurFilter);
    }

    @Override
    public void setIntensity(float intensity) {
        // Only the pixel filter reacts to intensity, by changing its cell size.
        pixelFilter.setIntensity(intensity);
    }

    @Override
    public void setMMCVInfo(MMCVInfo cvinfo) {
        // BackgroundBlurFilter is the one member that takes camera data, so the info goes only to
        // it.
        blurFilter.setMMCVInfo(cvinfo);
    }
}
