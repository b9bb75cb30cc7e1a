/*
 * Shows a family's member operation records as a paged list. Refresh and load-more send the same
 * change-record query, keyed by familyInternalId and pageIndex. The observer hands each result to
 * pageDelegate, and FamilyMemberOperationItemVH draws each row. Unlike the member list, nothing
 * here tracks roles or changes records.
 */
package com.jaldavia.family.home.member

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.service.api.family.bean.FamilyMemberOperationRecord
import kotlin.jvm.JvmField

/**
 * # 家族成员操作记录页
 *
 * 展示家族成员的操作记录。页面本身是纯列表展示，
 * 只负责把 ViewModel 中的分页结果交给基类列表框架。
 *
 * @see FamilyVM
 * @see FamilyMemberOperationRecord
 * @see FamilyMemberOperationItemVH
 */
@Route(path = "/MGFamily/FamilyMemberOperationRecord")
class FamilyMemberOperationRecordActivity : BaseListActivity<FamilyVM, FamilyMemberOperationRecord, FamilyMemberOperationItemVH>() {

  /** 家族内部 ID，用于请求当前家族的操作记录。 */
  @Autowired(name = "familyInternalId")
  @JvmField
  var familyInternalId: Long = 0

  override fun getTitleText(): String =
    getString(R.string.operationRecordTitle)

  /**
   * Load-more and refresh send the same call, so only pageIndex decides which page is fetched.
   */
  override fun onLoadMore() {
    mViewModel.queryFamilyMemberChangeRecordList(getEmptyApiCode(), familyInternalId, pageIndex)
  }

  override fun onRefresh() {
    mViewModel.queryFamilyMemberChangeRecordList(getEmptyApiCode(), familyInternalId, pageIndex)
  }

  /**
   * The anonymous adapter inflates operationItemLayout for each row.
   */
  override fun getAdapter(): BaseItemAdapter<FamilyMemberOperationRecord, FamilyMemberOperationItemVH>?
    = object : BaseItemAdapter<FamilyMemberOperationRecord, FamilyMemberOperationItemVH>(
      this, items, R.layout.operationItemLayout
    ){}

  override fun initDataObserver() {
    super.initDataObserver()

    with(mViewModel) {
      getMemberChangeRecords().observe(this@FamilyMemberOperationRecordActivity){
        // The result goes straight to pageDelegate with no null check. The member list page, by
        // contrast, skips null responses.
        pageDelegate.onDataLoaded(it)
      }
    }
  }
}
