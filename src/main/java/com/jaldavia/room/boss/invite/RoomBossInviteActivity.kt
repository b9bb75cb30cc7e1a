/*
 * Shows a paged list of users to invite, fetched through RoomBossVM and drawn with
 * RoomBossInviteAdapter. reload requests the first page. The inviteInfoLiveData observer appends
 * the users, stores the next cursor and ends the refresh and load-more states. Load-more then asks
 * for the page after that cursor.
 */
package com.jaldavia.room.boss.invite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.BellToast
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.boss.RoomBossVM
import com.jaldavia.room.databinding.RoomActivityBossInviteBinding
import com.jaldavia.service.api.room.bean.BossInviteUser
import com.jaldavia.service.api.room.bean.RoomBossInviteInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.NetworkUtil

class RoomBossInviteActivity : MVVMBaseActivity<RoomBossVM>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RoomBossInviteActivity::class.java))
        }
    }

    private lateinit var mBinding: RoomActivityBossInviteBinding
    // Paging cursor returned by the server; empty means the first page
    private var cursor = ""
    /**
     * The adapter is built on this same list, so adding to it or clearing it changes what the
     * adapter shows once it is notified.
     */
    private val users = mutableListOf<BossInviteUser>()
    private var adapter: RoomBossInviteAdapter? = null

    override fun getContentView(): View {
        mBinding = RoomActivityBossInviteBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {
    }

    override fun setListener() {
        mBinding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!NetworkUtil.b(this@RoomBossInviteActivity)) {
                    mBinding.refreshLayout.finishLoadMore()
                    return
                }
                // Load-more is ignored until some page has added users, because the first page
                // only comes through reload.
                if (users.size == 0) {
                    mBinding.refreshLayout.finishLoadMore()
                    return
                }
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (!NetworkUtil.b(this@RoomBossInviteActivity)) {
                    mBinding.refreshLayout.finishRefresh()
                    return
                }
                reload()
            }
        })
    }

    override fun setView() {
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.inviteInfoLiveData.observe(this, Observer<RoomBossInviteInfo> { roomBossInviteInfo ->
            if (!ListUtils.a(roomBossInviteInfo.infoList)) {
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.imageView.visibility = View.GONE
                mBinding.textView.visibility = View.GONE
                showUsers(roomBossInviteInfo.infoList!!)
            } else if (TextUtils.isEmpty(cursor)) {
                // Empty first page: show the empty state
                mBinding.imageView.visibility = View.VISIBLE
                mBinding.textView.visibility = View.VISIBLE
                mBinding.recyclerView.visibility = View.GONE
            }
            // This is stored after the empty check, so that check still sees the cursor the page
            // was requested with. An empty cursor there means the first page.
            cursor = roomBossInviteInfo.value
            mBinding.refreshLayout.finishRefresh()
            // isEnd turns off further load-more. Otherwise the footer resets, so the next pull
            // requests the page after cursor.
            if (roomBossInviteInfo.isEnd) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reload()
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }

    /**
     * The cursor is cleared before loadData reads it. The adapter is told about the cleared list
     * before the reply adds new rows.
     */
    fun reload() {
        cursor = ""
        users.clear()
        adapter?.notifyDataSetChanged()
        loadData()
    }

    private fun showUsers(list: List<BossInviteUser>) {
        users.addAll(list)
        // The adapter is created on the first non-empty page. Until then the RecyclerView has
        // neither an adapter nor a layout manager.
        if (adapter == null) {
            adapter = RoomBossInviteAdapter(users)
            mBinding.recyclerView.layoutManager = WrapContentLLManager(this, RecyclerView.VERTICAL)
            mBinding.recyclerView.adapter = adapter
            adapter?.setItemClickListener {
                // Sends the tapped uid to the view model and closes the screen at once, without
                // waiting for a result.
                mViewModel.inviteUser(it)
                finish()
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        mViewModel.queryData(cursor)
    }
}
