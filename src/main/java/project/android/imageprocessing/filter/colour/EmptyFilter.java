package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * A filter with no effect: the input is drawn unchanged.
 */
public class EmptyFilter extends BasicFilter {
}
