/*
 * Lets a multi-input effect be switched on and off along a timeline. Callers add, remove or clear
 * time ranges and set global mode. onDrawFrame then asks EffectTimeBean.isActive, with the current
 * timestamp, whether to run the effect. When the answer is no, the filter skips its own drawing
 * and hands its input texture straight to each target, so the chain downstream still receives a
 * frame.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * A multi-input effect, drawn on every frame (global) or only inside its time ranges; outside
 * them the slot-0 texture passes through.
 */
public class BaseMultiInputEffectFilter extends MultiInputFilter implements IEffectFilterDataController {

    /**
     * Kept in insertion order; duplicates are allowed, and each one is stored.
     */
    protected final List<EffectTimeBean> effectTimeBeans = new ArrayList<EffectTimeBean>();
    protected boolean globalEffect = true;

    public BaseMultiInputEffectFilter(int numberOfInputFilter) {
        super(numberOfInputFilter);
    }

    @Override
    public void addEffectTimeInfo(EffectTimeBean effectTimeBean) {
        effectTimeBeans.add(effectTimeBean);
    }

    @Override
    public void clearEffectTimeInfos() {
        effectTimeBeans.clear();
    }

    @Override
    public void removeLast(EffectTimeBean effectTimeBean) {
        // List.remove(Object) drops only the first element equal to the argument and does nothing
        // if none matches.
        effectTimeBeans.remove(effectTimeBean);
    }

    @Override
    public void setGlobalEffect(boolean isGlobalEffect) {
        this.globalEffect = isGlobalEffect;
    }

    @Override
    public void onDrawFrame() {
        if (EffectTimeBean.isActive(globalEffect, effectTimeBeans, getTimeStamp())) {
            super.onDrawFrame();
            return;
        }
        // Holding listLock while walking targets stops code that changes the target list under the
        // same lock from altering it mid-loop. Null entries are skipped.
        synchronized (listLock) {
            for (GLTextureInputRenderer target : targets) {
                if (target != null) {
                    target.newTextureReady(texture_in, this, true);
                }
            }
        }
    }
}
