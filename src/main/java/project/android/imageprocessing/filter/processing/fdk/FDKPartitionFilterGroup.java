/*
 * Chains slices, hue and brightness stages with fixed settings. The slices stage takes the group's
 * input, and the brightness output is the group's result. The base class supplies the iTime
 * uniform.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * @ProjectName TerminalEffectDemo
 */
public class FDKPartitionFilterGroup extends BaseTimeGroupFilter {
    public FDKPartitionFilterGroup() {
        FDKSlicesFilter slicesFilter = new FDKSlicesFilter();
        slicesFilter.setSliceCount(2.0f);
        slicesFilter.setOffset(0.04f);
        slicesFilter.setSpeed(0.1f);

        FDKHuesatFilter huesatFilter = new FDKHuesatFilter();
        huesatFilter.setHue(0.05f);
        // The hue stage receives the slices output.
        slicesFilter.addTarget(huesatFilter);

        FDKBrightnessFilter brightnessFilter = new FDKBrightnessFilter();
        brightnessFilter.setBrightness(0.4f);
        brightnessFilter.setContrast(0.0f);
        // The brightness stage comes after the hue stage.
        huesatFilter.addTarget(brightnessFilter);

        registerFilter(slicesFilter);
        registerFilter(huesatFilter);
        registerFilter(brightnessFilter);

        registerEffectInnerFilter(slicesFilter);
        registerEffectInnerFilter(huesatFilter);
        registerEffectInnerFilter(brightnessFilter);

        // This link is made after registration; it connects the last stage to the group's output.
        brightnessFilter.addTarget(this);

        // The input end and output end must match the first and last links of the chain.
        registerInitialFilter(slicesFilter);
        registerTerminalFilter(brightnessFilter);
    }
}
