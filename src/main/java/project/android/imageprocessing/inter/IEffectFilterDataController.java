package project.android.imageprocessing.inter;

import project.android.imageprocessing.EffectTimeBean;

/**
 * An effect drawn everywhere (global) or only inside the time ranges it holds.
 */
public interface IEffectFilterDataController extends IVideoTrackTime {
    void addEffectTimeInfo(EffectTimeBean effectTimeBean);

    void clearEffectTimeInfos();

    void removeLast(EffectTimeBean effectTimeBean);

    void setGlobalEffect(boolean isGlobalEffect);
}
