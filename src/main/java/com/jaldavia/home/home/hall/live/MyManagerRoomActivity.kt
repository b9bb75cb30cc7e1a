/*
 * Shows the rooms the user manages in a two-column grid and opens the chosen one. initData
 * registers the observer on myManagerRoomData and then calls loadMyManagerRoom, so the loaded list
 * goes into the adapter. setView wires the grid, spacing, back button and item clicks. A click
 * builds a RoomTicket from the row and routes it by room type.
 */
package com.jaldavia.home.home.hall.live

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMyManageRoomListBinding
import com.jaldavia.home.home.hall.like.HomeRoomMineAdapter
import com.jaldavia.mobile.base.activity.AbsActivity
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.service.api.home.bean.MyManagerHostRoomRsp
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.chad.library.adapter.base.BaseQuickAdapter

class MyManagerRoomActivity :
    AbsActivity<HomeLiveViewModel, HomeActivityMyManageRoomListBinding>(HomeActivityMyManageRoomListBinding::inflate) {

    /**
     * Created on first use, so setView and the load callback share one adapter instance.
     */
    private val roomAdapter by lazy {
        HomeRoomMineAdapter()
    }

    private fun onMyManagerRoomLoaded(rsp: MyManagerHostRoomRsp) {
        roomAdapter.setNewData(rsp.list)
    }
    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onRoomItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull ignores a position outside the current data, such as a click that arrives
        // after the list was replaced.
        val homeRoomModel = roomAdapter.data.getOrNull(position)
        homeRoomModel?.let { room ->
            var roomTicket = RoomTicket().apply {
                roomId = room.roomId
                // A missing roomUid is sent as 0.
                roomUid = room.roomUid ?: 0L
            }
            // Only the two room types handled here open a room; any other type shows a toast and
            // nothing is entered.
            when (room.roomType) {
                RoomConstants.startLevel -> {
                    SC.get(IRoomModulesSvr::class.java).enterLiveRoom(
                        this@MyManagerRoomActivity,
                        roomTicket,

                        )
                }
                RoomConstants.maxLevel -> {
                    SC.get(IRoomModulesSvr::class.java).enterAudioRoom(
                        this@MyManagerRoomActivity,
                        roomTicket
                    )
                }
                else -> BellToast.showToast(ResUtils.getText(R.string.f))
            }
        }
    }

    override fun initData() {
        // The observer is registered before the load starts, so the reply is not missed.
        mViewModel.myManagerRoomData.observe(this){
            onMyManagerRoomLoaded(it)
        }
        mViewModel.loadMyManagerRoom()
    }
    override fun setView() {
        binding.recyclerView.adapter = roomAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.b),
                true
            )
        )

        binding.toolBar.setOnLeftImgBtnClickListener {
            onBackClicked()
        }
        roomAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onRoomItemClicked(adapter,view,position)
        }
    }
}
