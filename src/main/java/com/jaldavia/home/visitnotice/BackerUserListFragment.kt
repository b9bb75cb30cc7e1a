/*
 * Shows a pull-to-refresh list of financial backers and marks each one the user has not yet
 * clicked as new. loadData asks the view model for the list, and the result comes back on the main
 * thread as a QueryFinancialBackersResultEvent. Before setAdapter flags the items and resolves
 * their interest tags, ensureTalkRecord makes sure the clicked uids (topUids) have been loaded
 * from user storage. A click puts its uid in topUids. onStop saves topUids as JSON and clears it,
 * so the next resume reads it again.
 */
package com.jaldavia.home.visitnotice

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeActivityVisitNoticeBinding
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.highlight.util.L
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.QueryFinancialBackersResultEvent
import com.jaldavia.service.api.home.RefreshFinancialBackersEvent
import com.jaldavia.service.api.home.bean.VisitNoticeData
import com.dalvenix.core.util.JsonParserUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackerUserListFragment : BaseCommonFragment<UserVisitNoticeVM>() {
    private lateinit var mBinding: HomeActivityVisitNoticeBinding
    /**
     * The user-storage key under which the clicked uids are kept as a JSON list of Long.
     */
    private val storageKey = "KEY_LOCAL_TALKED_RECORD_TOP"
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Runs off the main thread, so queryFinancialBackers is called from a background thread here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventRefreshFinancialBackers(event: RefreshFinancialBackersEvent) {
        mViewModel.queryFinancialBackers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryFinancialBackersResultEvent(event: QueryFinancialBackersResultEvent) {
        // The adapter is set only once topUids is ready, because isNew depends on it; if a load is
        // still pending, this runs later from the main-thread coroutine.
        ensureTalkRecord {
            // A null result or null list becomes an empty list, so old rows are replaced with an
            // empty list instead of being left on screen.
            val infoList = event.data?.infoList ?: arrayListOf<VisitNoticeData>()
            setAdapter(infoList)
        }
        // The argument is true when the data is null or its list is null or empty.
        mBinding.linearLayout.vg(
            !(event.data != null && event.data?.infoList?.isNotEmpty() == true)
        )
        // The refresh indicator is stopped for every result, empty ones included.
        mBinding.refreshLayout.finishRefresh()
    }

    override fun findView() {

    }

    override fun getContentView(): View {
        mBinding = HomeActivityVisitNoticeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Null means not loaded yet; it is also set back to null in onStop.
     */
    private var topUids: MutableList<Long>? = null

    // Loads the stored uids once in the background, then runs cb on the main thread
    private fun ensureTalkRecord(cb: (() -> Unit)? = null) {
        // Two calls made while a load is pending each start a load; the check inside keeps the
        // first result, so uids clicked since then are not overwritten.
        if (this.topUids == null) {
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                val json: String? = LocalStorageManager.getUserString(
                    storageKey
                )
                var loaded: MutableList<Long>? = null
                if (json != null) {
                    try {
                        // If parsing fails, loaded stays null and falls back to an empty list
                        // below.
                        loaded = JsonParserUtil.parseList<Long>(json, Long::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        L.error(
                            "BackerUserListFragment",
                            "ensureTalkRecord error: ${e.message}"
                        )
                    }
                }
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    if (topUids == null) {
                        topUids = loaded ?: ArrayList<Long>()
                    }
                    cb?.invoke()
                }
            }
        } else {
            cb?.invoke()
        }
    }

    private var adapter: VisitNoticeAdapter? = null
    private fun setAdapter(data: List<VisitNoticeData>?) {
        val tagInfoList = SC.get(IHomeService::class.java).homeMgr.getTagModels()
        data?.forEach { item ->
            item.isNew = !(topUids?.contains(item.uid) == true)
            // interestTag holds comma-separated tag ids, and positions 0 to 2 fill tagInfo1 to
            // tagInfo3; for example, "3,7" sets tagInfo1 to tag 3 and tagInfo2 to tag 7. Extra ids
            // are ignored, and ids with no match leave the field unchanged.
            val split = item.interestTag?.split(",")
            split?.let {
                split.getOrNull(0)?.let { personal ->
                    tagInfoList!!.firstOrNull {
                        StrUtils.isEqual(personal, it.id.toString())
                    }?.let {
                        item.tagInfo1 = it
                    }
                }
                split.getOrNull(1)?.let { personal ->
                    tagInfoList!!.firstOrNull {
                        StrUtils.isEqual(personal, it.id.toString())
                    }?.let {
                        item.tagInfo2 = it
                    }
                }
                split.getOrNull(2)?.let { personal ->
                    tagInfoList!!.firstOrNull {
                        StrUtils.isEqual(personal, it.id.toString())
                    }?.let {
                        item.tagInfo3 = it
                    }
                }
            }
        }
        // The adapter and layout manager are built on the first result only; later results go
        // through setNewData.
        if (adapter == null) {
            adapter = VisitNoticeAdapter(0, data as MutableList<VisitNoticeData>?)
            // A clicked uid is added at the front, and only once. Nothing is added while topUids
            // is null, as between onStop and the next load.
            adapter?.setClickCallback { uid ->
                topUids?.run {
                    if (!this.contains(uid)) {
                        topUids?.add(0, uid)
                    }
                }
            }
            mBinding.rv.layoutManager =
                WrapContentLLManager(context, LinearLayoutManager.VERTICAL, false)
            mBinding.rv.adapter = adapter
        } else {
            adapter?.setNewData(data)
        }
    }

    private fun loadData() {
        mViewModel.queryFinancialBackers()
    }

    override fun setListener() {
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            loadData()
        }
    }

    override fun setView() {
        ensureTalkRecord()

        loadData()
        // Only pull-to-refresh is on; the whole list comes from one query.
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        // onStop clears topUids, so coming back to the screen reloads it from storage.
        ensureTalkRecord()
    }

    override fun onStop() {
        super.onStop()
        // The list is captured before it is cleared, so the save task writes the list as it stood
        // when the screen stopped.
        val top = topUids
        topUids = null
        CorWrapUtils.coroutineTask {
            top?.run {
                // Once the list grows past 1000 entries only the first 500 are kept
                val json = JsonParserUtil.toJson(
                    if (top.size > 1000) top.subList(0, 500) else top
                )
                LocalStorageManager.putUserString(storageKey, json!!)
            }
        }
    }
}
