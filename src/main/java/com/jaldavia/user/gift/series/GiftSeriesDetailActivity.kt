/*
 * Shows one gift series for a user. findView reads the series and user ids from the extras and
 * looks up the views, setView makes a three-column grid with a header row, and initDataObserver
 * subscribes to the view model's series detail before asking it to load. Each delivery fills the
 * title, the header's lit count and picture, and replaces the grid's items.
 */
package com.jaldavia.user.gift.series

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.gift.bean.GiftSeries
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserHeaderGiftSeriesDetailBinding
import com.jaldavia.user.main.gift.BaseGiftAdapter
import com.jaldavia.user.main.gift.GiftTabViewModel
import com.pelridor.xchat_framework.util.ScreenUtil

/**
 * A gift series of a user, opened from the series tabs with the series "id" and the user's
 * "uid": the series picture, name and lit count, then the series' gifts.
 */
@Route(path = "/MGMine/GiftSeriesDetail")
class GiftSeriesDetailActivity : MVVMBaseActivity<GiftTabViewModel>() {

    private var seriesId: Long = 0
    private var userId: Long = 0

    private lateinit var backView: ImageView
    private lateinit var titleView: TextView
    private lateinit var listView: RecyclerView
    private lateinit var headerBinding: UserHeaderGiftSeriesDetailBinding
    private val adapter = BaseGiftAdapter()

    override fun getContentView(): View {
        return LayoutInflater.from(this).inflate(R.layout.user_activity_gift_series_detail, null)
    }

    override fun findView() {
        // A missing intent or extra leaves the id at 0, and the load is still requested with that
        // 0.
        seriesId = intent?.getLongExtra("id", 0) ?: 0
        userId = intent?.getLongExtra("uid", 0) ?: 0
        backView = findViewById(R.id.gift_series_detail_back)
        titleView = findViewById(R.id.gift_series_detail_title)
        listView = findViewById(R.id.gift_series_detail_list)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Observing with this activity as owner stops deliveries once it is destroyed.
        mViewModel.seriesDetailData.observe(this) { bindSeries(it) }
        mViewModel.loadSeriesDetail(seriesId, userId)
    }

    override fun setListener() {
        backView.onSingleClick { finish() }
    }

    override fun setView() {
        listView.layoutManager = GridLayoutManager(this, 3)
        listView.adapter = adapter
        // A third of the screen after 40dp is taken off, e.g. a 1080px screen at density 3 gives
        // (1080 - 120) / 3 = 320px per cell.
        adapter.gridItemWidth = (ScreenUtil.screenWidth - UIUtil.dip2px(this, 40.0)) / 3
        headerBinding = UserHeaderGiftSeriesDetailBinding.inflate(layoutInflater)
        // bindSeries writes into headerBinding, which is lateinit, so this must have run before
        // the first series is delivered.
        adapter.addHeaderView(headerBinding.root)
    }

    private fun bindSeries(data: UiData<GiftSeries>) {
        // A delivery without a value is ignored and the screen keeps what it showed.
        val series = data.value ?: return
        titleView.text = series.name
        // The lit count over the series size, e.g. "3/8".
        headerBinding.text.text = "${series.lightGiftCount}/${series.giftCount}"
        ImageLoadUtils.loadImageAuto(this, series.picUrl, headerBinding.image)
        // toMutableList hands the adapter its own copy; a null list stays null.
        adapter.setNewData(series.seriesGiftInfos?.toMutableList())
    }
}
