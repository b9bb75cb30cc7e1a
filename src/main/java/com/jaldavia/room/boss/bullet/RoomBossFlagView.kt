/*
 * A small label view that inflates its layout and shows the text that the app config's language
 * values hold for a given key; RoomBulletScreenItem draws it to a bitmap as the Boss flag.
 */
package com.jaldavia.room.boss.bullet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jaldavia.core.service.SC
import com.jaldavia.room.databinding.RoomViewBossFlagBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.ui.baseview.BaseFrameLayout

class RoomBossFlagView: BaseFrameLayout {

    /**
     * Every constructor assigns this through initBinding, so setText works once any constructor
     * has run.
     */
    private lateinit var mBinding: RoomViewBossFlagBinding

    constructor(context: Context) : super(context) {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        // Passing true attaches the inflated layout as a child of this view.
        mBinding = RoomViewBossFlagBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(key: String) {
        mBinding.textView.text = SC.getService(IAppSvr::class.java).configCtrl.getLanguageValue(key)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding(context)
    }
}
