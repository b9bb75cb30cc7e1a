package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Draws its input unchanged.
 */
public class NormalFilter extends BasicFilter {
}
