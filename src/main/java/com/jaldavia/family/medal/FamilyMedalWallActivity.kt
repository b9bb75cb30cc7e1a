/*
 * Shows a family's medal wall as a three-column grid. The family id arrives through the ARouter
 * route extra "id". onRefresh asks FamilyVM for that family's medals for the current page, and the
 * observer fills the list and builds a full-width header from the first medal. onCreate restyles
 * the toolbar and background, turns off pull-to-refresh and load-more, clears item decorations and
 * installs the grid layout and spacing.
 */
package com.jaldavia.family.medal

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.safeEle
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyViewMedalWallHeaderBinding
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.DateUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilyMedalInfo
import kotlin.jvm.JvmField

@Route(path = "/MGFamily/FamilyMedalWall")
class FamilyMedalWallActivity :
    BaseListActivity<FamilyVM, FamilyMedalInfo, FamilyMedalInfoItemVH>() {

    @JvmField
    @Autowired(name = "id")
    var familyId: Long = 0

    /**
     * Inflated on the first non-null medal and reused for every later update.
     */
    private lateinit var mHeaderBinding: FamilyViewMedalWallHeaderBinding

    override fun getTitleText() = getString(R.string.p0)

    override fun getAdapter(): BaseItemAdapter<FamilyMedalInfo, FamilyMedalInfoItemVH>? {
        return object : BaseItemAdapter<FamilyMedalInfo, FamilyMedalInfoItemVH>(
            this, items, R.layout.v
        ) {

        }
    }

    fun initViews() {
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // A null list is ignored. safeEle(0) may give null, and updateHeader returns early on
        // null.
        mViewModel.getMedalWallList().observe(this) { list ->
            if (list != null) {
                updateHeader(list.safeEle(0))
                pageDelegate.onDataLoaded(list)
            }
        }
    }

    override fun onRefresh() {
        // Results do not come back here; they arrive through the getMedalWallList observer.
        mViewModel.queryFamilyMedalWallInfoList(familyId, pageIndex)
    }

    override fun onLoadMore() {
    }

    private fun updateHeader(info: FamilyMedalInfo?) {
        if (info == null) return

        // Without this check, each data update would inflate and attach another header.
        if (!this::mHeaderBinding.isInitialized) {
            mHeaderBinding = FamilyViewMedalWallHeaderBinding.inflate(LayoutInflater.from(this))
            pageDelegate.setHeaderView(mHeaderBinding.root)
        }
        ImageLoadUtils.loadImageAuto(this, info.picture, mHeaderBinding.iconView)
        mHeaderBinding.countView.text = info.name
        // The title is a localized prefix, a space, then the formatted timestamp.
        mHeaderBinding.titleView.text =
            getString(R.string.o0) + " " + DateUtils.formatTimestamp(info.timestamp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getToolBar()?.let {
            it.setBackgroundColor(ResUtils.getColor(R.color.l))
            it.setLeftImgRes(R.drawable.i)
            it.setTitleColor(ResUtils.getColor(R.color.d))
            // lp() may give null, and the start margin is then left unchanged.
            it.ivLeft.lp()?.marginStart = 0
        }
        getPageContainer().setBackgroundDrawable(ResUtils.getDrawable(R.drawable.q))

        pageDelegate.setRefreshEnabled(false)
        pageDelegate.setLoadMoreEnabled(false)
        //remove all decorations
        pageDelegate.getListView()?.let { view ->
            repeat(view.itemDecorationCount) {
                pageDelegate.getListView()?.removeItemDecorationAt(it)
            }
        }
        pageDelegate.getListView()?.let { view ->
            val count = 3
            val layoutManager = GridLayoutManager(this, count)
            // the header item spans the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The 3 must equal count. If position 0 holds the header, positions 1, 2 and 3
                    // share the second row, one span each, and position 4 starts the third row.
                    return if (position == 0) 3 else 1
                }
            }
            view.layoutManager = layoutManager
            // This is added after the removal loop above, so the loop cannot remove it.
            view.addItemDecoration(
                GridSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.n),
                    ResUtils.getDimen(R.dimen.q),
                    true
                )
            )
        }

    }

}
