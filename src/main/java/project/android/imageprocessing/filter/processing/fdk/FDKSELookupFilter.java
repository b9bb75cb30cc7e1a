package project.android.imageprocessing.filter.processing.fdk;

import android.graphics.BitmapFactory;

import project.android.imageprocessing.filter.colour.ImageColorChangingFilter;

/**
 * Colour lookup through the table image at the given path. Without a table the input passes
 * through.
 */
public class FDKSELookupFilter extends ImageColorChangingFilter {

    public void setLookUpPath(String lookUpPath) {
        setLookupBitmap(lookUpPath == null ? null : BitmapFactory.decodeFile(lookUpPath));
    }
}
