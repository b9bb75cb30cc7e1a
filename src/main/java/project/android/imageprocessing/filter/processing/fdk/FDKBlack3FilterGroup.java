/*
 * Chains scanlines, a saturation stage and the black3 effect in that order. The group feeds its
 * input into the scanlines and passes the black3 result out as its own output. Every setting is a
 * fixed constant.
 */
package project.android.imageprocessing.filter.processing.fdk;

import project.android.imageprocessing.filter.BasicGroupEffectFilter;

/**
 * @ProjectName TerminalEffectDemo
 * @Description 黑屏3
 */
public class FDKBlack3FilterGroup extends BasicGroupEffectFilter {

    public FDKBlack3FilterGroup() {
        super();
        FDKScanlinesFilter scanlinesFilter = new FDKScanlinesFilter();
        scanlinesFilter.setLineCount(1.0f);
        scanlinesFilter.setIntensity(1.0f);
        scanlinesFilter.setSpeed(1.0f);

        // The saturation level goes in through the constructor as 0.0 instead of through a setter.
        FDKSaturationFilter saturationFilter = new FDKSaturationFilter(0.0f);
        scanlinesFilter.addTarget(saturationFilter);

        FDKBlack3Filter black3Filter = new FDKBlack3Filter();
        saturationFilter.addTarget(black3Filter);

        // Sending the last stage to the group makes its output the group's result.
        black3Filter.addTarget(this);

        registerEffectInnerFilter(scanlinesFilter);
        registerEffectInnerFilter(saturationFilter);
        registerEffectInnerFilter(black3Filter);

        registerFilter(scanlinesFilter);
        registerFilter(saturationFilter);
        registerFilter(black3Filter);

        // The input end and the output end must match the first and last links of the chain.
        registerInitialFilter(scanlinesFilter);
        registerTerminalFilter(black3Filter);
    }
}
