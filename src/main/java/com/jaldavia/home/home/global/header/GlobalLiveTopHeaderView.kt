/*
 * Builds the top of the global live page: a rotating banner, a three-column grid of up to six
 * country tags, a horizontal row of room tags and three fixed room cards. The owner pushes data in
 * through setBanners, setCountryTags, setTags and setRoomInfos; each list adapter is created and
 * attached on its first call and refilled on later ones. Full country and tag lists are kept so
 * click handlers can look up the tapped entry by position and hand the whole list to the next
 * screen. Country, more-country and tag taps each log event 100002 with their own action value
 * before starting an activity.
 */
package com.jaldavia.home.home.global.header

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.safeEle
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeViewGlobalLiveTopHeaderBinding
import com.jaldavia.home.home.global.GlobalCountryRoomActivity
import com.jaldavia.home.home.global.TagRoomActivity
import com.jaldavia.home.home.global.adapter.CountryTagAdapter
import com.jaldavia.home.home.global.adapter.TagInfoAdapter
import com.jaldavia.home.home.global.vh.GlobalLiveRoomItemVH
import com.jaldavia.home.home.hall.head.HomeBannerAdapter
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.bean.CountryTagInfo
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo
import com.jaldavia.service.api.home.bean.TagInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jude.rollviewpager.hintview.ColorPointHintView

