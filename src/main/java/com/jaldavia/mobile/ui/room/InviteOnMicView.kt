/*
 * A frame layout that, from every constructor, only inflates the WidgetInviteOnMicBinding layout
 * into itself and keeps no reference to the binding, so it has no state or behaviour of its own.
 */
package com.jaldavia.mobile.ui.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jaldavia.app.databinding.WidgetInviteOnMicBinding
import com.jaldavia.ui.baseview.BaseFrameLayout

class InviteOnMicView : BaseFrameLayout {
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        WidgetInviteOnMicBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
