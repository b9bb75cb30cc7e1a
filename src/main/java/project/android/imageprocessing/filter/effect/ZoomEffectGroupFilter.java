/*
 * Wires two blur filters, each fed one bitmap, into a zoom effect filter that reads them as
 * texture inputs 0 and 1 and sends its result out through the group. The constructor builds this
 * chain and sets a white background. setFrameImages hands the bitmaps to the blur filters and
 * flags the zoom filter to reload its inputs. The other methods forward a parameter to the zoom
 * filter unchanged.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class ZoomEffectGroupFilter extends GroupFilter implements TransferFieldImageInterface {


    private FrameAdpterBlurFilter firstBlurFilter = new FrameAdpterBlurFilter();
    private FrameAdpterBlurFilter secondBlurFilter = new FrameAdpterBlurFilter();
    private ZoomEffectFilter zoomFilter = new ZoomEffectFilter();



    public ZoomEffectGroupFilter() {

        firstBlurFilter.addTarget(zoomFilter);
        secondBlurFilter.addTarget(zoomFilter);
        // Fixes which texture slot each blur output occupies, so bitmap 1 is always input 0 and
        // bitmap 2 input 1.
        zoomFilter.registerFilterLocation(firstBlurFilter, 0);
        zoomFilter.registerFilterLocation(secondBlurFilter, 1);
        // The zoom filter targets the group itself, so its output leaves through the group's own
        // targets.
        zoomFilter.addTarget(this);
        this.registerInitialFilter(firstBlurFilter);
        this.registerInitialFilter(secondBlurFilter);
        this.registerTerminalFilter(zoomFilter);
        // Marks the inputs as new so the first frame picks them up.
        zoomFilter.setImagesChanged(true);
        // White, fully opaque background behind the zoomed content.
        zoomFilter.setBackgroundColour(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public void setZoomStart(float zoomStart) {
        zoomFilter.setZoomStart(zoomStart);
    }

    public void setZoomEnd(float zoomEnd) {
        zoomFilter.setZoomEnd(zoomEnd);
    }

    public void setZoomSpeed(float zoomSpeed) {
        zoomFilter.setZoomSpeed(zoomSpeed);
    }

    public void setZoomCenterX(float zoomCenterX) {
        zoomFilter.setZoomCenterX(zoomCenterX);
    }

    public void setZoomCenterY(float zoomCenterY) {
        zoomFilter.setZoomCenterY(zoomCenterY);
    }

    public void setZoomRadius(float zoomRadius) {
        zoomFilter.setZoomRadius(zoomRadius);
    }

    public void setBlurStrength(float blurStrength) {
        zoomFilter.setBlurStrength(blurStrength);
    }

    public void setBlurOffset(float blurOffset) {
        zoomFilter.setBlurOffset(blurOffset);
    }

    public void setBlurAlpha(float blurAlpha) {
        zoomFilter.setBlurAlpha(blurAlpha);
    }

    public void setFrameImages(Bitmap bmp1, Bitmap bmp2) {
        // Does nothing if any of the three filters is null, so the bitmaps and the changed flag
        // are always set together.
        if (firstBlurFilter != null && secondBlurFilter != null && zoomFilter != null) {
            firstBlurFilter.setBitmap(bmp1);
            secondBlurFilter.setBitmap(bmp2);
            // Set after both bitmaps so the zoom filter rereads the pair on its next pass.
            zoomFilter.setImagesChanged(true);
        }
    }

    /**
     * Passes the fade mode flag and a packed colour int through unchanged.
     */
    public void setFadeMode(boolean fadeAsPhotos, int fadeColor) {
        zoomFilter.setFadeMode(fadeAsPhotos,fadeColor);
    }

    public void setFadeAmount(float fadeAmount) {
        zoomFilter.setFadeAmount(fadeAmount);
    }
}