class GlobalLiveTopHeaderView @JvmOverloads constructor(
    val contextImpl: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(contextImpl, attrs, defStyle) {

    /**
     * Attaching to this FrameLayout during inflation makes every binding view usable from init
     * onward.
     */
    private val binding = HomeViewGlobalLiveTopHeaderBinding.inflate(LayoutInflater.from(contextImpl), this, true)

    private var countryTagAdapter: CountryTagAdapter? = null
    private var tagInfoAdapter: TagInfoAdapter? = null
    /**
     * Holds the complete country list while the grid shows only its first six; clicks and the
     * more-country screen use this copy.
     */
    private val countryTags = mutableListOf<CountryTagInfo>()
    private val tags = mutableListOf<TagInfo>()

    private var roomVhFirst: GlobalLiveRoomItemVH? = null
    private var roomVhSecond: GlobalLiveRoomItemVH? = null
    private var roomVhThird: GlobalLiveRoomItemVH? = null

    init {
        binding.itemFirst.root?.let { item ->
            // Leave room for one grid column plus its gap beside the first room card
            val width = (UIUtil.getScreenWidth(context) - ResUtils.getDimen(R.dimen.home_global_page_padding) * 2 -
                    ResUtils.getDimen(R.dimen.home_global_item_gap) * 3) / 2 + ResUtils.getDimen(R.dimen.home_global_item_gap)
            // For example, with screen width 1080, padding 30 and gap 20, width is (1080 - 60 -
            // 60) / 2 + 20 = 500, so the first card stops 500 pixels short of the right edge; the
            // grid below uses the same formula without the added gap.
            item.lp()?.marginEnd = width
            roomVhFirst = GlobalLiveRoomItemVH(item)
        }
        binding.itemSecond.root?.let {
            roomVhSecond = GlobalLiveRoomItemVH(it)
        }
        binding.itemThird.root?.let {
            roomVhThird = GlobalLiveRoomItemVH(it)
        }

        binding.moreCountryTv.onSingleClick {
            onMoreCountryClick(it)
        }
    }

    private fun onMoreCountryClick(view: View) {
        SC.get(IAppSvr::class.java).logCtrl.logEventMap(
            "100002",
            mapOf(
                "action" to 81,
            )
        )
        // Passes an empty string as the flag instead of a tapped country's shortName, together
        // with the full countryTags list.
        GlobalCountryRoomActivity.start(contextImpl, "", countryTags)
    }

    /**
     * 设置顶部 banners 数据
     */
    fun setBanners(
        srcDataList: List<BannerConfigInfo>?,
    ) {
        // A null or empty list hides the banner through vg and skips all pager setup below.
        binding.banner.vg(!srcDataList.isNullOrEmpty())
        if (!srcDataList.isNullOrEmpty()) {
            val shapePagerView = binding.banner
            // The pager gets trimmed copies holding only id, icon and name, so the click handler
            // must map a tapped copy back to its full config by id.
            val onPagerAdapter = HomeBannerAdapter(shapePagerView, context, srcDataList.map {
                BannerConfigInfo().also { newBanner ->
                    newBanner.id = it.id
                    newBanner.icon = it.icon
                    newBanner.name = it.name
                }
            })
            shapePagerView.setAnimationDurtion(700)
            shapePagerView.setPlayDelay(5000)
            shapePagerView.setHintView(ColorPointHintView(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#88ffffff")))
            shapePagerView.setAdapter(onPagerAdapter)
            onPagerAdapter.setOnItemClickListener { iConf ->
                var finalValue: BannerConfigInfo? = null
                // A null tapped item maps to id 0; forEach keeps the last config with a matching
                // id, so duplicate ids resolve to the later entry, and no match means nothing is
                // reported or routed.
                val bannerId = iConf?.id ?: 0
                srcDataList.forEach { config ->
                    if (config.id == bannerId) {
                        finalValue = config
                    }
                }

                finalValue?.let { banner ->
                    StatHelper.reportAdSpaceMgt(
                        banner.id,
                        banner.name,
                        10,
                        banner.jumpType,
                        banner.jumpUrl,
                        banner.weight
                    )
                    if (StrUtils.isEmpty(banner.jumpUrl).not()) {
                        RouterManager.routeTo(banner.jumpUrl!!)
                    }
                }
            }
        }
    }

    private fun onCountryClick(
        ad: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        // Positions line up with countryTags because the grid shows its first entries in the same
        // order; an unresolved position gives a null flag, logged as an empty string.
        val flag = countryTags.safeEle(position)?.shortName
        SC.get(IAppSvr::class.java).logCtrl.logEventMap(
            "100002",
            mapOf(
                "action" to 80,
                "country" to (flag ?: ""),
            )
        )
        GlobalCountryRoomActivity.start(context, flag, countryTags)
    }

    private fun onTagClick(
        list: List<TagInfo>?,
        ad: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        // A missing id is logged as 0 but passed to TagRoomActivity as null.
        val id = list?.safeEle(position)?.id
        SC.get(IAppSvr::class.java).logCtrl.logEventMap(
            "100002",
            mapOf(
                "action" to 82,
                "room_tag" to (id ?: 0),
            )
        )
        TagRoomActivity.start(context, id, list)
    }

    fun setCountryTags(
        list: List<CountryTagInfo>?
    ) {
        val isEmpty = list.isNullOrEmpty()
        countryTags.clear()
        if (isEmpty.not()) {
            // Reached only when isEmpty is false, so the !! never sees null.
            countryTags.addAll(list!!)
        }

        val adapter = countryTagAdapter

        val tempList = mutableListOf<CountryTagInfo>()
        // Takes at most six entries; a null from safeEle skips that position, so a three-item list
        // gives three cells and a ten-item list gives six, two full rows of the grid.
        for (pos in 0 until 6) {
            tempList.add(list?.safeEle(pos) ?: continue)
        }

        // Layout manager, decoration and click listener are set only here, so repeated calls never
        // stack decorations.
        if (adapter == null) {
            countryTagAdapter = CountryTagAdapter(tempList)
            binding.recyclerView?.let {
                val width = (UIUtil.getScreenWidth(context) - ResUtils.getDimen(R.dimen.home_global_page_padding) * 2 -
                        ResUtils.getDimen(R.dimen.home_global_item_gap) * 3) / 2
                it.addItemDecoration(GridSpacingItemDecoration(width, false))
                it.layoutManager = GridLayoutManager(contextImpl, 3)
                it.adapter = countryTagAdapter
            }
            countryTagAdapter?.setOnItemClickListener { ad, v, pos ->
                onCountryClick(ad, v, pos)
            }
        } else {
            adapter.setNewData(tempList)
        }
    }

    fun setTags(list: List<TagInfo>?) {
        val isEmpty = list.isNullOrEmpty()
        tags.clear()
        // tags is refilled on every call and is what onTagClick reads, while the adapter receives
        // list itself.
        list?.let { tags.addAll(it) }
        val adapter = tagInfoAdapter
        if (adapter == null) {
            tagInfoAdapter = TagInfoAdapter(list)
            binding.recyclerView2?.addItemDecoration(SpacesItemDecoration(ResUtils.getDimen(R.dimen.home_global_tag_spacing), 0))
            binding.recyclerView2?.let {
                it.layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                it.adapter = tagInfoAdapter
            }
            tagInfoAdapter?.setOnItemClickListener { ad, v, pos ->
                onTagClick(tags, ad, v, pos)
            }
        } else {
            adapter.setNewData(list)
        }
    }

    /**
     * Fills the three fixed cards from list positions 0, 1 and 2; a card whose position has no
     * entry gets false through vg and is not bound, so a two-item list fills only the first two.
     */
    fun setRoomInfos(list: List<GlobalLiveRoomInfo>?) {
        binding.itemFirst?.let {
            val itemv = it.root ?: return@let
            val info = list?.safeEle(0)
            itemv.vg(info != null)
            info?.let {
                // extraPos is written onto the caller's own GlobalLiveRoomInfo as the 1-based slot
                // number before binding.
                it.extraPos = 1
                roomVhFirst?.bindData(itemv.context, it)
            }
        }
        binding.itemSecond?.let {
            val itemv = it.root ?: return@let
            val info = list?.safeEle(1)
            itemv.vg(info != null)
            info?.let {
                it.extraPos = 2
                roomVhSecond?.bindData(itemv.context, it)
            }
        }
        binding.itemThird?.let {
            val itemv = it.root ?: return@let
            val info = list?.safeEle(2)
            itemv.vg(info != null)
            info?.let {
                it.extraPos = 3
                roomVhThird?.bindData(itemv.context, it)
            }
        }
    }
}
