/*
 * Shows a dialog anchored to the bottom of the screen, with content inflated from a view binding,
 * and dismisses it when the image or the area outside it is tapped. setView reads the binding
 * through a non-null assertion, so it must run after getContentView has inflated it.
 */
package com.jaldavia.mobile.ui.rank

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.app.databinding.DialogFragmentRoomRankingRuleBinding
import com.jaldavia.mobile.ui.rank.room.RankingRoomListFragment
import com.jaldavia.ui.baseview.BaseDialogFragment

/**
 * 房间内排行榜-规则
 */
class RoomRankingRuleDialogFragment : BaseDialogFragment() {

    private val TAG: String = "RoomRankingDialogFragment"

    private var binding: DialogFragmentRoomRankingRuleBinding? = null
    /**
     * Throws if read before getContentView or after onDestroyView, because binding is null outside
     * that window.
     */
    private val getBinding get() = binding!!

    private var rankingListFragment: RankingRoomListFragment? = null

    override fun setView() {
        super.setView()
        dialog?.setCancelable(true)
        //触摸外部关闭
        dialog?.setCanceledOnTouchOutside(true)
        getBinding.image.setOnClickListener{
            onCloseClick()
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun getContentView(): View {
        binding = DialogFragmentRoomRankingRuleBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun getHeight(): Int {
        // getDimension returns pixels as a float and toInt drops any fraction, so 300.7 becomes
        // 300.
        return BaseApp.gContext.resources.getDimension(R.dimen.room_ranking_rule_dialog_height).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy once the view is gone; getBinding throws until
        // getContentView inflates again.
        binding = null
        rankingListFragment = null
    }
}
