/*
 * Subclasses GroupFilter without adding members, so all behaviour is inherited.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.GroupFilter;

public class OpeningFilter extends GroupFilter {
}
