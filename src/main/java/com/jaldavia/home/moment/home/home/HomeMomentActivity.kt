/*
 * Shows one user's moments in a paged list with pull-to-refresh and load-more, backed by MomentVM.
 * The uid intent extra picks the user, and the first page of 20 is requested in initDataObserver.
 * Each result comes through dynamicList into handleDynamicsLoaded, which advances page, merges
 * into the shared dynamics list and rebinds the adapter. The refreshing flag decides whether a
 * result replaces or extends the list, and which refresh-layout finish call runs. Subscribers are
 * registered with CoreUtils in findView and unregistered in onDestroy; on the main thread they
 * update follow, like and removal state in the adapter's items.
 */
package com.jaldavia.home.moment.home.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.praise.PraiseEvent
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.databinding.HomeActivityMomentBinding
import com.jaldavia.home.moment.home.CommentDeleteDialog
import com.jaldavia.home.moment.home.MomentAdapter
import com.jaldavia.home.moment.home.MomentVM
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.BellToast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMomentActivity : MVVMBaseActivity<MomentVM>() {
    private var targetUid = 0L
    private var shouldClearList = false
    private var page = 0
    /**
     * Starts true so the first result counts as a refresh: it clears the list, finishes the
     * refresh and shows the list.
     */
    private var refreshing = true
    private var adapter: MomentAdapter? = null
    private var dynamics: ArrayList<HomeDynamics> = ArrayList()
    private lateinit var binding: HomeActivityMomentBinding

    override fun findView() {
        CoreUtils.register(this)
    }

    override fun getContentView(): View {
        binding = HomeActivityMomentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        binding.titleBar.setOnLeftImgBtnClickListener { this.onBackClicked() }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested)
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested)
    }

    override fun setView() {
        // Makes the first non-empty result discard the three placeholder items added below.
        shouldClearList = true
        // Placeholder items shown until the first page arrives
        for (i in 1..3) {
            dynamics.add(HomeDynamics())
        }
        bindAdapter()
    }

    override fun initDataObserver() {
        super.initDataObserver()

        if (intent != null) {
            targetUid = intent.getLongExtra("uid", 0)
            // A missing or non-positive uid leaves targetUid at 0 and sends no first request.
            if (targetUid > 0L) {
                mViewModel.queryUserDynamics(targetUid, page, 20)
            }
        }

        mViewModel.dynamicList.observe(this) { list -> this.handleDynamicsLoaded(list) }
    }

    override fun onEmpty(index: Int) {
        super.onEmpty(index)
        // An empty result during a refresh shows the empty view; otherwise it means there are no
        // more pages, so the list stays visible and load-more stops for good.
        if (refreshing) {
            showEmpty()
            refreshing = false
            binding.refreshLayout.finishRefresh()
        } else {
            showList()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        finishLoading()
        BellToast.show(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        val s = SC.get(IAppSvr::class.java)
        s.firebaseCollector.logEvent("ClickMomentFollow")
        // Check-only events are logged above but change no item.
        if (success.isCheckAttention) {
            return
        }

        if (adapter == null) {
            return
        }

        var changed = false
        // Every item by that author is updated, because one user can have several moments in the
        // list.
        for (dynamics in adapter!!.data) {
            if (dynamics.uid == success.uid) {
                dynamics.isHasFollow = success.isAttention
                changed = true
            }
        }

        if (changed) {
            adapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCommentSuccess(success: HomeAction.OnDeleteCommentSuccess) {
        if (adapter == null || adapter!!.data == null) {
            return
        }
        for (dynamics in adapter!!.data) {
            if (dynamics.dynamicId == success.commentId) {
                // Only the first matching item is removed; the return below ends the loop after
                // the removal.
                adapter!!.data.remove(dynamics)
                adapter!!.notifyDataSetChanged()
                if (ListUtils.isEmpty(adapter!!.data)) {
                    showEmpty()
                }
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(message: HomeEvent.OnLikeDynamicsSuccess) {
        if (adapter == null || ListUtils.isEmpty(adapter!!.data)) {
            return
        }
        for (item in adapter!!.data) {
            if (item.dynamicId == message.dynamicsId) {
                // The praise flag is flipped rather than read from the event, while the count
                // comes from the event.
                item.isHasPraise = !item.isHasPraise
                item.setPraiseNum(message.likeCount)
                adapter!!.notifyDataSetChanged()
                break
            }
        }
    }

    private fun finishLoading() {
        // refreshing is cleared here, so later results append instead of replacing the list.
        if (refreshing) {
            refreshing = false
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
            showList()
        }
    }

    private fun showEmpty() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
    }

    private fun showList() {
        binding.emptyLayout.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onRefreshRequested(it: RefreshLayout) {
        refreshing = true
        // A refresh restarts paging from page 0; the result then replaces the whole list in
        // handleDynamicsLoaded.
        page = 0
        mViewModel.queryUserDynamics(targetUid, page, 20)
    }

    private fun onLoadMoreRequested(it: RefreshLayout) {
        // Uses the current page, which handleDynamicsLoaded raises by one after each non-empty
        // result, so the second load-more asks for page 2.
        mViewModel.queryUserDynamics(targetUid, page, 20)
    }

    private fun handleDynamicsLoaded(list: List<HomeDynamics>?) {
        // A null or empty result leaves page, the list and the refresh-layout state as they are.
        if (ListUtils.isEmpty(list)) {
            return
        }

        page++

        val size = list!!.size
        // A page shorter than the request size of 20 is the last one; for example, 12 items
        // disables further load-more.
        if (size < 20) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }

        // Clears the placeholders only once, even if the first result came from load-more rather
        // than a refresh.
        if (shouldClearList) {
            shouldClearList = false
            dynamics.clear()
        }

        // During a refresh the old items are dropped so the new page 0 replaces them rather than
        // following them.
        if (refreshing) {
            dynamics.clear()
            finishLoading()
            showList()
        }

        dynamics.addAll(list)

        bindAdapter()
    }

    private fun bindAdapter() {
        if (adapter == null) {
            // The adapter is built over the same dynamics list instance; the first call comes from
            // setView, while only the placeholders are in it.
            adapter = MomentAdapter(dynamics)

            val layoutManager = WrapContentLLManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dp2px(BaseApp.gContext, 5f)))
            binding.recyclerView.adapter = adapter
            adapter!!.setOnCommentDeleteListener(object : MomentAdapter.OnCommentDeleteListener {
                override fun onCommentDelete(commentId: Long) {
                    val dialog = CommentDeleteDialog(commentId)
                    dialog.show(supportFragmentManager, "CommentDeleteDialog")
                }
            })
        } else {
            // Delete mode is on only when the shown uid equals the signed-in user's uid, and it is
            // set again on every rebind after the first.
            adapter!!.setDeleteMode(targetUid == SC.get(IUserService::class.java).getProfile().getUserInfo().uid)
            adapter!!.setNewData(dynamics)
        }
    }
}
