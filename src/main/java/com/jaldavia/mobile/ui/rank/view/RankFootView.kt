/*
 * A frame layout that fills itself with a fixed footer layout. Each of the three constructors
 * inflates the same resource into this view, so it is built the same way whether it is created in
 * code or from XML.
 */
package com.jaldavia.mobile.ui.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jaldavia.app.R
import com.jaldavia.ui.baseview.BaseFrameLayout

class RankFootView: BaseFrameLayout {
    constructor(context: Context?) : super(context) {
        inflateContent(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateContent(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateContent(context)
    }

    private fun inflateContent(context: Context?){
        LayoutInflater.from(context).inflate(R.layout.K0, this)
    }
}
