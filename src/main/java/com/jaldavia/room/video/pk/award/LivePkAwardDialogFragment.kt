/*
 * Loads the PK reward list for the room id passed in the arguments and shows it as a ranked list.
 * It uses the shared LivePkVM: it starts the query first, then observes the reward LiveData. Each
 * emission builds a fresh ListAdapter whose rows show nick, avatar, level and reward coins. A
 * row's rank and rank colour come only from its position in the list. The binding exists only
 * between getContentView and onDestroyView.
 */
package com.jaldavia.room.video.pk.award

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.jaldavia.mobile.ui.widget.LevelView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLivePkAwardBinding
import com.jaldavia.room.video.pk.LivePkVM
import com.jaldavia.service.api.room.bean.LivePkAwardUser
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

/**
 * 对战榜
 * 
 */
class LivePkAwardDialogFragment : MVVMBaseDialogFragment<LivePkVM>() {

    /**
     * Set in getContentView and cleared in onDestroyView, so it is non-null only while the
     * dialog's view exists.
     */
    private var binding: RoomDialogLivePkAwardBinding? = null

    //region life cycle
    override fun getContentView(): View {
        binding = RoomDialogLivePkAwardBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initDataObserver() {
        // If the arguments are null or have no "roomId", this falls back to 0 and the query still
        // runs with that id.
        val roomId = arguments?.getLong("roomId") ?: 0L

        // The query is fired before the observer is attached; its result arrives through
        // getPkRewards.
        mViewModel.queryPkRewards(roomId)

        // Each emission replaces the whole adapter with the new list, and a null emission is not
        // expected here.
        mViewModel.getPkRewards().observe(this) { list ->
            updateView(list!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    //endregion

    //region UI
    override fun getHeight(): Int {
        // The dialog height comes from a dimension resource, converted to whole pixels by toInt.
        return BaseApp.gContext.resources.getDimension(R.dimen.room_live_pk_dialog_height).toInt()
    }

    override fun isDimAmount(): Boolean {
        return true
    }

    override fun isSetWindow(): Boolean {
        return true
    }
    //endregion

    private fun updateView(list: List<LivePkAwardUser>) {
        val adapter =
            object : ListAdapter<LivePkAwardUser>(R.layout.room_item_live_pk_award, list) {
                override fun convert(helper: BaseAdapterHelper, item: LivePkAwardUser, pos: Int) {
                    val tvRank = helper.getView(R.id.tv_rank) as TextView
                    val tvNick = helper.getView(R.id.tv_nick) as TextView
                    val ivAvatar = helper.getView(R.id.iv_avatar) as ImageView
                    val ivBadge = helper.getView(R.id.iv_badge) as ImageView
                    val levelView = helper.getView(R.id.level_view) as LevelView
                    val tvIncome = helper.getView(R.id.tv_income) as TextView

                    tvNick.text = item.nick
                    ImageLoadUtils.loadDefaultImage(ivAvatar.context, item.avatar, ivAvatar)
                    levelView.setExperLevel(item.experLevel)
                    tvIncome.text = "${item.rewardCoins}"
                    // The rank is the position plus one, so the row at pos 0 shows "1" and pos 3
                    // shows "4".
                    tvRank.text = (pos + 1).toString()

                    // Positions 0, 1 and 2 each get their own colour, and every later row shares
                    // the "other" colour.
                    when (pos) {
                        0 -> tvRank.setTextColor(tvRank.context.resources.getColor(R.color.room_pk_rank_first))
                        1 -> tvRank.setTextColor(tvRank.context.resources.getColor(R.color.room_pk_rank_second))
                        2 -> tvRank.setTextColor(tvRank.context.resources.getColor(R.color.room_pk_rank_third))
                        else -> tvRank.setTextColor(tvRank.context.resources.getColor(R.color.room_pk_rank_other))
                    }
                }
            }

        binding!!.listView.adapter = adapter
    }

}
