/*
 * Wraps one replaceable inner filter, chosen by a blur style name, and starts with a pass-through
 * NormalFilter. setBlurStyle only marks the inner filter for rebuilding; the next newTextureReady
 * builds it instead of forwarding that frame. A replaced filter is detached and queued, then
 * destroyed at the end of that frame or in destroy. The stored strength and cvInfo are reapplied
 * to each new inner filter.
 */
package com.talvetra.doki.filter.effect.blur;

import android.text.TextUtils;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.talvetra.doki.config.IBackgroundBlurConfig;
import com.talvetra.doki.filter.basic.BackgroundBlurInterface;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class CXBackgroundBlurFilter extends GroupFilter implements FaceDetectInterface, BackgroundBlurInterface {

    /**
     * false means the inner filter must be rebuilt on the next frame. So the constructor's
     * NormalFilter is replaced once, by the NormalFilter built for the empty starting style.
     */
    protected boolean detailNeedsInit = false;
    protected String blurStyle = "";
    private float strength = 0.0f;
    private MMCVInfo cvInfo;
    private BasicFilter currentFilter;
    private CopyOnWriteArrayList<BasicFilter> pendingFilters = new CopyOnWriteArrayList<>();

    public CXBackgroundBlurFilter() {
        NormalFilter filter = new NormalFilter();
        registerInitialFilter(filter);
        registerTerminalFilter(filter);
        filter.addTarget(this);
        currentFilter = filter;
    }

    /**
     * The filter is queued here rather than destroyed; newTextureReady or destroy destroys it
     * later.
     */
    private void removeCurrentFilter() {
        if (currentFilter != null) {
            currentFilter.removeTarget(this);
            removeInitialFilter(currentFilter);
            removeTerminalFilter(currentFilter);
            pendingFilters.add(currentFilter);
            currentFilter = null;
        }
    }

    /**
     * Stored so that initDetail can pass it on to the next inner filter. Filters that do not
     * implement IBackgroundBlurFilter do not receive it.
     */
    public void setStrength(float strength) {
        this.strength = strength;
        if (currentFilter instanceof IBackgroundBlurFilter) {
            ((IBackgroundBlurFilter)currentFilter).setIntensity(strength);
        }
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        if (pendingFilters.size() > 0) {
            for (BasicFilter filter: pendingFilters) {
                filter.destroy();
            }
            pendingFilters.clear();
        }
    }

    @Override
    public void applyBackgroundBlurConfig(@NotNull IBackgroundBlurConfig config) {
        // The config's mask path is used as the style name and is matched against the names in
        // initDetail.
        setBlurStyle(config.getMaskPath());
        setStrength(config.getBlurStrength());
    }

    boolean initDetail() {
        BasicFilter filter;
        // Any unmatched style, including the empty default, falls back to a pass-through
        // NormalFilter.
        if (TextUtils.equals(blurStyle, "swirly")) {
            filter = new SwirlyBlurWrapFilter();
        } else if (TextUtils.equals(blurStyle, "motion")) {
            filter = new MotionBlurWrapFilter();
        } else if (TextUtils.equals(blurStyle, "zoom")) {
            filter = new ZoomBlurWrapFilter();
        } else if (TextUtils.equals(blurStyle, "halftone")) {
            filter = new HalfTonBlurWrapFilter();
        } else if (TextUtils.equals(blurStyle, "pixel")) {
            filter = new QuadPixelBlurWrapFilter();
        } else if (TextUtils.equals(blurStyle, "triangle")) {
            // "triangle" keeps the current filter
            filter = null;
        } else {
            filter = new NormalFilter();
        }

        if (filter != null) {
            removeCurrentFilter();
            filter.addTarget(this);
            registerInitialFilter(filter);
            registerTerminalFilter(filter);
            currentFilter = filter;
        }

        // Reapplying cvInfo and strength gives the new inner filter values that were set before it
        // existed.
        if (cvInfo != null) {
            setMMCVInfo(cvInfo);
        }
        setStrength(strength);
        return true;
    }

    public void setBlurStyle(String style) {
        // Setting the same style again does nothing, so reapplying an unchanged config does not
        // rebuild the filter.
        if (!TextUtils.equals(blurStyle, style)) {
            blurStyle = style;
            detailNeedsInit = false;
        }
    }

    @Override
    public void newTextureReady(int textureId, GLTextureOutputRenderer source, boolean newData) {
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        // initDetail consumes the rebuild frame without forwarding it, so one frame is skipped for
        // each style change.
        if (!detailNeedsInit) {
            initDetail();
            detailNeedsInit = true;
        } else {
            super.newTextureReady(textureId, source, newData);
        }

        // Filters replaced in initDetail above are destroyed in this same call, after the new
        // filter is already registered.
        if (pendingFilters.size() > 0) {
            for (BasicFilter filter: pendingFilters) {
                filter.destroy();
            }
            pendingFilters.clear();
        }
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        this.cvInfo = info;
        // Only inner filters that implement FaceDetectInterface receive the frame info; the value
        // is still kept for later filters.
        if (currentFilter instanceof FaceDetectInterface) {
            ((FaceDetectInterface)currentFilter).setMMCVInfo(info);
        }
    }
}
