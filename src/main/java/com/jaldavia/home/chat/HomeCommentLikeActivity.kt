/*
 * Shows a paged, pull-to-refresh list of like records for one item whose ids and type arrive as
 * intent extras. initDataObserver reads those extras, subscribes to the view model's likeInfo and
 * triggers the first load. Each result updates the paging cursors and either replaces or appends
 * rows. firstPage is shared by the refresh listeners, the observer, setAdapter and onTip to decide
 * whether to end a refresh or a load-more. Tapping a row opens the detail screen with the same ids
 * plus the liker's uid.
 */
package com.jaldavia.home.chat

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.jaldavia.home.HomeVM
import com.jaldavia.home.databinding.HomeActivityCommentLikeBinding
import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.home.bean.HomeLikeData
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ListUtils

/**
 * 动态的 赞 列表
 */
class HomeCommentLikeActivity : MVVMBaseActivity<HomeVM>() {

    private lateinit var mBinding: HomeActivityCommentLikeBinding
    private var adapter: CommentLikeAdapter? = null
    /**
     * maxId and pageNum are copied from each response and sent back by the next loadData, and a
     * refresh resets them to 0 and 1.
     */
    private  var maxId = 0
    private var eventId: Long = 0
    private  var pageNum = 1
    private var  firstPage = true

    override fun setView() {
    }


    override fun getContentView(): View {
        mBinding = HomeActivityCommentLikeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {

    }

    override fun setListener() {
        mBinding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        // Resetting the cursors before loading makes the request start from the beginning, and
        // firstPage makes its result replace the list instead of appending.
        mBinding.refreshLayout.setOnRefreshListener {
            firstPage = true
            pageNum = 1
            maxId = 0
            loadData()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            firstPage = false
            loadData()
        }
    }

    /**
     * An empty result shows the placeholder only if no rows exist yet, and it stops further
     * load-more.
     */
    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        updateEmptyView()
        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        updateEmptyView()
    }

    // A failed request arrives as an ERROR state, which is dispatched to onTip.
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        if (firstPage) {
            mBinding.refreshLayout.finishRefresh()
        } else {
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // These extras must be read before loadData below, because loadData branches on
        // dynamicType and sends eventId.
        dynamicType = intent.getIntExtra("dynamicType", 0)
        eventId = intent.getLongExtra("eventId", 0)
        dynamicId = intent.getLongExtra("dynamicId", 0)
        mViewModel.likeInfo.observe(this) {
            pageNum = it.pageNum
            maxId = it.maxId
            // When vos is empty, setAdapter is not called and the rows already shown stay as they
            // are.
            if (!ListUtils.isListEmpty(it.vos)) {
                setAdapter(it.vos!! as MutableList<HomeLikeData>)
            }
            if(firstPage){
                mBinding.refreshLayout.finishRefresh()
            }else if(it.hasMore == 0){
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                mBinding.refreshLayout.finishLoadMore()
            }
            // Cleared after every response so that later results count as further pages until a
            // refresh sets it again.
            firstPage =  false
        }
        loadData()
    }

    private var dynamicType = 0
    private fun setAdapter(data: MutableList<HomeLikeData>) {
        // The first non-empty result creates the adapter and sets up the RecyclerView once, and
        // reply mode is fixed from dynamicType at that moment.
        if (adapter == null) {
            adapter = CommentLikeAdapter(data)
            adapter!!.setReplyMode(dynamicType == 3)
            val layoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL, false)
            mBinding.recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dpToPx(BaseApp.gContext, 5f)))
            mBinding.recyclerView.layoutManager = layoutManager
            mBinding.recyclerView.adapter = adapter
            // The click reads the tapped item from the adapter's current data, so positions stay
            // valid after appends.
            adapter?.setOnItemClickListener { adapter, _, position ->
                val info = adapter.data[position] as HomeLikeData
                openDetail(dynamicId, eventId, dynamicType, info.uid)
            }
        } else {
            if(firstPage) {
                firstPage = false
                adapter!!.setNewData(data)
            }else{
                adapter!!.addData(data)
            }
        }
    }

    private fun loadData() {
        // Type 3 queries with a fixed page size of 20 and the maxId cursor, while other types send
        // pageNum and maxId.
        if (dynamicType == 3) {
            mViewModel.queryLikeMoment(eventId, 20, maxId)
        } else {
            mViewModel.queryLikeData(eventId, pageNum, maxId)
        }
    }

    private fun updateEmptyView() {
        // When there are no rows, contentLayout is shown in place of the refresh layout, and once
        // data exists it is hidden again.
        if (adapter == null || ListUtils.isListEmpty(adapter!!.data)) {
            mBinding.refreshLayout.visibility = View.GONE
            mBinding.contentLayout.visibility = View.VISIBLE
        } else {
            mBinding.refreshLayout.visibility = View.VISIBLE
            mBinding.contentLayout.visibility = View.GONE
        }
    }

    private var dynamicId : Long = 0
    /**
     * The post id goes under the key dynamicID, and uid is added only when it is positive.
     */
    private fun openDetail(dynamicId: Long, eventId: Long, type: Int, uid: Long) {
        val intent = Intent(this, MomentDetailActivity::class.java)
        intent.putExtra("dynamicID", dynamicId)
        intent.putExtra("eventId", eventId.toLong())
        intent.putExtra("dynamicType", type)
        if (uid > 0) {
            intent.putExtra("uid", uid)
        }
        this.startActivity(intent)
    }
}
