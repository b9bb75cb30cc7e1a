/*
 * Lists the modification records of one family. onRefresh asks the view model for records by
 * familyInternalId. Results from getModifyInfoRecords go to pageDelegate.onDataLoaded and are
 * drawn by an adapter built on layout R.layout.p with FamilyEditInfoRecordItemVH rows.
 * Pull-to-refresh and load-more are switched off in onCreate, which is why onLoadMore is empty.
 */
package com.jaldavia.family.home.edit

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.service.api.family.bean.FamilyInfoRecord

/**
 * 家族信息修改记录页面
 */
@Route(path = "/MGFamily/FamilyEditInfoRecord")
class FamilyEditInfoRecordActivity : BaseListActivity<FamilyVM, FamilyInfoRecord, FamilyEditInfoRecordItemVH>() {

    /**
     * Routed id of the family whose records are queried.
     */
    @JvmField
    @Autowired(name = "familyInternalId")
    var familyInternalId = 0L

    override fun getTitleText(): String = getString(R.string.c0)

    fun onInitView() {
    }

    override fun onRefresh() {
        mViewModel.queryModifyFamilyInfoRecordList(getEmptyApiCode(), familyInternalId)
    }

    override fun onLoadMore() {
    }

    override fun getAdapter(): BaseItemAdapter<FamilyInfoRecord, FamilyEditInfoRecordItemVH> {
        return object : BaseItemAdapter<FamilyInfoRecord, FamilyEditInfoRecordItemVH>(
            this,
            items,
            R.layout.p
        ) {

        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.getModifyInfoRecords().observe(this) {
            // A null result is ignored, leaving the current list as it is.
            if (it != null) {
                pageDelegate.onDataLoaded(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both gestures disabled, the user cannot refresh the list or load further pages.
        pageDelegate.apply {
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
        }
    }
}
