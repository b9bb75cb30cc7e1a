/*
 * Shows a bottom-anchored, cancelable dialog that hosts a room ranking list as a child fragment.
 * The base dialog class gets the layout from getContentView and the window settings from
 * getGravity, getHeight and isSetWindow. setView then builds the child list from the fragment
 * arguments, and onDestroyView drops both the binding and the child reference.
 */
package com.jaldavia.room.rank

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.rank.room.RankingRoomListFragment
import com.jaldavia.room.databinding.RoomDialogFragmentRankingBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.log.L

class RoomRankingDialogFragment  : BaseDialogFragment() {
    private val tag = "RoomRankingDialogFragment"

    private var binding: RoomDialogFragmentRankingBinding? = null
    private var roomListFragment: RankingRoomListFragment? = null

    /**
     * Throws IllegalStateException if called before getContentView sets the binding or after
     * onDestroyView clears it.
     */
    private fun requireBinding(): RoomDialogFragmentRankingBinding {
        return checkNotNull(binding)
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentRankingBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.d0).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        roomListFragment = null
    }

    override fun setListener() {
        super.setListener()
    }

    override fun setView() {
        super.setView()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // A missing "area" falls back to "other" and a missing "roomId" to -1; with no arguments
        // bundle at all, the dialog logs and closes instead.
        val bundle = arguments
        if (bundle != null) {
            roomListFragment = RankingRoomListFragment.newInstance(-1,
                1, bundle.getString("area", "other"),
                bundle.getLong("roomId", -1)) as RankingRoomListFragment
            // commitAllowingStateLoss lets the replace go through even after the host state has
            // been saved, where a plain commit would throw.
            childFragmentManager.beginTransaction().replace(requireBinding().frameLayout.id,
                checkNotNull(roomListFragment)
            ).commitAllowingStateLoss()
        } else {
            L.f(tag, "Parameter error")
            dismiss()
        }
    }
}
