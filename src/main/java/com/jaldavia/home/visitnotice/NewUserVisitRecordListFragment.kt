/*
 * Shows a paged list of profile visitors and marks the ones the user has not yet opened a chat
 * with. Fetches go through the view model, using the stored last-message time as the cursor.
 * Results come back as event-bus events handled on the main thread. showNotice then moves the
 * cursor forward and waits for the talked-id list to load from user storage. After that,
 * setAdapter flags each item as new or not, resolves its interest tags and appends it. Clicking an
 * item records its id. onStop clears that list and saves it in the background, so it is read again
 * on the next use.
 */
package com.jaldavia.home.visitnotice

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.Constants
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeActivityVisitNoticeBinding
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.highlight.util.L
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.HomeVisitorNotice
import com.jaldavia.service.api.home.bean.VisitNoticeData
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新的，用户访客列表
 */
class NewUserVisitRecordListFragment : BaseCommonFragment<UserVisitNoticeVM>() {

    /**
     * 是否初始化数据
     */
    private var initData: Boolean = false

    /**
     * 是否已经加载
     */
    private var hasLoad: Boolean = false

    private lateinit var binding: HomeActivityVisitNoticeBinding

    private var adapter: VisitNoticeAdapter? = null

    private val talkedRecordKey = "KEY_LOCAL_TALKED_RECORD"

    /**
     * 已对话的id
     */
    private var talkedRecords: MutableList<Long>? = null

