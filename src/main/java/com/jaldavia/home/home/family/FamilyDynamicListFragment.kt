/*
 * Shows a family's dynamics in a three-column grid. onCreate reads the family id and a load flag
 * from the arguments. Each time the fragment becomes visible, onRefresh asks HomeVM for that
 * family's data. The familyDynamicInfos LiveData then passes each result to pageDelegate.
 * Pull-to-refresh and load-more are switched off, so data arrives only through these visibility
 * refreshes.
 */
package com.jaldavia.home.home.family

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.fragment.BaseCommonListFragment
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.service.api.home.bean.FamilyDynamicInfo

class FamilyDynamicListFragment : BaseCommonListFragment<HomeVM, FamilyDynamicInfo, FamilyDynamicItemVH>() {
    /**
     * Both fields keep 0 and false when the fragment has no arguments.
     */
    private var familyId = 0L; private var loadEnabled = false
    override fun getContentViewId(): Int = R.layout.fragment_family_dynamic_list
    /**
     * Returns null while the fragment has no context. The adapter shares dataList with the base
     * list fragment.
     */
    override fun getAdapter(): BaseItemAdapter<FamilyDynamicInfo, FamilyDynamicItemVH>? = context?.let { object : BaseItemAdapter<FamilyDynamicInfo, FamilyDynamicItemVH>(it, dataList as MutableList<FamilyDynamicInfo>, R.layout.item_family_dynamic) {} }
    override fun onRefresh() = mViewModel.queryFamilyDynamicInfo(familyId, emptyApiCode)
    /**
     * Paging is not supported; the whole list arrives in one query.
     */
    override fun onLoadMore() {}
    override fun initDataObserver() {
        super.initDataObserver()
        // The observer is bound to this fragment's lifecycle. Each emitted list is handed to
        // pageDelegate as a page load.
        mViewModel.familyDynamicInfos.observe(this) { pageDelegate?.onDataLoaded(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pageDelegate?.let {
            it.setRefreshEnabled(false)
            it.setLoadMoreEnabled(false)
            (it.getListView() as RecyclerView?)?.run {
                // The grid uses three columns per row.
                layoutManager = GridLayoutManager(this@FamilyDynamicListFragment.context, 3)
                addItemDecoration(GridSpacingItemDecoration(ResUtils.getDimen(R.dimen.grid_spacing_horizontal), ResUtils.getDimen(R.dimen.grid_spacing_vertical), true))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments are read under the keys "id" and "flag"; a missing id reads as 0.
            familyId = it.getLong("id")
            loadEnabled = it.getBoolean("flag")
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This refresh runs on every visibility change, whatever loadEnabled holds, so returning
        // to the fragment queries again.
        onRefresh()
    }

    override fun setView() {
        super.setView()
        (findViewById(R.id.iv_empty))?.let {
            if (it is ImageView) {
                // The empty-state icon is set and then sized to a square taken from one dimension.
                it.setImageResource(R.drawable.ic_empty); it.lp()?.let { lp ->
                    ResUtils.getDimen(R.dimen.empty_icon_size).apply { lp.height = this; lp.width = this }
                }
            }
        }
        (findViewById(R.id.tv_empty))?.let { if (it is TextView) it.text = ResUtils.getString(R.string.family_dynamic_empty) }
    }

    // loading only runs when the "flag" argument allows it
    override fun loadData() {
        // Only the base loadData is gated by this check; onSupportVisible still calls onRefresh
        // directly.
        if (loadEnabled) super.loadData()
    }
}
