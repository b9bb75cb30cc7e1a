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
}
