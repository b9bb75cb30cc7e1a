/*
 * Builds the top section of a home game page: an optional auto-playing banner, a two-column grid
 * of games, and an empty-state layout shown in place of the games. The host calls setBannerView
 * and setGameView with fetched lists, and may call showEmptyView to force the empty state when no
 * games are held. Banner clicks and game clicks are both logged under the same event id, and game
 * clicks are also passed to mListener. The game adapter is built once and reused, so the grid's
 * layout manager, spacing and click listener are set only the first time.
 */
package com.jaldavia.home.home.hall.game

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeViewGameHeadBinding
import com.jaldavia.home.home.hall.head.HomeBannerAdapter
import com.jaldavia.home.home.hall.live.widget.GridSpacingItemDecoration
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.bean.HomeGameData
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

class HomeGameHeadView : BaseFrameLayout {

    /**
     * Set by initView in every constructor, so every other method can use it without a check.
     */
    private lateinit var mBinding: HomeViewGameHeadBinding
    /**
     * Stays null until the first setGameView call with a non-empty list, and is reused after that.
     */
    private var gameAdapter: HomeGameAdapter? = null
    /**
     * When null, a game click is still logged but goes nowhere else.
     */
    var mListener: OnGameClickListener? = null


    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Passing this as parent with attach set to true adds the inflated layout as a child of this
     * view.
     */
    fun initView() {
        mBinding = HomeViewGameHeadBinding.inflate(LayoutInflater.from(context), this, true)

    }

    /**
     * Shows the empty layout only when no games are held; if the adapter has items, visibility is
     * left as it is.
     */
    fun showEmptyView() {
        if (gameAdapter == null || ListUtils.isEmpty(gameAdapter!!.data)) {
            mBinding.layout.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty list hides the banner, and any other list builds a new banner adapter on
     * each call.
     */
    fun setBannerView(bannerList: List<BannerConfigInfo>?) {
        if (!ListUtils.isEmpty(bannerList)) {
            mBinding.banner.visibility = View.VISIBLE
            val adapter = HomeBannerAdapter(mBinding.banner, context, bannerList)
            adapter.setOnItemClickListener { data ->
                if (CommonConstant.isEnabled()) {
                    CoreUtils.send(CommonAction.OnBannerClicked(data.jumpType, data.jumpUrl, "HomeBanner"))
                    SC.get(IAppSvr::class.java)
                        .logCtrl
                        .tryLogEvents("100002", JsonParserUtil.toJson(data))
                }
            }
            mBinding.banner.setAnimationDurtion(700)
            mBinding.banner.setPlayDelay(5000)
            // Current-page dots are solid white and the others are white with partial alpha.
            mBinding.banner.setHintView(ColorPointHintView(context, Color.parseColor("#ffffff"), Color.parseColor("#88ffffff")))
            mBinding.banner.setAdapter(adapter)
        } else {
            mBinding.banner.visibility = View.GONE
        }
    }

    /**
     * A null or empty list shows the empty layout but leaves the grid's visibility and data as
     * they were.
     */
    fun setGameView(gameList: List<HomeGameData>?) {
        if (!ListUtils.isEmpty(gameList)) {
            mBinding.layout.visibility = View.GONE
            if (gameAdapter == null) {
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.recyclerView.isNestedScrollingEnabled = false
                gameAdapter = HomeGameAdapter(gameList)
                // Two columns, so five games fill three rows and the last row has one cell.
                mBinding.recyclerView.layoutManager = GridLayoutManager(this.context, 2)

                val itemSpace = resources.getDimensionPixelOffset(R.dimen.home_game_spacing)
                // The same pixel offset is applied on all four sides of each cell.
                mBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(Rect(itemSpace, itemSpace, itemSpace, itemSpace), false))
                mBinding.recyclerView.adapter = gameAdapter
                // Set only here, so the listener is attached once for the life of the adapter.
                gameAdapter?.setOnItemClickListener { adapter, _, position -> onGameItemClicked(this, adapter, position) }
            } else {
                // Later lists replace the data of the same adapter, which keeps the existing
                // layout manager, decoration and listener.
                gameAdapter!!.setNewData(gameList)
            }
        } else {
            mBinding.layout.visibility = View.VISIBLE
        }
    }

    private fun onGameItemClicked(
        homeGameHeadView: HomeGameHeadView,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // A position at or past the end of the list is ignored; with three items, position 3 does
        // nothing.
        if (!ListUtils.isEmpty(adapter.data) && adapter.data.size > position) {
            val data = adapter.data[position] as HomeGameData
            homeGameHeadView.mListener?.onGameClick(data)

            // Logged after the listener call, with an action code and the clicked game's id in the
            // map.
            SC.get(IAppSvr::class.java).logCtrl
                .logEventMap("100002", mapOf(
                    "action" to 87,
                    "game_id" to data.gameId
                ))
        }
    }

    interface OnGameClickListener {
        fun onGameClick(item: HomeGameData?)
    }
}
