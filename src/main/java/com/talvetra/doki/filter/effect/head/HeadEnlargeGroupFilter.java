/*
 * Switches between a pass-through NormalFilter and a HeadEnlargeFilter based on face count, and
 * supplies the enlarge filter with a segmentation mask on each frame. setMMCVInfo stores the
 * detection info and swaps the group's single initial and terminal filter. Removed filters are
 * kept in retiredFilters and destroyed later, in newTextureReady or destroy, not at swap time.
 * newTextureReady runs segmentation on the stored frame data, uploads the result as a luminance
 * texture and hands its id to the enlarge filter before rendering.
 */
package com.talvetra.doki.filter.effect.head;

import android.opengl.GLES20;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.cv.MMParamsInfo;
import com.core.glcore.util.SegmentHelper;
import com.core.glcore.util.TextureHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 *
 * desc   : 一键大头效果 Filter
 */

public class HeadEnlargeGroupFilter extends GroupFilter implements FaceDetectInterface {

    private int maskTextureId;
    private BasicFilter currentFilter;
    private int filterMode;
    private NormalFilter passThroughFilter;
    private MMCVInfo cvInfo;
    private HeadEnlargeFilter enlargeFilter;

    private List<BasicFilter> retiredFilters;
    MMFrameInfo frameInfo;
    MMParamsInfo paramsInfo;

    public HeadEnlargeGroupFilter() {
        retiredFilters = new CopyOnWriteArrayList<>();
        frameInfo = new MMFrameInfo();
        paramsInfo = new MMParamsInfo(4);
        passThroughFilter = new NormalFilter();
        addNormalFilter();
    }

    private void addNormalFilter() {
        passThroughFilter.addTarget(this);
        registerInitialFilter(passThroughFilter);
        registerTerminalFilter(passThroughFilter);
        currentFilter = passThroughFilter;
    }

    private void switchFilterMode(int filterMode) {
        // The mode equals the face count, so any change (for example from 1 face to 2) builds a
        // new HeadEnlargeFilter and retires the current one, while an unchanged count keeps the
        // current filter.
        if (this.filterMode == filterMode) {
            return;
        }
        if (filterMode == 0) {
            if (currentFilter != null) {
                retireCurrentFilter();
                currentFilter = null;
            }
            addNormalFilter();
        } else {
            if (currentFilter != null) {
                currentFilter.removeTarget(this);
                removeInitialFilter(currentFilter);
                removeTerminalFilter(currentFilter);
                retiredFilters.add(currentFilter);
                currentFilter = null;
            }
            // The fresh filter has no mask until the next updateMaskTexture call sets it.
            enlargeFilter = new HeadEnlargeFilter();
            enlargeFilter.addTarget(this);
            registerInitialFilter(enlargeFilter);
            registerTerminalFilter(enlargeFilter);
            currentFilter = enlargeFilter;
        }
        this.filterMode = filterMode;
    }

    private void updateMaskTexture(byte[] maskBytePixels, int width, int height) {
        // Zero faces leave both the texture and the enlarge filter's mask unchanged.
        if (cvInfo == null || cvInfo.getFaceCount() == 0) {
            return;
        }
        // The first call allocates the texture; later calls refill the same id.
        if (maskTextureId == 0) {
            maskTextureId = TextureHelper.byteToLuminanceTexture(maskBytePixels, width, height);
        } else {
            TextureHelper.byteToLuminanceTextureBytextureId(maskTextureId, maskBytePixels, width, height);
        }
        if (enlargeFilter != null) {
            enlargeFilter.maskTexture = maskTextureId;
        }
    }

    private byte[] processSegmentation() {
        if (cvInfo == null || cvInfo.getFaceCount() == 0) {
            // Returns an empty result when there are no faces; updateMaskTexture then returns on
            // the same check without reading it.
            return new byte[0];
        }
        // Width uses trackingMode and height uses detectMode, and the row step equals the width.
        frameInfo.setFormat(17);
        frameInfo.setData(cvInfo.frameData);
        frameInfo.setDataLen(cvInfo.frameData.length);
        frameInfo.setWidth(cvInfo.getTrackingMode());
        frameInfo.setHeight(cvInfo.getDetectMode());
        frameInfo.setStep(cvInfo.getTrackingMode());

        paramsInfo.setFlippedShow(SegmentHelper.isFrontCamera());
        paramsInfo.setRotateDegree(SegmentHelper.getRotateDegree());
        paramsInfo.setRestoreDegree(SegmentHelper.getRestoreDegree());
        return SegmentHelper.process(frameInfo, paramsInfo);
    }

    private void retireCurrentFilter() {
        currentFilter.removeTarget(this);
        removeInitialFilter(currentFilter);
        removeTerminalFilter(currentFilter);
        retiredFilters.add(currentFilter);
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        if (maskTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTextureId}, 0);
            maskTextureId = 0;
        }
        // Retired filters hold their resources until they are destroyed here or on the next frame.
        if (retiredFilters.size() > 0) {
            for (BasicFilter obselete : retiredFilters) {
                obselete.destroy();
            }
            retiredFilters.clear();
        }
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isNew) {
        // Segmentation and upload happen before the base class renders, so this frame's mask is in
        // place when the enlarge filter draws.
        updateMaskTexture(processSegmentation(), source.getWidth(), source.getHeight());
        if (retiredFilters.size() > 0) {
            for (BasicFilter obselete : retiredFilters) {
                obselete.destroy();
                // Removing during iteration is allowed because CopyOnWriteArrayList iterators walk
                // a snapshot of the list.
                retiredFilters.remove(obselete);
            }
        }
        super.newTextureReady(texture, source, isNew);
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        cvInfo = mmcvInfo;
        // The face count doubles as the filter mode, with 0 selecting pass-through.
        switchFilterMode(mmcvInfo.getFaceCount());
        if (enlargeFilter != null) {
            // Forwarded after the switch so that a newly created enlarge filter receives the info
            // too.
            enlargeFilter.setMMCVInfo(mmcvInfo);
        }
    }
}
