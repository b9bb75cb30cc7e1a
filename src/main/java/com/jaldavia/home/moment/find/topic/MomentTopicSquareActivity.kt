/*
 * Shows a paged, pull-to-refresh list of topics loaded through MomentTopicVM, and either opens a
 * tapped topic's detail page or hands the topic back to the caller. initDataObserver sends the
 * first request with maxId 0 and subscribes to the result. Each result stores the next cursor,
 * fills or extends the adapter, and closes the refresh and load-more spinners. A refresh resets
 * the cursor and sets refreshing so the next result replaces the list instead of appending to it.
 */
package com.jaldavia.home.moment.find.topic

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMomentTopicBinding
import com.jaldavia.home.moment.find.topic.detail.TopicDetailActivity
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.pelridor.xchat_framework.util.ListUtils

class MomentTopicSquareActivity : MVVMBaseActivity<MomentTopicVM>() {

    /**
     * Read from the "type" extra in findView. A value above 0 makes a tap post the topic on
     * LiveDataBus and close the screen, while 0 opens the detail page.
     */
    private var type = 0

    private var adapter: TopicSquareAdapter? = null
    /**
     * Paging cursor sent with every request. It is taken from each result's maxId and reset to 0
     * on refresh, so the first page is fetched again.
     */
    private var maxId = 0
    /**
     * Tells setAdapter whether to replace or append. It is cleared when a result arrives, so only
     * the first result after a pull replaces the list.
     */
    private var refreshing = false
    private lateinit var binding: HomeActivityMomentTopicBinding

    override fun getContentView(): View {
        binding = HomeActivityMomentTopicBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
        type = intent.getIntExtra("type", 0)
    }

    override fun setView() {
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { onBackClick() }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener { onRefreshTriggered(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreTriggered(it) }
    }

    private fun onLoadMoreTriggered(refreshLayout: RefreshLayout) {
        // Asks for the page after the stored cursor. The result comes back through the observer
        // registered in initDataObserver.
        mViewModel.requestTopicSquare(maxId)
    }

    private fun onRefreshTriggered(refreshLayout: RefreshLayout) {
        refreshing = true
        maxId = 0
        mViewModel.requestTopicSquare(maxId)
    }

    private fun onBackClick() {
        finish()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // The request is sent before observe is called. LiveData gives an observer its latest
        // value once it becomes active, so an early result still reaches onTopicSquareLoaded.
        mViewModel.requestTopicSquare(maxId)
        binding.progressBar.visibility = View.VISIBLE
        mViewModel.getTopicSquare().observe(this, Observer(::onTopicSquareLoaded))
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        binding.progressBar.visibility = View.GONE
    }

    override fun onError(msg: String) {
        super.onError(msg)
        // Shows the empty layout only if no rows are loaded yet, and stops both spinners so the
        // user can pull again.
        showEmptyView()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.progressBar.visibility = View.GONE
    }

    private fun onTopicSquareLoaded(it: HomeTopicSquareInfo) {
        binding.progressBar.visibility = View.GONE
        maxId = it.maxId
        // An empty or null vos leaves the adapter and its current rows unchanged.
        if (!ListUtils.isEmpty(it.vos)) {
            setAdapter(it.vos!!)
        }
        refreshing = false
        showEmptyView()
        binding.refreshLayout.finishRefresh()
        // A hasMore above 0 keeps load-more enabled. A value of 0 or less shows the no-more-data
        // state and stops further load-more triggers.
        if (it.hasMore > 0) {
            binding.refreshLayout.finishLoadMore()
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun onTopicItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, which holds only HomeTopicInfo rows
        // passed in through setAdapter.
        val item: HomeTopicInfo = adapter.data[position] as HomeTopicInfo
        SC.getService(IAppSvr::class.java)
                .logCtrl.logEventMap("100002", mapOf(
                        Pair("action", 109),
                        Pair("moment_topic_id", item.id),
                )
        )
        // Opened as a picker: hand the chosen topic back instead of opening its detail page
        if (type > 0) {
            LiveDataBus.with("MOMENT_TOPIC_ITEM").postValue(item)
            finish()
        } else {
            TopicDetailActivity.start(this ,item.id)
        }
    }

    private fun setAdapter(data: MutableList<HomeTopicInfo>) {
        // The first non-empty page builds the adapter and sets up the RecyclerView once, so the
        // decoration and click listener are not added twice.
        if (adapter == null) {
            adapter = TopicSquareAdapter(data)
            binding.recyclerView.layoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL)
            binding.recyclerView.addItemDecoration(
                    SpacesItemDecoration(
                            0,
                            ResUtils.getDimen(R.dimen.topic_list_spacing),
                            false,
                            false
                    )
            )
            binding.recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position ->
                onTopicItemClick(adapter, view, position)
            }
        } else {
            // For later pages, a result after a pull (maxId reset to 0) replaces all rows through
            // setNewData, and a load-more result is appended through addData.
            if (refreshing) {
                refreshing = false
                adapter?.setNewData(data)
            } else {
                adapter?.addData(data)
            }
        }
    }

    private fun showEmptyView() {
        // A null adapter, meaning nothing has loaded yet, counts as empty. In that case
        // linearLayout is shown in place of the list.
        if (adapter?.data.isNullOrEmpty()) {
            binding.refreshLayout.visibility = View.GONE
            binding.linearLayout.visibility = View.VISIBLE
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.linearLayout.visibility = View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // The plain entry point opens in browse mode, with type 0.
            startWithType(context, 0)
        }

        @JvmStatic
        fun startWithType(context: Context, type: Int) {
            val intent = Intent(context, MomentTopicSquareActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
