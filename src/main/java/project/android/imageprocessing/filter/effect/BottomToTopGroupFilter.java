/*
 * Feeds two FrameAdpterBlurFilter stages into a BottomToTopFilter at input locations 0 and 1, and
 * that filter outputs back to the group as its terminal. setBitmaps loads the images and flags a
 * reset, while setProgress passes an integer progress unchanged to the inner filter.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class BottomToTopGroupFilter extends GroupFilter implements
		TransferFieldImageInterface {
	private FrameAdpterBlurFilter firstBlur, secondBlur;
	private BottomToTopFilter filter;

	public BottomToTopGroupFilter() {
		firstBlur = new FrameAdpterBlurFilter();
		secondBlur = new FrameAdpterBlurFilter();
		filter = new BottomToTopFilter();

		firstBlur.addTarget(filter);
		secondBlur.addTarget(filter);
		filter.registerFilterLocation(firstBlur, 0);
		filter.registerFilterLocation(secondBlur, 1);
		filter.addTarget(this);
		registerInitialFilter(firstBlur);
		registerInitialFilter(secondBlur);
		registerTerminalFilter(filter);
		filter.setNeedReset(true);
	}

	public void setProgress(int progress) {
		if (filter != null) {
			filter.setProgress(progress);
		}
	}

	public void setBitmaps(Bitmap firstBitmap,Bitmap secondBitmap) {
		if (firstBlur != null && secondBlur != null && filter != null) {
			// Unlike the album template groups, the images are not crossed: firstBitmap feeds
			// location 0 and secondBitmap feeds location 1.
			firstBlur.setBitmap(firstBitmap);
			secondBlur.setBitmap(secondBitmap);
			filter.setNeedReset(true);
		}
	}
}
