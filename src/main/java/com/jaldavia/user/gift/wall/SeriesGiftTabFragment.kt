/*
 * The series tab of the gift wall: it reuses RegularGiftTabFragment and puts the inherited adapter
 * into type 3. On every resume it reads the wall info again from the hosting GiftWallActivity and
 * rewrites the filter label with the series count that matches the current filter. Tapping an item
 * logs a click event carrying the series id and lit state, then opens the series detail page for
 * that id and user.
 */
package com.jaldavia.user.gift.wall

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.GiftWallClickSeriesAction
import com.jaldavia.user.R
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ScreenUtil

/**
 * 系列礼物
 */
internal class SeriesGiftTabFragment : RegularGiftTabFragment() {
    companion object {
        /**
         * The user id travels in the "uid" argument, so it is restored with the arguments when the
         * system re-creates the fragment.
         */
        fun newInstance(userId: Long?): SeriesGiftTabFragment {
            val args = bundleOf("uid" to userId)
            val fragment = SeriesGiftTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The same value 3 is handed to the adapter in setListener and checked again in the item click
     * handler.
     */
    override val adapterType = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the inherited filter pop-up switch is already on before the view is
        // built.
        isFilterPopEnable = true
    }

    override fun onResume() {
        super.onResume()
        // Reading the wall info on each resume keeps the counts current; if the host is not a
        // GiftWallActivity, the as? cast gives null and refreshTabTitle leaves the label
        // unchanged.
        wallInfo = (requireActivity() as? GiftWallActivity)?.getWallInfo()
        refreshTabTitle()
    }

    override fun refreshTabTitle() {
        // Copies the series counts into the inherited count fields and then picks the label: the
        // unlit filter shows unLightGiftNum, the lit filter shows lightGiftNum, and any other
        // filterType shows the total. For example, with seriesLightCount 4 and the lit filter, the
        // label is the w1 text followed by "(4)".
        wallInfo?.run {
            lightGiftNum = seriesLightCount
            unLightGiftNum = seriesUnLightCount
            totalGiftNum = seriesTotalCount
            var title: String
            if (filterType == unLightFilterType) {
                title = ResUtils.getText(R.string.d1) + "($unLightGiftNum)"
            } else if (filterType == lightFilterType) {
                title = ResUtils.getText(R.string.w1) + "($lightGiftNum)"
            } else {
                title = ResUtils.getText(R.string.u) + "($totalGiftNum)"
            }

            binding.tvFilter.text = title
        }
    }

    override fun setListener() {
        super.setListener()
        adapter.setType(adapterType)
    }

    override fun setView() {
        super.setView()
        // Screen width minus 40dp, split three ways. On a 1080px screen at density 3: 1080 - 120 =
        // 960, so each item is 320px.
        adapter.setItemWidth((ScreenUtil.screenWidth - UIUtil.dip2px(requireContext(), 40.0)) / 3)
        binding.tvGive.visibility = View.GONE
        binding.tvReceive.onSingleClick {
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (this@SeriesGiftTabFragment.adapter.getType() == 3) {
                // With getOrNull, a position outside the current data list does nothing.
                this@SeriesGiftTabFragment.adapter.data.getOrNull(position)?.let { giftWallModel ->
                    val action = GiftWallClickSeriesAction(
                        "262", userId,
                        giftwall_gift_status = if (giftWallModel.light) 1 else 0,
                        giftwall_series_id = giftWallModel.id
                    )
                    // The event is logged before navigation, with status 1 for a lit series and 0
                    // otherwise.
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100005",
                        JsonParserUtil.toJson(action)
                    )
                    RouterManager.openPage("/MGMine/GiftSeriesDetail") {
                        it["id"] = giftWallModel.id
                        // A null userId is sent to the detail page as 0.
                        it["uid"] = userId ?: 0L
                    }
                }
            }
        }
        // This is the first label, with no count; refreshTabTitle replaces it on resume once
        // wallInfo is set.
        binding.tvFilter.text = ResUtils.getText(R.string.u)
    }
}
