/*
 * Shows a paged list of notices, remembers which ones were opened and routes a tapped user either
 * into a room or to their personal space. initData restores the stored read ids and subscribes to
 * three view-model streams, and setView wires the list, pull-to-refresh and load-more triggers
 * that feed those streams. The userListLiveData load statuses switch refresh and load-more on and
 * off so the two never run at once. A click stores clickUid before asking for live state, and the
 * live-state observer reads that field later.
 */
package com.netease.nim.uikit.newstreamer

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.activity.AbsActivity
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.databinding.ActivityNewStreamListBinding
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ReadStateChecker so the adapter can ask this activity whether a message id has been
 * read when it binds a row.
 */
class NewStreamListActivity : AbsActivity<NewStreamViewModel, ActivityNewStreamListBinding>(
    ActivityNewStreamListBinding::inflate
), NewStreamAdapter.ReadStateChecker {

    private val adapter: NewStreamAdapter by lazy { NewStreamAdapter() }
    /**
     * In-memory read ids, replaced as a whole once the stored list loads; ids clicked before that
     * are added here and merged in by initData.
     */
    var readHistory = mutableListOf<Long>()

    /**
     * Writes the read ids as JSON under the key that initData reads; the list is a copy taken on
     * the main thread, so it is serialised off it safely.
     */
    private suspend fun saveReadHistory(snapshot: List<Long>) {
        val readHistoryJson = withContext(Dispatchers.IO) {
            JsonParserUtil.toJson(snapshot)
        }
        Config.getInstance(BaseApp.gContext).setString("new_stream_read_history_list", readHistoryJson)
    }

    override fun initData() {
        // Restore the ids of already read notices, stored as JSON
        lifecycleScope.launch {
            val readHistoryJson = withContext(Dispatchers.IO) {
                Config.getInstance(BaseApp.gContext).getString("new_stream_read_history_list", null)
            }
            // A missing or empty stored string gives an empty list without calling the parser.
            val result = if (readHistoryJson.isNullOrEmpty()) {
                mutableListOf()
            } else {
                withContext(Dispatchers.IO) {
                    JsonParserUtil.parseList(readHistoryJson, Long::class.java)
                }
            }
            // A null parse result is treated like an empty history.
            val loaded = result?.toMutableList() ?: mutableListOf()
            // Keeps clicks made while the load was running; for example, stored [1, 2] plus a
            // click on 3 gives [1, 2, 3], which is saved again because pending is not empty.
            val pending = readHistory.filterNot { loaded.contains(it) }
            loaded.addAll(pending)
            // Runs after the IO work returns, so the swap happens on the main thread, where clicks
            // also change the list.
            this@NewStreamListActivity.readHistory = loaded
            if (pending.isNotEmpty()) {
                saveReadHistory(loaded.toList())
            }
        }
        mViewModel.cleanReadCount()
        mViewModel.userListLiveData.observe(this) {
            it?.run {
                when (loadStatus) {
                    LoadStatus.Refresh -> {
                        // Load more stays disabled from Refresh until RefreshFinish or RefreshFailed
                        // turns it back on.
                        adapter.setEnableLoadMore(false)
                    }

                    // Pull-to-refresh stays off until LoadMoreFinish or LoadMoreFailed turns it
                    // back on.
                    LoadStatus.LoadMore -> {
                        binding.swipeRefresh.setEnableRefresh(false)
                    }

                    LoadStatus.RefreshFinish -> {
                        // The empty view shows when the first page is null or has no items.
                        binding.emptyView.root.visibility =
                            if (value?.vos?.isNotEmpty() == true) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        adapter.setNewData(value?.vos?.toMutableList())
                        binding.swipeRefresh.finishRefresh()
                        // Only hasMore == 1 keeps paging open; any other value, including null,
                        // ends load-more.
                        if (value?.hasMore == 1) {
                            adapter.loadMoreComplete()
                        } else {
                            adapter.loadMoreEnd()
                        }
                        adapter.setEnableLoadMore(true)
                    }

                    LoadStatus.LoadMoreFinish -> {
                        // A null page adds nothing, and this branch only ever hides the empty
                        // view.
                        value?.vos?.let { list ->
                            adapter.addData(list)
                            if (list.isNotEmpty()) binding.emptyView.root.visibility = View.GONE
                        }
                        if (value?.hasMore == 1) {
                            adapter.loadMoreComplete()
                        } else {
                            adapter.loadMoreEnd()
                        }
                        binding.swipeRefresh.setEnableRefresh(true)
                    }

                    // The list already shown is kept when a refresh fails.
                    LoadStatus.RefreshFailed -> {
                        binding.swipeRefresh.finishRefresh()
                        adapter.setEnableLoadMore(true)
                    }

                    LoadStatus.LoadMoreFailed -> {
                        adapter.loadMoreFail()
                        binding.swipeRefresh.setEnableRefresh(true)
                    }

                    else -> {}
                }

            }
        }
        mViewModel.ruleLiveData.observe(this) {
            // The rule dialog closes itself after 5 seconds
            lifecycleScope.launch {
                // it!! throws if the rule value arrives as null.
                val dialog = BaseDialog(
                    this@NewStreamListActivity,
                    it!!.guildStatRule,
                    object : BaseDialog.OnDialogClickListener {
                        override fun onOk() {

                        }

                        override fun onCancel() {

                        }

                    })
                dialog.show()
                // lifecycleScope cancels this coroutine when the activity is destroyed; the finally
                // block still dismisses the dialog if that happens during the delay.
                try {
                    delay(5000)
                } finally {
                    dialog.dismiss()
                }
            }
        }
        mViewModel.checkLiveStateLiveData.observe(this) {
            // Only living == 1 opens a room; any other value falls back to the personal space
            // page.
            if (it!!.living == 1) {
                val roomTicket = RoomTicket()
                roomTicket.roomId = it.roomId
                roomTicket.roomUid = it.roomUid
                // A missing roomType becomes maxLevel; the type is then compared with startLevel,
                // where a match opens the live room and anything else opens the audio room.
                roomTicket.roomType = it.roomType ?: RoomConstants.maxLevel
                if (roomTicket.roomType == RoomConstants.startLevel) {
                    SC.get(IRoomModulesSvr::class.java)
                        .enterLiveRoom(binding.root.context, roomTicket)
                } else {
                    SC.get(IRoomModulesSvr::class.java)
                        .enterAudioRoom(binding.root.context, roomTicket)
                }
            } else {
                RouterManager.instance.openPage("/MGMine/PersonalSpace") {
                    // Uses the uid saved at click time rather than a value from the response, so
                    // it is the most recently clicked user.
                    it["uid"] = clickUid
                }
            }
        }
        // Initial load uses the same argument as the load-more listener; pull-to-refresh passes
        // false.
        mViewModel.loadUserList(true)
    }

    /**
     * Linear search over the list, done each time the adapter asks for a row.
     */
    override fun isReadState(msgId: Long): Boolean {
        return readHistory.contains(msgId)
    }

    /**
     * Stays 0 until the first item click sets it.
     */
    private var clickUid: Long = 0
    override fun setView() {
        binding.toolbar.setOnLeftImgBtnClickListener { onBackPressed() }
        binding.ivQuestion.onSingleClick {
            mViewModel.queryRule()
        }
        binding.ivReload.onSingleClick {
            // autoRefresh triggers the refresh listener below, which reloads with false.
            binding.swipeRefresh.autoRefresh()
        }
        binding.swipeRefresh.setOnRefreshListener {
            mViewModel.loadUserList(false)
        }
        binding.rvUser.layoutManager = LinearLayoutManager(this@NewStreamListActivity)
        binding.rvUser.adapter = adapter
        adapter.readStateChecker = this
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getOrNull returns null for a position that is out of range, and the click is
                // then ignored.
                val item = adapter.data.getOrNull(position)
                item?.run {
                    if (readHistory.contains(item.messageId).not()) {
                        readHistory.add(item.messageId)
                        // The copy is taken before launching, so later clicks cannot change the
                        // list while it is being serialised.
                        val snapshot = readHistory.toList()
                        lifecycleScope.launch {
                            saveReadHistory(snapshot)
                        }
                    }
                    // The row is rebound on every click so it draws its read state, even if it was
                    // already read.
                    adapter.notifyItemChanged(position)
                    clickUid = item.uid
                    mViewModel.queryUserLiveState(item.uid)
                }
            }

        })
        // The refresh layout's own load-more stays off; paging uses the adapter's load-more on
        // rvUser.
        binding.swipeRefresh.setEnableLoadMore(false)
        adapter.setOnLoadMoreListener({
            mViewModel.loadUserList(true)
        }, binding.rvUser)
    }
}
