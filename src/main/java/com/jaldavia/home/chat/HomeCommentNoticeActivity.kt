/*
 * Shows a paged, refreshable list of comment notices, fetching 20 at a time through HomeVM and
 * updating the list when the view model's LiveData emits. Refresh and load-more requests go
 * through `requestNotices`, and results arrive in the `commentNotices` observer, which advances
 * `page` and hands rows to `setAdapter`. The flags `page`, `isRefresh` and `clickedPosition` are
 * shared between the listeners and the observers, so the next request and the row being marked
 * read depend on what earlier callbacks set. Tapping a row marks it read on the server and opens
 * either an aggregated screen or the moment detail screen.
 */
package com.jaldavia.home.chat

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.databinding.HomeActivityCommentNoticeBinding
import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogMomentInfoAction2
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.CommentNotice
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.xchat_framework.util.ListUtils

@Route(path = "/MGMoment/MomentNotice")
class HomeCommentNoticeActivity : MVVMBaseActivity<HomeVM>() {

    private lateinit var binding: HomeActivityCommentNoticeBinding
    private var adapter: CommentNoticeAdapter? = null
    /**
     * Index of the next page to request; it goes up only when a non-empty page arrives and is
     * reset to 0 on pull-to-refresh.
     */
    private var page = 0
    /**
     * Starts true so the first result is treated as a refresh; when true, `setAdapter` replaces
     * the rows instead of appending to them.
     */
    private var isRefresh = true
    /**
     * Row whose read request is in flight; the `readMessageResult` observer updates that row.
     */
    private var clickedPosition = 0
    private val clickLimiter = LimitClickUtils()

    override fun getContentView() = HomeActivityCommentNoticeBinding.inflate(layoutInflater).let {
        binding = it
        it.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Starts the first page load as soon as the observers are set up.
        requestNotices()
        mViewModel.commentNotices.observe(this) { notices ->
            if (!ListUtils.isEmpty(notices)) {
                // After a full first page of 20, `page` becomes 1, so the next load-more asks for
                // page 1.
                page++
                // A page shorter than the requested size is the last one
                if (notices.size < 20) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else binding.refreshLayout.finishLoadMore()
                setAdapter(notices)
            } else {
                // An empty result ends the refresh animation on a refresh, and otherwise tells the
                // layout that no more pages exist.
                if (isRefresh) {
                    isRefresh = false
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            finishLoading()
        }
        // Marks the tapped notice as read locally, lowers the home unread count by one and redraws
        // only that row.
        mViewModel.readMessageResult.observe(this) {
            adapter?.apply {
                (data[clickedPosition] as CommentNotice).readStatus = 1
                SC.getService(IHomeService::class.java).homeMgr.reduceCommentUnread(1)
                notifyItemChanged(clickedPosition)
            }
        }
        // Result of the toolbar's mark-all action; every loaded row is set to read and the whole
        // list is redrawn.
        mViewModel.momentRead.observe(this) {
            adapter?.let { momentAdapter ->
                momentAdapter.data.forEach { it.readStatus = 1 }
                momentAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both empty and error results switch between the list and `contentLayout` according to
     * whether any rows are loaded.
     */
    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        checkEmptyState()
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        checkEmptyState()
    }

    // A failed request arrives as an ERROR state, which is dispatched to onTip.
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        finishLoading()
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        binding.toolBar.setOnRightImgBtnClickListener {
            // Ignore repeated taps within 800 ms
            if (clickLimiter.isFastClick("homeBarCommentNotice", 800)) {
                return@setOnRightImgBtnClickListener
            }
            mViewModel.bindMomentReadStatus()
        }
        // A refresh restarts from page 0, and the `isRefresh` flag makes the new rows replace the
        // old ones.
        binding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 0
            requestNotices()
        }
        // Load-more keeps `page` as it is, because the observer has already moved it to the next
        // page.
        binding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            requestNotices()
        }
    }

    private fun requestNotices() {
        // The page size of 20 must match the threshold the observer uses to detect the last page.
        mViewModel.queryCommentNotice(page, 20)
    }

    private fun setAdapter(list: List<CommentNotice>) {
        // The first non-empty result builds the adapter and configures the RecyclerView once; the
        // received list is cast and used as the adapter's own data, so later `clear` and `addAll`
        // calls change that list.
        if (adapter == null) {
            adapter = CommentNoticeAdapter(list as MutableList<CommentNotice>).apply {
                val layoutManager = WrapContentLLManager(this@HomeCommentNoticeActivity, RecyclerView.VERTICAL)
                binding.recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(BaseApp.gContext, 5f)))
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = this
                setOnItemClickListener { adapter, view, position ->
                    if (adapter.data.size > position) {
                        val notice = adapter.data[position] as CommentNotice
                        // Only unread notices send a read request, so read rows don't lower the
                        // unread count again.
                        if (notice.readStatus != 1) {
                            clickedPosition = position
                            mViewModel.readMessage(notice.mid)
                        }
                        val eventId = notice.eventId
                        // A notice that groups more than one event opens
                        // `HomeCommentLikeActivity`; a single event goes straight to the moment
                        // detail screen.
                        if (notice.eventNum > 1) {
                            val intent = Intent(
                                this@HomeCommentNoticeActivity,
                                HomeCommentLikeActivity::class.java
                            )
                            intent.putExtra("dynamicId", notice.dynamicId)
                            intent.putExtra("eventId", eventId)
                            intent.putExtra("dynamicType", notice.type)
                            startActivity(intent)
                        } else {
                            openDetail(notice.dynamicId, eventId, notice.type, notice.fromUid)
                        }
                        SC.getService(IAppSvr::class.java)
                            .logCtrl.tryLogEvents(
                                "100004",
                                JsonParserUtil.toJson(LogMomentInfoAction2("11", eventId))
                            )
                    }
                }
            }
        } else {
            val data = adapter?.data
            // A refresh clears the rows before the new page is appended; otherwise the page is
            // added after the existing rows.
            if (isRefresh) {
                isRefresh = false
                data?.clear()
            }
            if (data != null) {
                data.addAll(list)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun openDetail(dynamicId: Long, eventId: Long, type: Int, uid: Long) {
        Intent(this@HomeCommentNoticeActivity, MomentDetailActivity::class.java).apply {
            putExtra("dynamicID", dynamicId)
            // The event id is passed only when it is positive and the type is not 6.
            if (eventId > 0 && type != 6) putExtra("eventId", eventId)
            putExtra("dynamicType", type)
            // The uid extra is added only for positive ids.
            if (uid > 0) putExtra("uid", uid)
            startActivity(this)
        }
    }

    /**
     * Stops both the refresh and the load-more animations, whichever one is running.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun checkEmptyState() {
        // The list counts as empty if no adapter has been created yet or the adapter has no rows.
        if (adapter == null || ListUtils.isEmpty(adapter!!.data)) {
            binding.refreshLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
    }

    override fun findView() {
    }

    override fun setView() {
    }
}
