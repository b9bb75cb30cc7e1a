package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * A one-pass effect that is drawn on every frame (global) or only while the time stamp is inside
 * one of its time ranges; outside them the input passes through unchanged.
 */
public class BasicSingleEffectFilter extends BasicFilter implements IEffectFilterDataController {

    protected final List<EffectTimeBean> effectTimeBeans = new ArrayList<EffectTimeBean>();
    protected boolean globalEffect = true;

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
        synchronized (listLock) {
            for (GLTextureInputRenderer target : targets) {
                if (target != null) {
                    target.newTextureReady(texture_in, this, true);
                }
            }
        }
    }
}
