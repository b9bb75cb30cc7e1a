/*
 * Gaussian blur that can be restricted to time windows. In global mode, the default, every frame
 * is blurred. Otherwise a frame is blurred only if the stamp from the last setTimeStamp call falls
 * inside one of the stored EffectTimeBean windows. Outside every window the input texture is
 * handed to each target unchanged, so later stages still get a frame.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.filter.processing.GaussianBlurFilter;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * @ProjectName pdc
 * @ClassName FDKGaussianBlurFilter
 * @Description 特效的高斯模糊filter 可以进行时间轴的控制
 */
public class FDKGaussianBlurFilter extends GaussianBlurFilter implements IEffectFilterDataController {

    /**
     * The windows are kept in insertion order, and duplicates are allowed.
     */
    protected List<EffectTimeBean> effectTimeBeans = new ArrayList<EffectTimeBean>();
    protected long timeStamp = 0;

    /**
     * While true, the time windows are ignored.
     */
    protected boolean globalEffect = true;

    public FDKGaussianBlurFilter(float bs) {
        super(bs);
    }


    @Override
    public void addEffectTimeInfo(EffectTimeBean effectTimeBean) {
        if (effectTimeBeans != null) {
            effectTimeBeans.add(effectTimeBean);
        }
    }

    /**
     * 设置模糊程度
     */
    public void setBlurSize(float f) {
        // Only the field changes. The new value takes effect on the next drawn frame, and
        // FDKDazzlingFilterGroup uses this on every timestamp.
        this.blurSize = f;
    }

    @Override
    public void clearEffectTimeInfos() {
        if (effectTimeBeans != null && effectTimeBeans.size() > 0) {
            effectTimeBeans.clear();
        }
    }


    @Override
    public void onDrawFrame() {
        if (globalEffect) {
            super.onDrawFrame();
        } else {
            boolean isDraw = false;
            if (effectTimeBeans != null && effectTimeBeans.size() > 0) {
                for (int i = 0; i < effectTimeBeans.size(); i++) {
                    // Both ends are inclusive. For a window from 1000 to 2000, a stamp of 2000 is
                    // blurred and 2001 is not. The first match ends the search.
                    if (timeStamp >= effectTimeBeans.get(i).startTime && timeStamp <= effectTimeBeans.get(i).endTime) {
                        super.onDrawFrame();
                        isDraw = true;
                        break;
                    }
                }
                // There is no matching window, so the unblurred input is forwarded.
                if (!isDraw) {
                    for (GLTextureInputRenderer target : targets) {
                        if (target != null) {
                            target.newTextureReady(texture_in, this, true);
                        }
                    }
                }
            } else {
                // With no windows stored, non-global mode never blurs.
                for (GLTextureInputRenderer target : targets) {
                    if (target != null) {
                        target.newTextureReady(texture_in, this, true);
                    }
                }
            }
        }
    }

    @Override
    public void removeLast(EffectTimeBean effectTimeBeans) {
        if (this.effectTimeBeans != null && this.effectTimeBeans.size() > 0) {
            // List.remove(Object) drops the first element equal to the argument and does nothing
            // if there is none.
            this.effectTimeBeans.remove(effectTimeBeans);
        }
    }

    @Override
    public void setGlobalEffect(boolean isGlobalEffect) {
        this.globalEffect = isGlobalEffect;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        // The stamp is only recorded for the window check in onDrawFrame; the parent's
        // setTimeStamp is not called.
        this.timeStamp = timeStamp;
    }

}
