package com.talvetra.doki.filter.effect.blur;

import project.android.imageprocessing.filter.processing.GaussianBlurFilter;

/**
 * The two-pass nine-tap Gaussian blur with its kernel stretched to a radius in pixels, so a wide
 * blur costs no more taps than a narrow one.
 */
public class PseudoGaussianBlurFilter extends GaussianBlurFilter {

    public PseudoGaussianBlurFilter() {
        super(0f);
    }

    /** The outermost tap of the kernel lands radius pixels from the centre; 0 leaves it sharp. */
    public void setBlurRadius(float radius) {
        blurSize = radius / 3.2307692308f;
    }
}
