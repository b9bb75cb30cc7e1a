/*
 * Shows one mic layout preview inside RoomMicMoreDialog's pager. It sets its image from the
 * drawable id the dialog stored under res_id in the arguments; its other view hooks do nothing.
 */
package com.jaldavia.room.audio.chair.mode

import android.os.Bundle
import android.view.View
import com.jaldavia.room.databinding.RoomFragmentMicModeBinding
import com.jaldavia.ui.baseview.BaseFragment

/**
 *desc: 多麦切换
 */
class RoomMicMoreFragment : BaseFragment() {

    private lateinit var mBinding: RoomFragmentMicModeBinding

    override fun getContentView(): View {
        mBinding = RoomFragmentMicModeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // Without arguments, the image view keeps whatever the inflated layout gives it.
        if (bundle != null) {
            val resId = bundle.getInt("res_id")
            mBinding.micIcon.setImageResource(resId)
        }
    }

    override fun setView() {

    }

    override fun findView() {

    }

    override fun setListener() {

    }
}