    /**
     * Loads talked ids lazily: the JSON list is read and parsed on IO, and a missing cache or a
     * parse error falls back to an empty list. The assignment and the callback then run on main.
     * When the list is already loaded, the callback runs at once on the caller's thread.
     */
    private fun ensureTalkRecord(cb: (() -> Unit)? = null) {
        if (talkedRecords == null) {
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                val localCache = LocalStorageManager.getUserString(talkedRecordKey)
                var loaded: MutableList<Long>? = null
                if (localCache != null) {
                    try {
                        loaded = JsonParserUtil.parseList(localCache, Long::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        L.error("NewUserVisitRecordListF", "ensureTalkRecord error: " + e.message)
                    }
                }
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    // Checked again on main because two loads started while the list was null can
                    // both finish; the first result is kept and later ones don't replace it.
                    if (null == talkedRecords) {
                        talkedRecords = loaded ?: arrayListOf()
                    }
                    cb?.invoke()
                }
            }
        } else {
            cb?.invoke()
        }
    }

    private fun saveTalkedRecords(records: MutableList<Long>?) {
        records?.let {
            // 过多时只保留最近的 500 条
            val needSave = if (records.size > 1000)
                records.subList(0, 500)
            else records
            LocalStorageManager.putUserString(talkedRecordKey, JsonParserUtil.toJson(needSave)!!)
        }
    }

    private fun addTalkedRecord(id: Long) {
        // Does nothing while the list is null, such as after onStop and before reload, so a click
        // then is not recorded. Duplicates are skipped.
        talkedRecords?.let {
            if (!it.contains(id)) {
                talkedRecords?.add(0, id)
            }
        }
    }


    /**
     * Paging cursor sent with each fetch. It starts from the view model's stored timestamp and is
     * replaced by each response's value, or by 0 when the response is null.
     */
    private var lastMessageTime: Long = 0L

    private fun loadVisitNotice() {
        mViewModel.fetchVisitNotice(lastMessageTime)
    }

    override fun getContentView(): View {
        binding = HomeActivityVisitNoticeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initData = arguments?.getBoolean("keyInitData") ?: initData
        super.onCreate(savedInstanceState)
    }

    override fun findView() {
    }

    override fun setView() {
        lastMessageTime = mViewModel.getLastTimestamp()
        ensureTalkRecord()
        if (initData) {
            // Setting hasLoad here stops onSupportVisible from fetching the same first page again.
            hasLoad = true
            loadVisitNotice()
        }
        // Only load-more paging is offered; pull-to-refresh stays off.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun setListener() {
        binding.refreshLayout.setOnLoadMoreListener {
            loadVisitNotice()
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Loads on first visibility when the initData argument did not already start a load in
        // setView.
        if (!hasLoad) {
            hasLoad = true
            loadVisitNotice()
        }
    }

    /**
     * 刷新结束
     */
    fun finishRefresh() {
        // Used both when the server reports no more pages and when a fetch fails, so paging stops
        // in either case.
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun showNotice(bean: HomeVisitorNotice?) {
        this.lastMessageTime = bean?.lastMessageTime ?: 0
        // The list update waits for the talked ids so isNew is computed against the loaded list.
        ensureTalkRecord {
            setAdapter(bean?.vos)
        }
        // A null response or a hasMore of 0 ends paging; any other value allows another load-more.
        if ((bean?.hasMore ?: 0) == 0) finishRefresh() else binding.refreshLayout.finishLoadMore()
    }

    private fun setAdapter(data: List<VisitNoticeData>?) {
        val tags = SC.getService(IHomeService::class.java).homeMgr.getTagModels()
        //处理数据
        data?.forEach {
            // An item is new when its visitorUid is not in the talked list, or when that list is
            // null.
            val isNewData = talkedRecords?.let { tks ->
                !tks.contains(it.visitorUid)
            } ?: true
            it.isNew = isNewData
            // interestTag holds comma-separated tag ids; only the first three are matched to tag
            // models by string comparison. For example, "3,7" sets tagInfo1 to tag 3 and tagInfo2
            // to tag 7. Ids with no match leave the field unchanged.
            it.interestTag?.let { tag ->
                val ss = tag.split(",")
                ss.getOrNull(0)?.let { p ->
                    tags!!.find { it.id.toString().run { StrUtils.isEqual(p, this) } }?.let { pt ->
                        it.tagInfo1 = pt
                    }
                }
                ss.getOrNull(1)?.let { p ->
                    tags!!.find { it.id.toString().run { StrUtils.isEqual(p, this) } }?.let { pt ->
                        it.tagInfo2 = pt
                    }
                }
                ss.getOrNull(2)?.let { p ->
                    tags!!.find { it.id.toString().run { StrUtils.isEqual(p, this) } }?.let { pt ->
                        it.tagInfo3 = pt
                    }
                }
            }
        }
        // The first page creates the adapter and layout manager; later pages are appended to it.
        if (null == adapter) {
            adapter = VisitNoticeAdapter(
                1,
                data as MutableList<VisitNoticeData>?
            )
            adapter?.setClickCallback {
                // Storing the clicked id means that visitor is no longer shown as new once the
                // list is processed again.
                addTalkedRecord(it)
            }
            binding.rv.layoutManager = WrapContentLLManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rv.adapter = adapter
        } else data?.let { adapter?.addData(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVisitNoticeFailed(msg: HomeEvent.OnGetVisitNoticeFailed?) {
        finishRefresh()
    }

    override fun onPause() {
        super.onPause()
        Constants.isFrontShowVisitNotice = false
    }

    override fun onResume() {
        super.onResume()
        // The global flag records whether this list is in front, and it is reset in onPause.
        Constants.isFrontShowVisitNotice = true
        ensureTalkRecord()
        // Opening the list sends OnVisitNoticeNum and resets the stored unread visit count to 0.
        CoreUtils.send(HomeEvent.OnVisitNoticeNum())
        SC.getService(IHomeService::class.java).homeMgr.setVisitNoticeNum(0)
    }

    override fun onStop() {
        super.onStop()
        // Detaching and nulling the list makes the next ensureTalkRecord reload it from storage;
        // the background save works on the detached copy.
        val temp = talkedRecords
        talkedRecords = null
        CorWrapUtils.coroutineTask {
            saveTalkedRecords(temp)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisitNoticeMsg(msg: HomeEvent.OnGetVisitNoticeSuccess) {
        // Runs before showNotice updates the cursor, so only a response to a fetch made with
        // cursor 0 passes linearLayout whether its list is empty.
        if (lastMessageTime == 0L) {
            binding.linearLayout.vg(msg.visitorNotice?.vos.isNullOrEmpty())
        }
        showNotice(msg.visitorNotice)
    }
}
