/*
 * Fans the group's timing out to its inner filters. setTimeStamp sets the stamp on the group and
 * then on each registered filter. The four time-range calls are forwarded only to the inner
 * filters that implement IEffectFilterDataController, and the group keeps no ranges of its own. A
 * filter registered later misses earlier calls, because nothing is replayed.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.model.FilterOptions;

/**
 * A group effect. The filters registered with registerEffectInnerFilter follow the group's time
 * stamp and time ranges; setFilterOptions keeps the options for the group's resources.
 */
public class BasicGroupEffectFilter extends GroupFilter implements IEffectFilterDataController {

    /**
     * Registration skips null and duplicates by equals, and calls are forwarded in registration
     * order.
     */
    protected final List<BasicFilter> effectInnerFilters = new ArrayList<BasicFilter>();
    protected FilterOptions mOptions;

    protected void registerEffectInnerFilter(BasicFilter filter) {
        if (filter != null && !effectInnerFilters.contains(filter)) {
            effectInnerFilters.add(filter);
        }
    }

    public void setFilterOptions(FilterOptions options) {
        this.mOptions = options;
    }

    public FilterOptions getFilterOptions() {
        return mOptions;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        super.setTimeStamp(timeStamp);
        for (BasicFilter filter : effectInnerFilters) {
            filter.setTimeStamp(timeStamp);
        }
    }

    @Override
    public void addEffectTimeInfo(EffectTimeBean effectTimeBean) {
        // Every inner controller receives the same object, not a copy, so later edits to its
        // fields reach all of them.
        for (BasicFilter filter : effectInnerFilters) {
            if (filter instanceof IEffectFilterDataController) {
                ((IEffectFilterDataController) filter).addEffectTimeInfo(effectTimeBean);
            }
        }
    }

    @Override
    public void clearEffectTimeInfos() {
        for (BasicFilter filter : effectInnerFilters) {
            if (filter instanceof IEffectFilterDataController) {
                ((IEffectFilterDataController) filter).clearEffectTimeInfos();
            }
        }
    }

    /**
     * EffectTimeBean does not override equals, so an inner list removes a range only when it is
     * given this same object.
     */
    @Override
    public void removeLast(EffectTimeBean effectTimeBean) {
        for (BasicFilter filter : effectInnerFilters) {
            if (filter instanceof IEffectFilterDataController) {
                ((IEffectFilterDataController) filter).removeLast(effectTimeBean);
            }
        }
    }

    @Override
    public void setGlobalEffect(boolean isGlobalEffect) {
        for (BasicFilter filter : effectInnerFilters) {
            if (filter instanceof IEffectFilterDataController) {
                ((IEffectFilterDataController) filter).setGlobalEffect(isGlobalEffect);
            }
        }
    }
}
