/*
 * Joins two FrameAdpterBlurFilter stages into an AlbumTemplateOverlapFilter, which is the group's
 * terminal and targets the group itself. setBitmaps loads both images and flags the overlap filter
 * for reset.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class AlbumTemplateOverlapGroupFilter extends GroupFilter implements
		TransferFieldImageInterface {
	private FrameAdpterBlurFilter firstBlur, secondBlur;
	private AlbumTemplateOverlapFilter filter;

	public AlbumTemplateOverlapGroupFilter() {
		firstBlur = new FrameAdpterBlurFilter();
		secondBlur = new FrameAdpterBlurFilter();
		filter = new AlbumTemplateOverlapFilter();

		firstBlur.addTarget(filter);
		secondBlur.addTarget(filter);
		// Locations 0 and 1 tie each stage to an input slot of the overlap filter, and setBitmaps
		// relies on this mapping.
		filter.registerFilterLocation(firstBlur, 0);
		filter.registerFilterLocation(secondBlur, 1);
		filter.addTarget(this);
		registerInitialFilter(firstBlur);
		registerInitialFilter(secondBlur);
		registerTerminalFilter(filter);
		filter.setNeedReset(true);
	}

	public void setBitmaps(Bitmap firstBitmap,Bitmap secondBitmap) {
		if (firstBlur != null && secondBlur != null && filter != null) {
			// As in the album template group, firstBitmap goes to the location-1 stage and
			// secondBitmap to the location-0 stage.
			firstBlur.setBitmap(secondBitmap);
			secondBlur.setBitmap(firstBitmap);
			filter.setNeedReset(true);
		}
	}
}
