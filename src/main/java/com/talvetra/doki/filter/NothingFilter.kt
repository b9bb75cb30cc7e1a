package com.talvetra.doki.filter

import project.android.imageprocessing.filter.BasicFilter

/**
 * Leaves the frame as it is: BasicFilter's own pass-through shader draws the input unchanged.
 * A group's entry point when the work is done by the filters after it.
 */
class NothingFilter : BasicFilter()
