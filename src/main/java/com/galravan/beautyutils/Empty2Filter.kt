/*
 * Subclasses EmptyFilter, overriding setWidth and setHeight only to forward each call to the
 * superclass, so sizing behaves exactly as in EmptyFilter.
 */
package com.galravan.beautyutils

import project.android.imageprocessing.filter.colour.EmptyFilter

class Empty2Filter : EmptyFilter() {

    override fun setHeight(height: Int) {
        super.setHeight(height)
    }

    override fun setWidth(width: Int) {
        super.setWidth(width)
    }
}
