// Stand-in for BGAPhotoPicker-Android's BGAPhotoPickerUtil (cn.bingoogolapple:bga-photopicker):
// screen measures for the picker's grids.
package cn.bingoogolapple.photopicker.util;

import android.content.res.Resources;

public final class BGAPhotoPickerUtil {

    private BGAPhotoPickerUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen width in pixels (the chat album fits four photos across it). */
    public static int b() {
        return getScreenWidth();
    }
}
