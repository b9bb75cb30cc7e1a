/*
 * Builds the same chain as the zoom group, with two bitmap-fed blur filters feeding texture slots
 * 0 and 1, but it ends in a fusion effect filter whose output leaves through the group. Only the
 * fusion type and the frame images can be set. It has no background colour call.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class ZoomFusionEffectGroupFilter extends GroupFilter implements TransferFieldImageInterface {


    private FrameAdpterBlurFilter firstBlurFilter = new FrameAdpterBlurFilter();
    private FrameAdpterBlurFilter secondBlurFilter = new FrameAdpterBlurFilter();
    private ZoomFusionEffectFilter fusionFilter = new ZoomFusionEffectFilter();

    public ZoomFusionEffectGroupFilter() {
        firstBlurFilter.addTarget(fusionFilter);
        secondBlurFilter.addTarget(fusionFilter);
        // Slot order decides which bitmap the fusion filter treats as first and which as second.
        fusionFilter.registerFilterLocation(firstBlurFilter, 0);
        fusionFilter.registerFilterLocation(secondBlurFilter, 1);
        fusionFilter.addTarget(this);
        this.registerInitialFilter(firstBlurFilter);
        this.registerInitialFilter(secondBlurFilter);
        this.registerTerminalFilter(fusionFilter);
        // Flags the inputs as changed so the first render uses them.
        fusionFilter.setImagesChanged(true);
    }


    public void setFusionType(int fusionType) {
        if (fusionFilter != null) {
            fusionFilter.setFusionType(fusionType);
        }
    }

    /**
     * New bitmaps take effect only together with the changed flag set just after them.
     */
    public void setFrameImages(Bitmap bmp1, Bitmap bmp2) {
        if (firstBlurFilter != null && secondBlurFilter != null && fusionFilter != null) {
            firstBlurFilter.setBitmap(bmp1);
            secondBlurFilter.setBitmap(bmp2);
            fusionFilter.setImagesChanged(true);
        }
    }
}
