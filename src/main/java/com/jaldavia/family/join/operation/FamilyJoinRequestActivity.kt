/*
 * Shows two tabs of join requests, pending then handled, for the family whose id arrives with the
 * intent. Each list fragment gets that id as an argument, and the tab bar and pager are linked so
 * taps and swipes stay in step.
 */
package com.jaldavia.family.join.operation

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityJoinRequestBinding
import com.jaldavia.mobile.base.activity.BaseCommonActivity
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.SimpleNavigatorAdapter

/**
 * 家族加入申请: the pending requests and the handled ones, a page each, for the family the main
 * page opens it with. The list pages set RESULT_OK themselves when a request is handled.
 */
@Route(path = "/MGFamily/FamilyJoinRequest")
class FamilyJoinRequestActivity : BaseCommonActivity<FamilyVM>() {

    private lateinit var binding: FamilyActivityJoinRequestBinding

    /**
     * The injector fills this from the "familyInternalId" intent extra and keeps the current value
     * when the extra is absent. The screen therefore works with family 0 if the caller passes
     * nothing.
     */
    @JvmField
    @Autowired(name = "familyInternalId")
    var familyInternalId: Long = 0

    override fun getContentView(): View {
        binding = FamilyActivityJoinRequestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    override fun setView() {
        binding.toolBar.setTitle(getString(R.string.family_join_request_title))
        // The pending list is page 0 and the handled list page 1, matching the title order two
        // lines down.
        val pages = listOf(FamilyJoinRequestListFragment(), FamilyJoinReqHandledListFragment())
        // Each page gets a fresh Bundle carrying the id under the same key the activity reads.
        pages.forEach { it.arguments = Bundle().apply { putLong("familyInternalId", familyInternalId) } }
        binding.pagerView.adapter = BaseIndicatorAdapter(supportFragmentManager, pages)
        val titles = listOf(getString(R.string.family_join_request_pending), getString(R.string.family_join_request_handled))
        // A title tap moves the pager to that title's index.
        binding.indicatorView.setNavigator(CommonNavigator(this).apply { adapter = SimpleNavigatorAdapter(this@FamilyJoinRequestActivity, titles).apply { setOnTitleClickListener { binding.pagerView.currentItem = it } } })
        ViewPagerHelper.bind(binding.indicatorView, binding.pagerView)
    }

    override fun setListener() {
        // The toolbar's left button finishes the activity.
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
    }
}
