/*
 * Binds each FunctionGroup as one section of a list: a title, an optional vertically rotating game
 * banner, and a nested RecyclerView that shows the group's visible FunctionItem entries through
 * FuncItemAdapter. A group with no visible entry is hidden and shrunk to zero size. Because
 * convert runs again on recycled holders, it first resets the nested list's decorations and end
 * margin, then picks a layout from groupType and the visible count. Nested item clicks go to the
 * listener given to setListener and may set a user flag that FuncItemAdapter reads later; banner
 * clicks route and may delete the clicked entry.
 */
package com.jaldavia.room.function

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.safeEle
import com.base.core.utils.vg
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.banner.CommonGameBannerAdapter
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.room.R
import com.jaldavia.service.api.home.bean.HomeGameMessage
import com.jaldavia.service.api.room.bean.FunctionGroup
import com.jaldavia.service.api.room.bean.FunctionItem
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.ResolutionUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import java.util.Collections

class FuncGroupAdapter(data: List<FunctionGroup>) :
    BaseQuickAdapter<FunctionGroup, BaseViewHolder>(R.layout.E2, data) {

    fun interface OnFuncItemClickListener {
        fun onItemClick(item: FunctionItem)
    }
    /**
     * Set through setListener; while it is null, item clicks still run the RoomPlayList flag check
     * but notify nobody.
     */
    private var listener: OnFuncItemClickListener? = null

    fun setListener(l: OnFuncItemClickListener) {
        this.listener = l
    }

    override fun convert(helper: BaseViewHolder?, item: FunctionGroup?) {
        // True only when at least one entry has isVisible; a null item or null list gives false.
        val hasVisibleFuncItem = item?.funcList?.any { it.isVisible } == true
        val shouldDisplay = helper != null && item != null && !item.funcList.isNullOrEmpty() && hasVisibleFuncItem
        helper?.itemView?.vg(shouldDisplay)
        helper?.itemView?.apply {
            lp()?.apply {
                // Zero width and height, on top of hiding, keep a hidden group from reserving any
                // space in the outer list.
                width = if (shouldDisplay) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                height = if (shouldDisplay) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }?.let { layoutParams = it }
        }
        if (!shouldDisplay || helper == null) {
            return
        }
        val thisItem = item.takeIf { shouldDisplay } ?: return
        helper.getView<TextView>(R.id.Fk)?.run {
            text = thisItem.title
        }

        val banner: Banner<HomeGameMessage, CommonGameBannerAdapter> = helper.getView(R.id.Y2)

        if (!ListUtils.isEmpty(thisItem.gameList)) {
            banner.setVisibility(View.VISIBLE)
            banner.setLoopTime(5000)
            banner.setIndicator(CircleIndicator(banner.context), false)
            banner.setScrollTime(500)
            banner.setOrientation(Banner.VERTICAL)
            // A new banner adapter is built on every bind, so a recycled holder shows this group's
            // gameList rather than the previous one.
            val gameAdapter = CommonGameBannerAdapter(thisItem.gameList!!, banner.context)
            gameAdapter.setOnBannerListener { data, position ->
                onBannerClick(gameAdapter, data, position)
            }
            banner.setAdapter(gameAdapter)
            banner.start()
        } else {
            banner.setVisibility(View.GONE)
        }
        helper.getView<RecyclerView>(R.id.Ij)?.let {
            // Each bind of groupType 1 with fewer than 11 items adds a spacing decoration, so
            // without this clear a recycled list would stack one more decoration per bind.
            clearItemDecorations(it)
            val visibleList = mutableListOf<FunctionItem>()
            thisItem.funcList?.forEach { funcItem ->
                if (funcItem.isVisible) {
                    visibleList.add(funcItem)
                }
            }

            // groupType 1 uses a grid with the F2 item layout; any other value uses a horizontal
            // linear list with G2.
            val isFuncModule = thisItem.groupType == 1
            // Restore the list's own end margin, since an earlier bind may have changed it.
            val defaultMarginEnd = (it.getTag(R.id.Ij) as? Int)
                ?: (it.lp()?.marginEnd ?: 0).also { m -> it.setTag(R.id.Ij, m) }
            // The stored value comes from the tag on the first bind, so the c margin set in the
            // grid branch never becomes the new default.
            it.lp()?.marginEnd = defaultMarginEnd
            if (isFuncModule) {
                // Fewer than 11 visible items fit a five-column grid; 11 or more switch to two
                // rows that scroll sideways.
                if (visibleList.size < 11) {
                    // The spacing is what remains of the screen width after two c margins and five
                    // f1-wide cells (the width FuncItemAdapter gives each item), split over the
                    // four gaps; for example, width 1080, c 16 and f1 180 give (1080 - 16 - 900 -
                    // 16) / 4 = 37.
                    val itemDecoration = GridSpacingItemDecoration(
                        ResUtils.getDimen(R.dimen.c),
                        (ResolutionUtils.getScreenWidth(mContext) -
                                ResUtils.getDimen(R.dimen.c) -
                                ResUtils.getDimen(R.dimen.f1) * 5 -
                                ResUtils.getDimen(R.dimen.c)) / 4,
                        false
                    )
                    it.addItemDecoration(itemDecoration)
                    it.layoutManager = GridLayoutManager(mContext, 5)
                    it.lp()?.marginEnd = ResUtils.getDimen(R.dimen.c)
                } else {
                    // 调整前9项顺序，使水平两行网格按从左到右、从上到下排列
                    Collections.swap(visibleList, 1, 2)
                    Collections.swap(visibleList, 1, 4)
                    Collections.swap(visibleList, 1, 6)

                    Collections.swap(visibleList, 3, 6)
                    Collections.swap(visibleList, 3, 8)

                    Collections.swap(visibleList, 1, 5)
                    Collections.swap(visibleList, 3, 5)
                    Collections.swap(visibleList, 5, 7)

                    val layoutManager = GridLayoutManager(mContext, 2)
                    layoutManager.orientation = GridLayoutManager.HORIZONTAL
                    it.layoutManager = layoutManager
                }
            } else {
                it.layoutManager = WrapContentLLManager(it.context, LinearLayoutManager.HORIZONTAL)
            }

            val funcAdapter = FuncItemAdapter(visibleList, if (isFuncModule) { R.layout.F2 } else { R.layout.G2 })
            it.adapter = funcAdapter
            // The position is looked up in the same reordered visibleList that was handed to
            // FuncItemAdapter, so a click reports the item that was drawn there.
            funcAdapter.setOnItemClickListener { adapter, _, position ->
                val clickItem = visibleList.safeEle(position)
                clickItem?.let {
                    listener?.onItemClick(clickItem)

                    val roomPlayList = (it.otherData as? RoomPlayList)
                    // FuncItemAdapter checks this flag and hides its O9 view for game id "26" when
                    // hasUserFlag reports it.
                    if (roomPlayList?.gameId == "26") {
                        CommonConstant.setUserFlag("RECALL_APP_YUMMY_SHOW")
                    }
                }
            }
        }
    }
    /**
     * Public so a caller can strip decorations from any list; a null list is ignored.
     */
    fun clearItemDecorations(rv: RecyclerView?) {
        rv?.run {
            val decorMount = itemDecorationCount
            // 倒序移除，避免移除后下标越界
            for (index in decorMount - 1 downTo 0) {
                val decoration = this.getItemDecorationAt(index)
                this.removeItemDecoration(decoration)
            }
        }
    }

    private fun onBannerClick(gameAdapter: CommonGameBannerAdapter, data: HomeGameMessage, position: Int) {
        if (!TextUtils.isEmpty(data.schemeRoute)) {
            RouterManager.routeTo(data.schemeRoute!!)
        }
        // Only entries with isClickDel equal to 1 are removed, and only when the adapter's data
        // can be cast to MutableList; the refresh runs either way.
        if (data.isClickDel == 1) {
            (gameAdapter.getData() as? MutableList)?.removeAt(position)
            gameAdapter.notifyDataSetChanged()
        }
    }
}
