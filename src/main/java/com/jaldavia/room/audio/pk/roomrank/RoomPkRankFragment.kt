/*
 * Shows the current room's cover and title together with ranking stats for a chosen PK season, all
 * taken from the shared RoomPkVM. A season choice comes in through setSelectedSeason, which stores
 * the chosen title and asks the view model for that season. The
 * ROOM_AUDIO_PK_LAST_SEASON_LIST_SUCCESS event passes the season list to the callback and stores
 * the last entry's title. The ROOM_AUDIO_PK_LAST_SEASON_INFO_SUCCESS event reports the stored
 * title and fills in the stats.
 */
package com.jaldavia.room.audio.pk.roomrank

import android.os.Bundle
import android.view.View
import com.base.core.base.LiveDataBus
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.room.audio.pk.RoomPkVM
import com.jaldavia.room.databinding.RoomFragmentRoomPkRankBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.VoicePkSeason
import com.jaldavia.service.api.room.bean.VoicePkSeasonInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.ui.mvvm.MVVMBaseFragment

/**
 * Description: 上赛季排行榜界面
 */
class RoomPkRankFragment :
    MVVMBaseFragment<RoomPkVM>() {

    // 选中的赛季
    private var selectedSeasonStr = ""

    private var callback: RoomRankCallback? = null

    private var binding: RoomFragmentRoomPkRankBinding? = null
    /**
     * Throws if read before getContentView or after onDestroyView, because the backing field is
     * null outside that span.
     */
    private val mBinding: RoomFragmentRoomPkRankBinding
        get() = binding!!

    fun setSelectedSeason(item: VoicePkSeason?) {
        // 重复选择无效
        if (item != null && selectedSeasonStr == item.seasonStr) return

        // A null item clears the stored title and is still forwarded, so every null call reaches
        // selectSeason again.
        selectedSeasonStr = item?.seasonStr ?: ""

        // 获取上赛季 rank_info
        mViewModel.selectSeason(item)
    }


    // 最新赛季 option_date
    fun getLatestSeasonTitle(data: List<VoicePkSeason>?): String {
        if (!data.isNullOrEmpty()) {
            // Both branches pick the last element: size 3 gives index 2, and size 1 gives index 0.
            val index = if (data.size > 1) data.size - 1 else 0
            return data[index].seasonStr
        }
        return ""
    }

    fun setCallback(callback: RoomRankCallback) {
        this.callback = callback
    }

    override fun getContentView(): View {
        binding = RoomFragmentRoomPkRankBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setView() {
        val room: RoomInfo? = SC.get(IRoomService::class.java).roomSession.roomInfo
        room?.let {
            ImageLoadUtils.loadDefaultImage(context, it.cover, mBinding.avatar)
            mBinding.firstText.text = it.title
        }

    }

    override fun setListener() {

    }

    override fun initDataObserver() {
        // 刷新排位榜数据
        mViewModel.refreshRank()

        // 默认选择最新赛季 请求数据
        setSelectedSeason(null)

        // 获取上赛季 option_date
        LiveDataBus.with("ROOM_AUDIO_PK_LAST_SEASON_LIST_SUCCESS", Any::class.java)
            .observe(this) {
                if (it !is MutableList<*>) return@observe
                val data = it as MutableList<VoicePkSeason>
                // 设置默认的选中赛季
                if (callback != null) {
                    // The title is stored only when a callback is set; without a callback, the
                    // list event changes nothing.
                    selectedSeasonStr = getLatestSeasonTitle(data)
                    callback?.onSeasonsLoaded(data)
                }
            }

        // 获取上赛季 season_info
        LiveDataBus.with("ROOM_AUDIO_PK_LAST_SEASON_INFO_SUCCESS", VoicePkSeasonInfo::class.java)
            .observe(this) {
                // 更新排行榜后 刷新标题文字
                callback?.onTitleChanged(selectedSeasonStr)
                // The title callback fires before the stats are drawn and uses whichever title was
                // stored last, from setSelectedSeason or from the list event.
                updateSeasonInfo(it)
            }
    }

    fun updateSeasonInfo(data: VoicePkSeasonInfo?) {
        data?.let {
            // The icon and star count are hidden first and shown again only when the stage maps to
            // an icon other than -1, so a stage with no icon never leaves an earlier season's icon
            // on screen.
            mBinding.icon.visibility = View.GONE
            mBinding.fifthText.visibility = View.GONE
            val icon = MedalLevelUtil.getSeasonRankIcon(it.stage)
            if (icon != -1) {
                mBinding.icon.visibility = View.VISIBLE
                mBinding.fifthText.visibility = View.VISIBLE
                mBinding.icon.setImageResource(icon)
                mBinding.fifthText.text = it.star.toString()
            }
            mBinding.sixthText.text = mViewModel.formatNumberOrDash(it.rank)
            mBinding.fourthText.text = mViewModel.formatNumberOrDash(it.points)

            // 总场次
            mBinding.secondText.text = it.totalNum.toString()
            // 胜率
            val winRateText = if (it.winNum == 0) "0%"
            else StringUtils.formatNumber(it.winNum.toFloat() / it.totalNum * 100, "0") + "%"
            // The win rate is winNum / totalNum * 100 in float; for example, 3 wins of 4 gives
            // 75.0 before formatting with pattern "0". Zero wins skips the division and shows 0%.
            mBinding.thirdText.text = winRateText
        }

    }

    override fun findView() {

    }

    companion object {
        fun newInstance(args: Bundle?) =
            RoomPkRankFragment().apply {
                arguments = args
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
