/*
 * Chains duotone, hue and bad-TV stages in that order, with every value fixed here. The base class
 * adds the iTime uniform to the group, and the bad-TV stage's output becomes the group's result.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * @ProjectName TerminalEffectDemo
 * @Description 烂片
 */
public class FDKHueTVFilterGroup extends BaseTimeGroupFilter {

    public FDKHueTVFilterGroup() {
        FDKDuoToneFilter duoToneFilter = new FDKDuoToneFilter();
        // Both colours are packed int values passed straight to the duotone stage.
        duoToneFilter.setLightColor(-13750176);
        duoToneFilter.setDarkColor(-16777216);

        FDKHuesatFilter huesatFilter = new FDKHuesatFilter();
        huesatFilter.setHue(0.8f);

        FDKBadTVFilter badTVFilter = new FDKBadTVFilter();
        badTVFilter.setRollSpeed(1.3f);
        badTVFilter.setDistortion(1.3f);
        badTVFilter.setSpeed(1.0f);

        // These addTarget calls fix the order of processing: duotone, then hue, then bad TV, then
        // the group output.
        duoToneFilter.addTarget(huesatFilter);
        huesatFilter.addTarget(badTVFilter);
        badTVFilter.addTarget(this);

        registerEffectInnerFilter(duoToneFilter);
        registerEffectInnerFilter(huesatFilter);
        registerEffectInnerFilter(badTVFilter);

        registerFilter(duoToneFilter);
        registerFilter(huesatFilter);
        registerFilter(badTVFilter);

        // The input end and the output end must match the ends of the chain.
        registerInitialFilter(duoToneFilter);
        registerTerminalFilter(badTVFilter);

    }
}
