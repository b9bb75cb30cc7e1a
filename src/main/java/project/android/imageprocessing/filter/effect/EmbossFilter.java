package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.processing.ConvolutionFilter;

/**
 * Adds no members, so all behaviour is inherited from ConvolutionFilter.
 */
public class EmbossFilter extends ConvolutionFilter
{
}
