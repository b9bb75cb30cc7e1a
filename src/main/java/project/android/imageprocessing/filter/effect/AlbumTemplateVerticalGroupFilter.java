/*
 * Wires two FrameAdpterBlurFilter stages into an AlbumTemplateVerticalFilter at input locations 0
 * and 1, with that filter as the group's terminal and the group as its target. Unlike its sibling
 * groups, it declares no method of its own for setting the images or progress.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class AlbumTemplateVerticalGroupFilter extends GroupFilter implements
		TransferFieldImageInterface {
	private FrameAdpterBlurFilter firstBlur, secondBlur;
	private AlbumTemplateVerticalFilter filter;

	public AlbumTemplateVerticalGroupFilter() {
		firstBlur = new FrameAdpterBlurFilter();
		secondBlur = new FrameAdpterBlurFilter();
		filter = new AlbumTemplateVerticalFilter();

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

}
