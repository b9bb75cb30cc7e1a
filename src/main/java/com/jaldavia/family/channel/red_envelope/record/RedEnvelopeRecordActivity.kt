/*
 * Builds a two-tab pager of record list pages for the current family. Each page gets its own
 * argument bundle, and the tab bar and pager are kept in step.
 */
package com.jaldavia.family.channel.red_envelope.record

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.core.service.SC
import com.jaldavia.family.R
import com.jaldavia.family.channel.FamilyChannelVM
import com.jaldavia.family.databinding.FamilyRedEnvelopeRecordBinding
import com.jaldavia.mobile.base.activity.BaseCommonActivity
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.SimpleNavigatorAdapter
import com.jaldavia.service.api.family.IFamilyService

/**
 * The family's red-envelope records, as the detail page's menu opens it: the received ones (record
 * type 1) and the sent ones (type 2), a page each, for the family of the kept config.
 */
@Route(path = "/MGFamily/FamilyChannelRedEnvelopeRecord")
class RedEnvelopeRecordActivity : BaseCommonActivity<FamilyChannelVM>() {

    private lateinit var binding: FamilyRedEnvelopeRecordBinding

    override fun getContentView(): View {
        binding = FamilyRedEnvelopeRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    override fun setView() {
        binding.toolbar.setTitle(getString(R.string.red_envelope_record))
        // Reads the family id from the family service's kept config, and uses 0 when there is no
        // config.
        val familyId = SC.getService(IFamilyService::class.java).familyProfile.familyConfigInfo?.id ?: 0L
        // Type 1 comes before type 2, so page 0 is the received list and page 1 the sent list, in
        // the same order as the titles below.
        val pages = listOf(1, 2).map { type ->
            RedEnvelopeRecordListFragment().apply {
                // Each fragment gets its own Bundle holding its record type and the same family
                // id.
                arguments = Bundle().apply {
                    putInt("type", type)
                    putLong("id", familyId)
                }
            }
        }
        binding.pager.adapter = BaseIndicatorAdapter(supportFragmentManager, pages)
        // These titles must stay in page order, because a tab's index is used directly as the
        // pager position.
        val titles = listOf(getString(R.string.family_red_envelope_record_received), getString(R.string.family_red_envelope_record_sent))
        // Tapping title i sets the pager to page i.
        binding.indicator.setNavigator(CommonNavigator(this).apply { adapter = SimpleNavigatorAdapter(this@RedEnvelopeRecordActivity, titles).apply { setOnTitleClickListener { binding.pager.currentItem = it } } })
        // Binding links the pager's page changes to the indicator, so a swipe also moves the
        // selected tab.
        ViewPagerHelper.bind(binding.indicator, binding.pager)
    }

    override fun setListener() {
        // The toolbar's left button closes the screen.
        binding.toolbar.setOnLeftImgBtnClickListener { finish() }
    }
}
