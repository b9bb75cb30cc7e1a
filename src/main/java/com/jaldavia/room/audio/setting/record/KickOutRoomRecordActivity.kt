/*
 * Lists kick-out records page by page, 20 per request, with pull-to-refresh and load-more.
 * Requests go out through RoomSettingVM. Results come back on the LiveDataBus keys
 * RoomReqKickOutRecordSuc and RoomReqKickOutRecordFail, and both stop the refresh spinners.
 * setAdapter builds the adapter on the first result, then replaces or appends depending on
 * pageNum. It also decides the empty state and whether more pages exist.
 */
package com.jaldavia.room.audio.setting.record

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.room.R
import com.jaldavia.room.audio.setting.host.RoomSettingVM
import com.jaldavia.room.databinding.RoomActivityKickOutRecordBinding
import com.jaldavia.service.api.room.bean.RoomKickOutRecord
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.pelridor.xchat_framework.util.ListUtils

class KickOutRoomRecordActivity : MVVMBaseActivity<RoomSettingVM>() {
    private var adapter: KickOutRecordAdapter? = null
    /**
     * The next page to request. It starts at 1, is reset to 1 by refresh, and advances only after
     * a full page.
     */
    private var pageNum: Int = 1
    private lateinit var binding: RoomActivityKickOutRecordBinding

    override fun findView() {

    }

    override fun getContentView(): View {
        binding = RoomActivityKickOutRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setAdapter(list: MutableList<RoomKickOutRecord?>?) {
        if (adapter == null) {
            // The first result always builds the adapter around the given list, whatever pageNum
            // is, and attaches the spacing, layout manager and adapter to the list.
            adapter = KickOutRecordAdapter(list as MutableList<RoomKickOutRecord>)
            val recyclerView: RecyclerView = binding.recyclerView
            if (recyclerView != null) {
                recyclerView.addItemDecoration(
                    SpacesItemDecoration(
                        0,
                        ResUtils.getDimen(R.dimen.room_item_space)
                    )
                )
                recyclerView.layoutManager = WrapContentLLManager(
                    this,
                    RecyclerView.VERTICAL
                )
                recyclerView.adapter = adapter
            }
        } else {
            // Page 1 replaces all rows, as after a refresh. Later pages are appended to the
            // existing data.
            if (pageNum == 1) {
                adapter!!.setNewData(list)
            } else {
                if (adapter!!.data != null) adapter!!.data.addAll(list as Collection<RoomKickOutRecord>)
                adapter!!.notifyDataSetChanged()
            }
        }
        // The empty state is judged on all loaded rows, so a short later page does not hide rows
        // already shown.
        if (ListUtils.isEmpty(adapter!!.data)) {
            showEmptyState(true)
        } else {
            showEmptyState(false)
        }
        // Refreshing clears the no-more-data flag so load-more works again after an earlier last
        // page.
        if (pageNum == 1) binding.refreshLayout.setNoMoreData(false)
        // Fewer than 20 rows marks the end. For example, 20 rows then 7 rows: the second page is
        // appended and loading stops, with pageNum left at 2.
        if (list!!.size < 20) binding.refreshLayout.finishLoadMoreWithNoMoreData()
        if (!ListUtils.isEmpty(list)) {
            // Only a full page advances pageNum. A short page therefore keeps the same number if
            // load-more is triggered again.
            if (list.size >= 20) {
                pageNum++
            }
        }
    }

    /**
     * Both calls are made because either a refresh or a load-more may be the pending operation.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Passes opposite flags to refreshLayout and listContainer, so exactly one of the two is
     * affected as shown.
     */
    private fun showEmptyState(flag: Boolean) {
        binding.refreshLayout.vg(!flag)
        binding.listContainer.vg(flag)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // The first page is requested here with pageNum at 1.
        mViewModel.loadKickOutRecords(pageNum, 20)
        LiveDataBus.with<Any>("RoomReqKickOutRecordFail").observe(this, { param: Any ->
            finishLoading()
            // A failed later page leaves the existing rows in place. Only a failed first page
            // switches to the empty state.
            if (pageNum == 1) {
                showEmptyState(true)
            }
        })
        LiveDataBus.with<Any>("RoomReqKickOutRecordSuc").observe(this, { data: Any ->
            finishLoading()
            // Any list payload is cast to kick-out records. A payload that is not a list is
            // handled like a failure.
            if (data is MutableList<*>) {
                setAdapter(data as MutableList<RoomKickOutRecord?>?)
            } else {
                if (pageNum == 1) {
                    showEmptyState(true)
                }
            }
        })
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener { refresh: RefreshLayout ->
            pageNum = 1
            mViewModel.loadKickOutRecords(pageNum, 20)
        }
        binding.refreshLayout.setOnLoadMoreListener { refresh: RefreshLayout ->
            mViewModel.loadKickOutRecords(pageNum, 20)
        }
    }

    override fun setView() {
        binding.toolBar.setTitle(
            ResUtils.getString(R.string.room_kick_out) + " " +
                    ResUtils.getString(R.string.room_record)
        )
        binding.toolBar.setBackgroundColor(ResUtils.getColor(R.color.room_bg_color))
        binding.contentLayout.setBackgroundColor(ResUtils.getColor(R.color.room_bg_color))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, KickOutRoomRecordActivity::class.java))
        }
    }
}
