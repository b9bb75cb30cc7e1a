/*
 * Shows a three-tab paged list of relations: tab 0 loads through queryFriendInfo, tab 1 through
 * queryFansInfo and tab 2 through queryMyAllRelations, and each tab label shows a count.
 * Pull-to-refresh and first visits to a tab reset that tab's page counter to 1, while load-more
 * reuses the stored counter. Each LiveData response bumps its counter when non-empty, then
 * saveData replaces or appends and caches the list per tab in a SparseArray. Event-bus
 * subscriptions, registered in findView and released in onDestroyView, react to follow and
 * blacklist changes.
 */
package com.netease.nim.uikit.friend

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import com.base.core.Constants
import com.base.core.friend.FriendEvent
import com.base.core.im.friend.IIMFriendCore
import com.base.core.praise.PraiseEvent
import com.base.core.user.bean.AttentionInfo
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.report.BlackListOperateManager
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory
import com.jaldavia.mobile.ui.message.adapter.FansViewAdapter
import com.jaldavia.service.api.home.bean.RelationNumData
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nim.uikit.databinding.NimFragmentFriendListBinding
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendListFragment : MVVMBaseFragment<FriendVM>() {

    private lateinit var mBind: NimFragmentFriendListBinding
    /**
     * Created once in setView. Later tab switches and refreshes only swap its data, so the
     * RecyclerView keeps a single adapter.
     */
    private var mAdapter: FansViewAdapter? = null
    /**
     * Tells saveData whether the next result replaces a tab's list (true) or is appended to it
     * (false). The response observers overwrite it from the page counter before each saveData
     * call.
     */
    private var mIsRefresh = false
    /**
     * Index of the selected tab, 0 to 2, matching the keys of mFriendSparseArray and the type
     * argument of saveData.
     */
    private var mPosition = 0
    /**
     * Per-tab cache keyed by tab index. A missing entry makes updateTabView trigger a fresh load,
     * and a null value stored by an empty first page counts as missing.
     */
    private val mFriendSparseArray = SparseArray<MutableList<AttentionInfo>>()
    /**
     * Next page to request for tab 0. It starts at 1 and only grows when a page comes back
     * non-empty; mFansNo and mAllNo do the same for tabs 1 and 2.
     */
    private var mFriendNo = 1
    private var mFansNo = 1
    private var mAllNo = 1


    /**
     * Reloads only the visible tab from page 1 and also re-requests the tab counts. The other tabs
     * keep their cached lists and counters.
     */
    private fun refreshData() {
        mIsRefresh = true
        when (mPosition) {
            0 -> {
                mFriendNo = 1
                mViewModel.queryFriendInfo(mFriendNo)
            }
            1 -> {
                mFansNo = 1
                mViewModel.queryFansInfo(mFansNo)
            }
            2 -> {
                mAllNo = 1
                mViewModel.queryMyAllRelations(mAllNo)
            }

        }
        mViewModel.queryMyRelationNumData()
    }

    private fun removeFriend(friendInfo: UserBaseInfo) {
        SC.get(IUserService::class.java).mgr?.unfollow(friendInfo.uid, false)
    }

    /**
     * On refresh the cache entry and, if the tab is visible, the adapter are replaced outright. On
     * load-more, items are appended to the adapter only for the visible tab, but the cache is
     * updated for any tab.
     */
    private fun saveData(type: Int, items: MutableList<AttentionInfo>?) {
        if (mIsRefresh) {
            mFriendSparseArray.put(type, items)
            if (mPosition == type) {
                mAdapter?.setNewData(items)
                // A null or empty first page shows the empty container instead of the list.
                updateContentViewVisibility(!(items.isNullOrEmpty()))
            }
        } else {
            if (mPosition == type) {
                items?.let { mAdapter?.addData(it) }
                updateContentViewVisibility(!mAdapter?.data.isNullOrEmpty())
            }
            if (mFriendSparseArray.get(type) != null) {
                // When the cached list is the very object the adapter holds, the addData call
                // above has already appended to it, so adding again would duplicate the page.
                if (items != null && mFriendSparseArray.get(type) !== mAdapter?.data) {
                    mFriendSparseArray.get(type)?.addAll(items)
                }
            } else {
                // First page seen for this tab in append mode becomes the cache entry as is.
                mFriendSparseArray.put(type, items)
            }
        }
        // Both indicators are stopped whichever mode ran, so the spinner ends after either a
        // refresh or a load-more result.
        mBind.swipeRefresh.finishRefresh()
        mBind.swipeRefresh?.finishLoadMore()
    }

    /**
     * Builds the adapter and layout manager on the first call and only swaps data afterwards.
     */
    private fun setAdapter(data: MutableList<AttentionInfo>) {
        if (mAdapter == null) {
            mAdapter = FansViewAdapter(data, requireContext())
            mBind.recyclerView.layoutManager = WrapContentLLManager(requireContext(), 1)
            mBind.recyclerView.adapter = mAdapter
        } else {
            mAdapter?.setNewData(data)
        }
    }


    // 100, 101 and 102 are the api codes of the friend, fans and all-relations queries
    private fun showEmptyView(code: Int) {
        // Forces replace mode so the saveData(type, null) calls below wipe the tab instead of
        // appending to it.
        mIsRefresh = true
        when (code) {
            100 -> {
                // Only a failed or empty first page clears the tab. A failure on a later page
                // leaves the already loaded items in place.
                if (mFriendNo == 1) {
                    saveData(0, null)
                }
            }

            101 -> {
                if (mFansNo == 1) {
                    saveData(1, null)
                }
            }

            102 -> {
                if (mAllNo == 1) {
                    saveData(2, null)
                }
            }
        }
    }

    private fun showMenuDialog(userInfo: UserBaseInfo, type: Int) {
        val dialog = CustomAlertDialog(activity)
        dialog.setTitle(userInfo.nick)
        dialog.addItem(
            ResUtils.getText(R.string.dialog_user_info_report_text)
        ) { showReportDialog(userInfo) }
        // Both branches open the same blacklist dialog and differ only in the label, which
        // reflects whether the uid is currently in the block list.
        if (CoreManager.getCore(
                IIMFriendCore::class.java
            ).isUserInBlackList(userInfo.uid.toString())
        ) {
            dialog.addItem(ResUtils.getText(R.string.common_cancel_black)) {
                BlackListOperateManager.showBlackDialogTop(userInfo.uid.toString())
            }
        } else {
            dialog.addItem(ResUtils.getText(R.string.common_do_black)) {
                BlackListOperateManager.showBlackDialogTop(userInfo.uid.toString())
            }
        }
        // The delete entry, which unfollows through removeFriend, is added only when
        // APP_VERSION_STATE is not 2 and the uid parses to neither 41 nor 50000.
        if (Constants.APP_VERSION_STATE != 2
            && JavaUtil.parseLong(userInfo.uid.toString()) != 41L
            && JavaUtil.parseLong(userInfo.uid.toString()) != 50000L
        ) {
            dialog.addItem(
                ResUtils.getText(R.string.delete_has_blank)
            ) { removeFriend(userInfo) }
        }
        dialog.show()
    }


    private fun showReportDialog(userInfo: UserBaseInfo) {
        val buttonItems: MutableList<ButtonItem> = ArrayList<ButtonItem>()
        // Each reason maps to reportUser with first argument 2 and a reason index from 1 to 4, in
        // display order.
        val buttonItem1 = ButtonItem(
            ResUtils.getText(
                com.jaldavia.app.R.string.report_reason_first
            )
        ) { ButtonItemFactory.reportUser(2, 1) }
        val buttonItem2 = ButtonItem(
            ResUtils.getText(
                com.jaldavia.app.R.string.report_reason_second
            )
        ) { ButtonItemFactory.reportUser(2, 2) }
        val buttonItem3 = ButtonItem(
            ResUtils.getText(
                com.jaldavia.app.R.string.report_reason_third
            )
        ) {
            ButtonItemFactory.reportUser(
                2,
                3
            )
        }
        val buttonItem4 = ButtonItem(
            ResUtils.getText(
                com.jaldavia.app.R.string.report_reason_fourth
            )
        ) { ButtonItemFactory.reportUser(2, 4) }
        buttonItems.add(buttonItem1)
        buttonItems.add(buttonItem2)
        buttonItems.add(buttonItem3)
        buttonItems.add(buttonItem4)
        val dailog = DialogManager(requireActivity())
        // The dialog cannot be dismissed by back or outside touch, only through a reason or the
        // cancel button passed below.
        dailog.setCancelable(false)
        dailog.showButtonItemDialog(buttonItems, ResUtils.getText(com.jaldavia.app.R.string.report_dialog_cancel), false)
    }

    /**
     * The empty container always gets the opposite flag of the RecyclerView, so exactly one of
     * them is toggled on.
     */
    private fun updateContentViewVisibility(isListNotEmpty: Boolean) {
        mBind.emptyViewContainer?.vg(!isListNotEmpty)
        mBind.recyclerView.vg(isListNotEmpty)
    }


    private fun updateTabView(position: Int) {
        // Reselecting the current tab does nothing, so it never triggers a reload.
        if (position == mPosition) return
        mPosition = position
        // A cached tab is shown immediately with no request. An uncached tab first shows an empty
        // list while refreshData loads page 1 for the new mPosition, which must already be set.
        var list = mFriendSparseArray.get(mPosition)
        if (list == null) {
            list = mutableListOf()
            refreshData()
        }
        mAdapter?.setNewData(list)
        updateContentViewVisibility(!(mAdapter?.data.isNullOrEmpty()))
        // The selected label is 16sp, fake-bold, full color and has the rounded white background,
        // while the other two are 14sp, regular, faded and have no background.
        when (position) {
            0 -> {
                mBind.commonTvFriend?.textSize = 16f
                mBind.commonTvFans?.textSize = 14f
                mBind.commonTvAll?.textSize = 14f
                mBind.commonTvFriend?.setBackgroundResource(R.drawable.shape_ffffff_15dp)
                mBind.commonTvFans?.setBackgroundResource(0)
                mBind.commonTvAll?.setBackgroundResource(0)
                mBind.commonTvFriend?.paint?.isFakeBoldText = true
                mBind.commonTvFans?.paint?.isFakeBoldText = false
                mBind.commonTvAll?.paint?.isFakeBoldText = false
                mBind.commonTvFriend?.setTextColor(ResUtils.getColor(R.color.color_333333))
                mBind.commonTvFans?.setTextColor(ResUtils.getColor(R.color.color_50alphaff333333))
                mBind.commonTvAll?.setTextColor(ResUtils.getColor(R.color.color_50alphaff333333))
            }

            1 -> {
                mBind.commonTvFriend?.textSize = 14f
                mBind.commonTvFans?.textSize = 16f
                mBind.commonTvAll?.textSize = 14f
                mBind.commonTvFriend?.setBackgroundResource(0)
                mBind.commonTvFans?.setBackgroundResource(R.drawable.shape_ffffff_15dp)
                mBind.commonTvAll?.setBackgroundResource(0)
                mBind.commonTvFriend?.paint?.isFakeBoldText = false
                mBind.commonTvFans?.paint?.isFakeBoldText = true
                mBind.commonTvAll?.paint?.isFakeBoldText = false
                mBind.commonTvFriend?.setTextColor(ResUtils.getColor(R.color.color_50alphaff333333))
                mBind.commonTvFans?.setTextColor(ResUtils.getColor(R.color.color_333333))
                mBind.commonTvAll?.setTextColor(ResUtils.getColor(R.color.color_50alphaff333333))
            }

            2 -> {
                mBind.commonTvFriend?.textSize = 14f
                mBind.commonTvFans?.textSize = 14f
                mBind.commonTvAll?.textSize = 16f
                mBind.commonTvFriend?.setBackgroundResource(0)
                mBind.commonTvFans?.setBackgroundResource(0)
                mBind.commonTvAll?.setBackgroundResource(R.drawable.shape_ffffff_15dp)
                mBind.commonTvFriend?.paint?.isFakeBoldText = false
                mBind.commonTvFans?.paint?.isFakeBoldText = false
                mBind.commonTvAll?.paint?.isFakeBoldText = true
                mBind.commonTvFriend?.setTextColor(ResUtils.getColor(R.color.color_50alphaff333333))
                mBind.commonTvFans?.setTextColor(ResUtils.getColor(R.color.color_50alphaff333333))
                mBind.commonTvAll?.setTextColor(ResUtils.getColor(R.color.color_333333))
            }
        }
    }

    override fun findView() {
        // Registration for the @Subscribe handlers below, undone in onDestroyView.
        CoreUtils.register(this)
        // Labels start at "(0)" until relationNumData delivers the real counts.
        mBind.commonTvFriend?.text =
            ResUtils.getText(R.string.common_friend_text) + "(0)"
        mBind.commonTvFans?.text =
            ResUtils.getText(R.string.common_fan_text) + "(0)"
        mBind.commonTvAll?.text =
            ResUtils.getText(R.string.common_all_text) + "(0)"
    }


    override fun getContentView(): View {
        mBind = NimFragmentFriendListBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.friendInfoRsp.observe(this) {
            // Page 1 means replace and any later page means append. For example, page 1 with 20
            // items replaces the list and moves mFriendNo to 2, and the next load-more asks for
            // page 2.
            mIsRefresh = mFriendNo == 1
            // An empty page leaves the counter unchanged, so the next load-more asks for the same
            // page again.
            if (!ListUtils.isEmpty(it)) {
                mFriendNo++
            }
            saveData(0, it?.toMutableList())
        }

        mViewModel.fansInfoRsp.observe(this) {
            mIsRefresh = mFansNo == 1
            if (!ListUtils.isEmpty(it)) {
                mFansNo++
            }
            saveData(1, it?.toMutableList())
        }

        mViewModel.allInfoRsp.observe(this) {
            mIsRefresh = mAllNo == 1
            if (!ListUtils.isEmpty(it)) {
                mAllNo++
            }
            saveData(2, it?.toMutableList())
        }

        mViewModel.relationNumData.observe(this) { data: RelationNumData ->
            mBind.commonTvFriend?.text =
                ResUtils.getText(R.string.common_friend_text) + "(${data.friendNum})"
            mBind.commonTvFans?.text =
                ResUtils.getText(R.string.common_fan_text) + "(${data.fansNum})"
            mBind.commonTvAll?.text =
                ResUtils.getText(R.string.common_all_text) + "(${data.allNum})"
        }
    }

    override fun setListener() {
        mBind.commonTvFriend?.onSingleClick {
            updateTabView(0)
        }
        mBind.commonTvFans?.onSingleClick {
            updateTabView(1)
        }

        mBind.commonTvAll?.onSingleClick {
            updateTabView(2)
        }

        mBind.swipeRefresh.setOnRefreshListener {
            refreshData()
        }

        // Requests the stored next page of the visible tab without resetting it, so it continues
        // from the last non-empty page.
        mBind.swipeRefresh.setOnLoadMoreListener {
            mIsRefresh = false
            when (mPosition) {
                0 -> {
                    mViewModel.queryFriendInfo(mFriendNo)
                }
                1 -> {
                    mViewModel.queryFansInfo(mFansNo)
                }
                2 -> {
                    mViewModel.queryMyAllRelations(mAllNo)
                }

            }
        }

    }

    override fun setView() {
        // Starts with an empty list so the adapter exists before any response arrives.
        setAdapter(mutableListOf())
        mBind.swipeRefresh.setEnableRefresh(true)
        mBind.swipeRefresh.setEnableLoadMore(true)
    }

    /**
     * ============================================================
     * 事件的订阅
     * ============================================================
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Only the visible tab's data is searched. The first entry with a matching uid gets the
        // new follow state, then the whole list is redrawn and the search stops.
        mAdapter?.data?.let {
            for (info in it) {
                if (info.uid == success.uid) {
                    info.isMyFriend = success.isAttention
                    mAdapter?.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBlackSuccess(success: FriendEvent.OnDoBlackSuccess) {
        // autoRefresh runs the refresh listener set in setListener, so the visible tab reloads
        // from page 1 with fresh counts.
        mBind.swipeRefresh?.autoRefresh()
    }

    /**
     * ============================================================
     * 生命周期
     * ============================================================
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // First load of the default tab 0, deferred until the fragment is first shown.
        refreshData()
        mViewModel.queryMyRelationNumData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
    }

    /**
     * ============================================================
     * HTTP回调
     * ============================================================
     */
    override fun onError(msg: String) {
        // Without an api code there is no tab to clear, so only the refresh and load-more
        // indicators are stopped.
        super.onError(msg)
        mBind.swipeRefresh?.finishRefresh()
        mBind.swipeRefresh?.finishLoadMore()
    }

    override fun onError(type: Int, msg: String, errorCode: Int) {
        super.onError(type, msg, errorCode)
        // The type is an api code that showEmptyView maps to a tab.
        showEmptyView(type)
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        mBind.swipeRefresh?.finishRefresh()
        mBind.swipeRefresh?.finishLoadMore()
    }

    override fun onTip(type: Int, msg: String, errorCode: Int) {
        super.onTip(type, msg, errorCode)
        showEmptyView(type)
    }

    /**
     * Stops the indicators first, then clears the matching tab if its first page came back empty.
     */
    override fun onEmpty(type: Int) {
        super.onEmpty(type)
        mBind.swipeRefresh?.finishRefresh()
        mBind.swipeRefresh?.finishLoadMore()
        showEmptyView(type)
    }

}
