/*
 * Builds a ghost look from three effect filters chained in a line. Frames enter the wobble, go
 * through solarize and then vignette, and leave through the group itself. Every tuning value is
 * fixed here.
 */
package project.android.imageprocessing.filter.processing.fdk;

import project.android.imageprocessing.filter.BasicGroupEffectFilter;

/**
 * @ProjectName TerminalEffectDemo
 * @Description 鬼影
 */
public class FDKBGhostFilterGroup extends BasicGroupEffectFilter {

    private final FDKWobbleFilter wobbleFilter;
    private final FDKSolarizeFilter solarizeFilter;
    private final FDKVignetteFilter vignetteFilter;

    public FDKBGhostFilterGroup() {
        wobbleFilter = new FDKWobbleFilter();
        wobbleFilter.setStrength(0.01f);
        wobbleFilter.setSpeed(1);

        solarizeFilter = new FDKSolarizeFilter();
        solarizeFilter.setThreshold(0.4f);
        solarizeFilter.setIntensity(1f);
        solarizeFilter.setSoftness(0.2f);

        // Each addTarget makes the receiver the next stage, so the order of these calls sets the
        // order of processing.
        wobbleFilter.addTarget(solarizeFilter);

        vignetteFilter = new FDKVignetteFilter();
        vignetteFilter.setDarkness(1.0f);
        vignetteFilter.setOffset(1.3f);
        solarizeFilter.addTarget(vignetteFilter);

        // Targeting the group sends the vignette's output out as the group's result.
        vignetteFilter.addTarget(this);

        registerEffectInnerFilter(wobbleFilter);
        registerEffectInnerFilter(solarizeFilter);
        registerEffectInnerFilter(vignetteFilter);

        registerFilter(wobbleFilter);
        registerFilter(solarizeFilter);
        registerFilter(vignetteFilter);

        // The wobble receives the group's input and the vignette supplies its output; these must
        // match the two ends of the chain above.
        registerInitialFilter(wobbleFilter);
        registerTerminalFilter(vignetteFilter);
    }
}
