/*
 * Shows the followed-users list in pages of twenty, fed either by a list the host activity already
 * holds or by AttentionCore requests. requestAttentionList sets currentPage and asks AttentionCore
 * for that page. The answer arrives through the @CoreEvent callbacks onGetAttentionList or
 * onGetAttentionListFail, which the fragment can receive only between CoreManager.addClient in
 * findView and removeClient in onDestroyView. Those callbacks fill or extend the adapter, end or
 * complete load-more and toggle the shared empty view, while an EventBus unfollow event removes
 * the matching row directly.
 */
package com.jaldavia.home.follow

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.praise.PraiseEvent
import com.base.core.user.AttentionCore
import com.base.core.user.AttentionCoreClient
import com.base.core.user.bean.AttentionInfo
import com.base.core.utils.BellToast
import com.jaldavia.app.databinding.FragmentListFollowBinding
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.ui.message.adapter.AttentionListAdapter
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc: 关注列表
 * -------------------------------------------------------
 */
class FollowUserListFragment : BaseCommonFragment<FollowListViewModel>() {

    /**
     * Inflated in getContentView; findView reads it at once, so getContentView has to run before
     * findView.
     */
    private lateinit var binding: FragmentListFollowBinding

    private lateinit var adapter: AttentionListAdapter
    /**
     * One-based page of the last request or callback. A refresh resets it to 1, load-more
     * increments it, and both callbacks overwrite it with the page they report; a failed later
     * page steps it back by one so that a retry asks for that page again.
     */
    private var currentPage = 1

    /**
     * onAttentionSuccess is an EventBus subscriber, so this stays true for unfollow events to
     * reach the list.
     */
    override fun isEventBusEnabled(): Boolean = true

    override fun findView() {
        // Registers for the AttentionCoreClient callbacks below and is paired with removeClient in
        // onDestroyView.
        CoreManager.addClient(this)

        // 初始化列表
        adapter = AttentionListAdapter(ArrayList())

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh always restarts from page 1, and onGetAttentionList then replaces
            // the adapter data.
            requestAttentionList(false)

            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100005",
                JsonParserUtil.toJson(BaseLogAction("39"))  // 下拉刷新关注页数据
            )

        }
        adapter.setItemListener(object : AttentionListAdapter.onClickListener {
            override fun onEnterRoom(attentionInfo: AttentionInfo?) {
                attentionInfo?.let {
                    HomeSourceEvent.logRoomEvent(
                        102,
                        it.roomId,
                        it.roomUid,
                        it.type,
                        11,
                        "null",
                        "null",
                        "null"
                    )
                }
            }

            override fun onItemAction(attentionInfo: AttentionInfo?) {
                // uid 90000000 opens no profile
                if (attentionInfo?.uid == 90000000L) {
                    return
                }

                // A null item falls back to uid 0 instead of skipping the call.
                SC.get(IUserModuleSvr::class.java).showUserInfo(
                    mActivity, attentionInfo?.uid ?: 0
                )
            }
        })
        // Paging comes from the adapter's own load-more on this RecyclerView, which asks for
        // currentPage + 1.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            requestAttentionList(true)
        }, binding.recyclerView)

        // The refresh layout's load-more stays off so the adapter listener above is the only
        // source of next-page requests.
        binding.refreshLayout.setEnableLoadMore(false)


    }

    override fun getContentView(): View {
        binding = FragmentListFollowBinding.inflate(layoutInflater)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Only an unfollow removes a row. With no matching uid, find gives null, indexOf gives -1
        // and nothing is removed; with duplicate uids only the first row goes.
        if (!success.isAttention) {
            val findFirst = adapter.data.find{
                    it.uid == success.uid
            }
            val indexOf = adapter.data.indexOf(findFirst)
            if (indexOf >= 0) {
                adapter.remove(indexOf)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreManager.removeClient(this)
    }

    //===================================拉取关注列表相关========================================

    @CoreEvent(coreClientClass = AttentionCoreClient::class)
    fun onGetAttentionList(attentionInfoList: List<AttentionInfo>, page: Int) {
        // Both callbacks take the page AttentionCore reports over the one last requested.
        currentPage = page
        if (attentionInfoList.isNotEmpty()) {
            // 首次拉取
            if (currentPage == 1) {
                binding.refreshLayout.finishRefresh()

                adapter.setNewData(attentionInfoList)
                // A first page shorter than the 20 requested is also the last, so 7 items end
                // load-more at once. Exactly 20 leaves it open, and an empty next page then
                // reaches loadMoreEnd below.
                if (attentionInfoList.size < 20) {
                    // 最后一页
                    adapter.loadMoreEnd(false)
                }
            } else {    // 加载更多
                adapter.addData(attentionInfoList)
                if (attentionInfoList.size < 20) {
                    adapter.loadMoreEnd(false)
                } else {
                    adapter.loadMoreComplete()
                }
            }

            // Clears any earlier empty or network-error state whenever rows arrive.
            binding.emptyView.root.visibility = View.GONE
        } else {
            // An empty first page shows the empty-list text, while an empty later page only ends
            // load-more.
            if (currentPage == 1) {
                binding.refreshLayout.finishRefresh()
                // 空页面
                showEmptyState(R.string.follow_list_empty)
            } else {
                // 没有更多数据
                adapter.loadMoreEnd()
            }
        }
    }

    @CoreEvent(coreClientClass = AttentionCoreClient::class)
    fun onGetAttentionListFail(error: String?, page: Int) {
        currentPage = page
        // A failed first page reuses the empty view with the network error text; a later page
        // marks the load-more footer as failed and toasts the error.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
            // 展示无网络视图
            showEmptyState(R.string.network_error)
        } else {
            // 显示加载失败
            currentPage = page - 1
            adapter.loadMoreFail()
            BellToast.showToast(error)
        }
    }

    private fun requestAttentionList(loadMore: Boolean) {
        if (loadMore) {
            // Load-more asks for the page after the last one reported, for example page 3 after
            // page 2 succeeded.
            currentPage++
        } else {
            currentPage = 1
        }
        // The page size of 20 here must match the size checks in onGetAttentionList that decide
        // the last page.
        CoreManager.getCore(AttentionCore::class.java)
            .getAttentionList(currentPage, 20, false)
    }

    /**
     * When the host is FollowListActivity and already holds a list, that list is fed in as page 1
     * and no request is sent. Otherwise, or when the lookup throws before isRequested is set, page
     * 1 is requested.
     */
    override fun setListener() {
        var isRequested = false
        try {
            val it = activity
            if (it != null && it is FollowListActivity) {
                val attentionList: List<AttentionInfo>? = it.getAttentionList2()
                if (attentionList != null) {
                    isRequested = true
                    onGetAttentionList(attentionList, 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isRequested) {
            requestAttentionList(false)
        }

    }

    /**
     * One empty view serves both the empty list and the network error, and only its tip text
     * changes.
     */
    private fun showEmptyState(id: Int) {
        binding.emptyView.root.findViewById<TextView>(R.id.empty_tip).text =
            getString(id)
        binding.emptyView.root.visibility = View.VISIBLE
    }

    override fun setView() {
    }
}
