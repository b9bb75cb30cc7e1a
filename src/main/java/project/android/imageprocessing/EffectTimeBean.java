package project.android.imageprocessing;

import java.util.List;

/**
 * A time range, inclusive at both ends, in the unit of the filters' time stamps.
 */
public class EffectTimeBean {
    public long startTime;
    public long endTime;

    public EffectTimeBean() {
    }

    public EffectTimeBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * True when the effect is global or time lies inside one of the ranges.
     */
    public static boolean isActive(boolean global, List<EffectTimeBean> ranges, long time) {
        if (global) {
            return true;
        }
        for (EffectTimeBean bean : ranges) {
            if (time >= bean.startTime && time <= bean.endTime) {
                return true;
            }
        }
        return false;
    }
}
