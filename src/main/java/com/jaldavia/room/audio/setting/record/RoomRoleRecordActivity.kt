/*
 * Shows a paged list of role records of the type passed in the "type" extra, requesting 20 at a
 * time through RoomSettingVM.loadRoleRecords and rendering each result that arrives on the
 * roleRecords LiveData. pageIndex is state shared by every path: refresh resets it to 1, load-more
 * reuses it, and setAdapter advances it only after a full page. So a short page leaves later
 * load-more requests on the same page number. Every result, success or failure, ends both the
 * refresh and the load-more indicators.
 */
package com.jaldavia.room.audio.setting.record

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.audio.setting.host.RoomSettingVM
import com.jaldavia.room.databinding.RoomActivityRoleRecordBinding
import com.jaldavia.service.api.app.ResponseState
import com.jaldavia.service.api.room.bean.RoomRoleRecord
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.pelridor.xchat_framework.util.ListUtils

class RoomRoleRecordActivity : MVVMBaseActivity<RoomSettingVM>() {

    private lateinit var mBinding: RoomActivityRoleRecordBinding
    private var adapter : RoleRecordAdapter ? = null
    /**
     * Read once from the intent, defaulting to 0, and reused for every refresh and load-more
     * request.
     */
    private var recordType = 0
    private var pageIndex = 1

    override fun getContentView(): View {
        mBinding = RoomActivityRoleRecordBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setView() {
        mBinding.srlRefresh.setEnableLoadMore(true)
        mBinding.srlRefresh.setEnableLoadMore(true)
    }

    override fun initDataObserver() {
        super.initDataObserver()

        recordType = intent.getIntExtra("type", 0)
        // The first page is requested before the observer is attached; LiveData still hands the
        // latest value already set on roleRecords to the new observer once the activity is active.
        mViewModel.loadRoleRecords(recordType, pageIndex, 20)

        val recordData = mViewModel.roleRecords
        recordData.observe(this, Observer { state ->
            handleRecordResult(state)
        })
    }

    override fun setListener() {
        mBinding.llTitle.setOnLeftImgBtnClickListener {
            onBackClick()
        }

        mBinding.srlRefresh.setOnRefreshListener {
            onRefreshRecords(it)
        }

        mBinding.srlRefresh.setOnLoadMoreListener {
            onLoadMoreRecords(it)
        }
    }

    override fun findView() {

    }

    private fun handleRecordResult(state: ResponseState<*>){
        mBinding.srlRefresh.finishRefresh()
        mBinding.srlRefresh.finishLoadMore()

        // Success data is cast to a list of RoomRoleRecord without a check. On failure, rows
        // already shown are kept, and the empty view appears only when there are none.
        if (state.isSuccess){
            @Suppress("UNCHECKED_CAST")
            setAdapter(state.data as MutableList<RoomRoleRecord>)
        }else{
            if (adapter != null){
                if (ListUtils.isEmpty(adapter!!.data)){
                    showEmptyView()
                }
            }else{
                showEmptyView()
            }

        }
    }

    private fun setAdapter(roleRecordList : MutableList<RoomRoleRecord>){
        if (adapter == null){
            adapter = RoleRecordAdapter(roleRecordList)
            mBinding.rvRecord.layoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL)
            mBinding.rvRecord.adapter = adapter
        }else{
            // pageIndex 1 means a refresh, so the list is replaced; any later page is appended
            // after the existing rows.
            if (pageIndex == 1){
                adapter!!.setNewData(roleRecordList)
            }else{
                adapter!!.data.addAll(roleRecordList)
                adapter!!.notifyDataSetChanged()
            }
        }

        if (ListUtils.isEmpty(adapter!!.data)){
            showEmptyView()
        }else{
            mBinding.rvRecord.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
        }

        // After a refresh, any earlier no-more-data state is cleared so that load-more works
        // again.
        if (pageIndex == 1){
            mBinding.srlRefresh.setNoMoreData(false)
        }

        // Example: a second page of 7 records is appended, load-more is closed off, and pageIndex
        // stays at 2 until a refresh.
        if (roleRecordList.size < 20){
            mBinding.srlRefresh.finishLoadMoreWithNoMoreData()
        }

        // Only a full page of 20 moves on to the next page
        if (!ListUtils.isEmpty(roleRecordList) && roleRecordList.size >= 20){
            pageIndex++
        }
    }

    private fun showEmptyView(){
        mBinding.srlRefresh.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    private fun onBackClick(){
        finish()
    }

    private fun onRefreshRecords(it : RefreshLayout){
        pageIndex = 1
        mViewModel.loadRoleRecords(recordType, pageIndex, 20)
    }

    /**
     * Requests pageIndex as it stands, since setAdapter already advanced it after the last full
     * page.
     */
    private fun onLoadMoreRecords(it : RefreshLayout){
        mViewModel.loadRoleRecords(recordType, pageIndex, 20)
    }
}
