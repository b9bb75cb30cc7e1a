/*
 * Shows a list of recommended families with one of two headers above it. The type argument read in
 * onCreate decides which header onActivityCreated inflates into the view stub and how far the list
 * is pushed down. Data moves one way: onRefresh asks FamilyVM for the list, the observer set up in
 * initDataObserver receives it, and applyListData hands it to the page delegate that feeds the
 * adapter. Header buttons open search, a web description page or the create-family page.
 */
package com.jaldavia.family.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.join.search.FamilySearchActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.fragment.BaseCommonListFragment
import com.jaldavia.mobile.family.api.IFamilyModuleSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.family.bean.FamilyInfo
import com.jaldavia.ui.widget.BaseViewStub

@Route(path = "/MGFamily/FragRecommendFamily")
class FamilyRecommendListFragment :
    BaseCommonListFragment<FamilyVM, FamilyInfo, RecommendFamilyItemVH>() {

    private var recommendType = 0 // 决定顶部布局：0 仅搜索入口，1 带说明与创建入口

    /**
     * 接收 Arguments 参数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // With no arguments or no "type" key the value stays 0, so the search-only header is
            // the default.
            recommendType = it.getInt("type", 0)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns null while the fragment has no context. Otherwise the adapter wraps the page
     * delegate's own data list, so rows show whatever onDataLoaded puts there. The page delegate
     * must already exist at this point, or the !! throws.
     */
    override fun getAdapter(): BaseItemAdapter<FamilyInfo, RecommendFamilyItemVH>? {
        context?.let {
            return object : BaseItemAdapter<FamilyInfo, RecommendFamilyItemVH>(
                it, pageDelegate!!.data, R.layout.A
            ) {
            }
        }
        return null
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
        // This only starts the request; the result arrives through the recommend list observed in
        // initDataObserver.
        mViewModel.queryRecommendFamilyList(
            emptyApiCode
        )
    }

    private fun applyListData(list: List<FamilyInfo>) {
        pageDelegate?.onDataLoaded(list)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Observed with the fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle; each emitted list goes to applyListData.
        mViewModel.getRecommendList().observe(this) { list ->
            applyListData(list)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pull-to-refresh is turned off, so the list is only loaded through onRefresh. The whole list
        // comes in that one answer, so load-more is off too.
        pageDelegate?.setRefreshEnabled(false)
        pageDelegate?.setLoadMoreEnabled(false)

        when (recommendType) {
            0 -> {
                // The inflated header is placed only if this view is a BaseViewStub; otherwise it
                // is built but never attached.
                val vsContainer: View? = findViewById(R.id.Q1)
                val view = LayoutInflater.from(context).inflate(R.layout.G, null, false)
                if (vsContainer is BaseViewStub) {
                    vsContainer.setStubView(view)
                }
                // Header height and list top margin use the same dimension so the list starts just
                // below the header; if lp() returns null, that size is left unchanged.
                view.lp()?.height = ResUtils.getDimen(R.dimen.z)
                pageDelegate?.getListView()?.apply {
                    lp()?.topMargin = ResUtils.getDimen(R.dimen.z)
                }
                view.findViewById<View>(R.id.N)?.onSingleClick {
                    FamilySearchActivity.start(requireContext())
                }
            }

            1 -> {
                // This variant also tints the page background and wires description and create
                // buttons, using dimension E for both the header height and the list offset.
                val background: View? = findViewById(R.id.M1)
                background?.setBackgroundColor(ResUtils.getColor(R.color.l))
                val vsContainer: View? = findViewById(R.id.Q1)
                val view = LayoutInflater.from(context).inflate(R.layout.E, null, false)
                if (vsContainer is BaseViewStub) {
                    vsContainer.setStubView(view)
                }
                view.findViewById<View>(R.id.q1)?.onSingleClick {
                    openFamilyDescPage(it)
                }
                view.findViewById<View>(R.id.k)?.onSingleClick {
                    openCreateFamilyPage(it)
                }

                view.lp()?.height = ResUtils.getDimen(R.dimen.E)
                pageDelegate?.getListView()
                    ?.apply {
                        lp()?.topMargin = ResUtils.getDimen(R.dimen.E)
                    }
                view.findViewById<View>(R.id.N)?.onSingleClick {
                    onSearchClick(it)
                }
            }
        }
    }

    private fun onSearchClick(view: View) {
        FamilySearchActivity.start(requireContext())
    }

    private fun openFamilyDescPage(view: View) {
        RouterManager.routeTo(
            WebUrl.getFamilyDescPageUrl()
        )
    }

    private fun openCreateFamilyPage(view: View) {
        SC.get(IFamilyModuleSvr::class.java)
            .startCreateFamilyPage()
    }
}
