/*
 * Shows a paged list of boss invite records, with pull-to-refresh and load-more. Requests go
 * through UserBossVM, and its records LiveData passes each response back here. pageValue holds the
 * paging cursor between calls, and an empty string means the first page. That cursor decides
 * whether a response replaces or extends the rows. The same response, or an error, also updates
 * the spinners and the empty view.
 */
package com.jaldavia.user.money.boss

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.service.api.room.bean.BossInviteUser
import com.jaldavia.service.api.room.bean.RoomBossInviteInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.databinding.UserActivityBossRecordBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.pelridor.xchat_framework.util.ListUtils

class UserBossRecordActivity : MVVMBaseActivity<UserBossVM>() {

    private var adapter: BossRecordAdapter? = null
    /**
     * Cursor sent with each request. It is reset on refresh and replaced by the value that comes
     * back in every response.
     */
    private var pageValue = ""

    override fun getContentView(): View {
        mBinding = UserActivityBossRecordBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setView() {
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(true)
    }

    override fun setListener() {
        mBinding.toolBar.setOnLeftImgBtnClickListener { closeActivity() }
        mBinding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        requestRecords()
        mViewModel.records.observe(this,
                Observer { handleRecordInfo(it) })
    }

    override fun findView() {
    }

    override fun onError(msg: String) {
        super.onError(msg)
        updateEmptyView()
    }

    /**
     * pageValue is overwritten only at the end, so setAdapter still sees the cursor the request
     * was sent with. For example, after a refresh the cursor is empty, so the rows are replaced.
     * If that response brings value "20", the next load-more sends "20" and its rows are appended.
     */
    private fun handleRecordInfo(recordInfo: RoomBossInviteInfo) {
        if (recordInfo.isEnd) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()

        } else {
            mBinding.refreshLayout.finishLoadMore()
        }
        mBinding.refreshLayout.finishRefresh()
        // An empty page leaves the current rows in place and only updates the empty view.
        if (ListUtils.isEmpty(recordInfo.infoList)) {
            updateEmptyView()
        } else {
            setAdapter(recordInfo.infoList!!)
        }
        pageValue = recordInfo.value
    }

    private fun setAdapter(list: List<BossInviteUser>) {
        // The first non-empty response builds the adapter from its list, whatever the cursor is.
        if (null == adapter) {
            adapter = BossRecordAdapter(list)
            mBinding.recyclerView.layoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL)
            mBinding.recyclerView.adapter = adapter
            return
        }
        if (TextUtils.isEmpty(pageValue)) {
            adapter?.setNewData(list)
        } else {
            adapter?.addData(list)
        }
    }

    private fun requestRecords() {
        mViewModel.queryBossRecord(pageValue)
    }

    private fun closeActivity() {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageValue = ""
        adapter?.apply {
            // Old rows are cleared right away, before the first page is requested again.
            if (!ListUtils.isEmpty(data)) {
                setNewData(mutableListOf())
            }
        }
        requestRecords()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        requestRecords()
    }

    /**
     * contentLayout is hidden while the adapter holds any row. It is shown when there is no
     * adapter yet or the adapter is empty.
     */
    private fun updateEmptyView() {
        adapter?.apply {
            if (!ListUtils.isEmpty(data)) {
                mBinding.contentLayout.visibility = View.GONE
                return
            }
        }
        mBinding.contentLayout.visibility = View.VISIBLE
    }

    private lateinit var mBinding: UserActivityBossRecordBinding

    companion object companion {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, UserBossRecordActivity::class.java))
        }
    }
}
