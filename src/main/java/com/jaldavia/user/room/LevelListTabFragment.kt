/*
 * Shows a room's level ranking list plus the current user's own rank row. newInstance stores the
 * room info as an argument. initData observes the view model's level-list data and then requests
 * it for a room id. bindRankInfo renders each response into the list adapter and the own-rank
 * views, and tapping a list row opens that entry's user profile through the user module service.
 */
package com.jaldavia.user.room

import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.level.model.UserLevelStyle
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.applyDirection
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.bean.RoomLevelRankRsp
import com.jaldavia.service.api.user.bean.RoomOwnerBasicInfo
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentTabRoomOwnerLevelBinding
import com.jaldavia.user.room.adapter.LevelListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class LevelListTabFragment :
    AbsFragment<RoomOwnerInfoViewModel, UserFragmentTabRoomOwnerLevelBinding>(UserFragmentTabRoomOwnerLevelBinding::inflate) {
    companion object {
        fun newInstance(roomInfo: RoomOwnerBasicInfo?): LevelListTabFragment {
            val fragment = LevelListTabFragment()
            fragment.arguments = bundleOf("roomInfo" to roomInfo)
            return fragment
        }
    }

    override fun initData() {
        // Observation is tied to the view lifecycle and is registered before the early return
        // below. It therefore exists even when no room info was passed and no request is made.
        mViewModel.getRoomLevelListData().observe(viewLifecycleOwner, ::bindRankInfo)

        val roomInfo = arguments?.getParcelable<RoomOwnerBasicInfo>("roomInfo") ?: return
        // A room id of 0 or less falls back to the room held by the current room session. For
        // example, a passed roomId of 0 loads the list for the session's room.
        val roomId = when {
            roomInfo.roomId > 0 -> roomInfo.roomId
            else -> SC.getService(IRoomService::class.java).getRoomSession().roomInfo.roomId
        }
        mViewModel.getRoomLevelList(roomId.toString())
    }

    private fun bindRankInfo(rsp: RoomLevelRankRsp) {
        val adapter = (binding.levelList.adapter as LevelListAdapter)
        adapter.setNewData(rsp.rankInfoList)
        // With no own-rank info only the list is updated, and the own-rank views keep their
        // previous contents.
        rsp.ownRankInfo?.apply {
            binding.secondLabel.text = title
            ImageLoadUtils.loadImageWithPlaceholder(
                binding.avatarImage.context,
                cover,
                binding.avatarImage,
                R.drawable.l
            )//设置默认的头像
            // A positive rank hides fourthLabel and shows either the icon from getRankIconRes or,
            // when that returns 0 or less, the number as text, such as "15". A rank of 0 or less
            // shows "-" and makes fourthLabel visible. INVISIBLE keeps the hidden views' space in
            // the layout.
            if (rank > 0) {
                binding.fourthLabel.visibility = View.INVISIBLE
                val rankIcon = LevelListAdapter.getRankIconRes(rank)
                if (rankIcon > 0) {
                    binding.secondIcon.visibility = View.VISIBLE
                    binding.thirdLabel.visibility = View.INVISIBLE

                    binding.secondIcon.setImageResource(rankIcon)
                } else {
                    binding.secondIcon.visibility = View.INVISIBLE
                    binding.thirdLabel.visibility = View.VISIBLE
                    binding.thirdLabel.text = rank.toString()
                }
            } else {
                binding.secondIcon.visibility = View.INVISIBLE
                binding.thirdLabel.visibility = View.VISIBLE
                binding.thirdLabel.text = "-"
                binding.fourthLabel.visibility = View.VISIBLE
            }
            // The level icon and text are set whenever own-rank info exists, so level 7 shows
            // "Lv.7".
            binding.ivLvTag.setImageResource(UserLevelStyle.getLevelIconRes(level))
            binding.firstLabel.text = "Lv.${level}"
        }
    }

    override fun setView() {
        binding.root.applyDirection()
        binding.ivLvTag.mirrorView()
        binding.levelList.layoutManager =
            LinearLayoutManager(binding.levelList.context, RecyclerView.VERTICAL, false)
        val adapter = LevelListAdapter()
        binding.levelList.adapter = adapter
        adapter.setOnItemClickListener(::onRankItemClick)
    }

    private fun onRankItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = (binding.levelList.adapter as LevelListAdapter).getItem(position)
        // A null item returned by getItem is skipped, so no profile opens for that tap.
        if (null != item) {
            SC.getService(IUserModuleSvr::class.java).showUserInfo(context, item.uid)
        }
    }
}
