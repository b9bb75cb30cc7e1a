/*
 * Shows a list of recent contacts taken from the view model's getHelloContacts and lets the user
 * open, pin, report, blacklist or delete each one. onCreate registers the activity through
 * CoreUtils so the @Subscribe handlers receive events. It then either builds the list from cached
 * contacts or asks the view model to query them. The event handlers rebuild the list or only
 * toggle the empty view. Row clicks go through mTouchListener, which opens a chat or the
 * long-press menu, and onDestroy unregisters the activity.
 */
package com.netease.nim.uikit.session.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.im.friend.IIMFriendCore
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.report.ReportBean
import com.jaldavia.mobile.common.dialog.report.ReportDialog
import com.jaldavia.mobile.report.BlackListOperateManager
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.chat.ChatContactsDeleteEvent
import com.jaldavia.service.api.chat.ChatContactsEmptyEvent
import com.jaldavia.service.api.chat.ChatContactsEvent
import com.jaldavia.service.api.chat.ChatStatusUpdateEvent
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.netease.nim.uikit.ChatVM
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener
import com.netease.nim.uikit.databinding.ChatActivityMsgBoxBinding
import com.netease.nim.uikit.recent.adapter.RecentContactAdapter
import com.netease.nim.uikit.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatMsgBoxActivity : MVVMBaseActivity<ChatVM>() {

    companion object {
        /**
         * A null context is ignored, so no activity is started.
         */
        fun start(context: Context?) {
            context?.run {
                startActivity(Intent(this, ChatMsgBoxActivity::class.java))
            }
        }
    }

    /**
     * This is lateinit and assigned in getContentView, so any access before that call throws.
     */
    private lateinit var mBinding : ChatActivityMsgBoxBinding
    /**
     * This stays null until the first setAdapter call, and showEmptyView treats null the same as
     * an empty list.
     */
    private var mAdapter: RecentContactAdapter? = null

    override fun findView() {
    }

    override fun getContentView(): View {
        mBinding = ChatActivityMsgBoxBinding.inflate(layoutInflater)
        return mBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatContactsEvent(event: ChatContactsEvent) {
        // Only event types 2 and 0 rebuild the whole list from the view model; any other type is
        // ignored.
        if (event.type == 2 || event.type == 0) {
            setAdapter(mViewModel.getHelloContacts())
            showEmptyView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatContactsEmptyEvent(event: ChatContactsEmptyEvent) {
        // This only recomputes empty-view visibility from the adapter's current rows and does not
        // rebuild the list.
        showEmptyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatContactsDeleteEvent(event: ChatContactsDeleteEvent) {
        showEmptyView()
    }

    /**
     * 打招呼页面状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatStatusUpdateEvent(event: ChatStatusUpdateEvent) {
        if (event.type == 2) {
            mAdapter?.run {
                // Only an index below the row count is redrawn; with 3 rows, index 3 is skipped
                // instead of reaching notifyItemChanged.
                if (data.size > event.index) {
                    notifyItemChanged(event.index)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This pairs with CoreUtils.unregister in onDestroy and enables the four @Subscribe
        // handlers above.
        CoreUtils.register(this)

        // 沉浸式
        StatusBarCompat.setHeightToStatusBar(this, mBinding.viewStateBar)
        ImageUtil.loadImageCore(this,
            R.drawable.chat_btn_back,
            mBinding.chatIvBack,
            LanguageHelper.isAr)

        // 初始化最近联系人列表
        if (ListUtils.isEmpty(mViewModel.getHelloContacts())) {
            // When the cache is empty, no adapter is built here; the list first appears when an
            // event handler calls setAdapter.
            mViewModel.queryRecentContacts()
        } else {
            setAdapter(mViewModel.getHelloContacts())
            showEmptyView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun setListener() {
        mBinding.chatIvBack.setOnClickListener { finish() }
        mBinding.chatIvHelp.setOnClickListener { showModeTipView() }
    }

    override fun setView() {
    }

    /**
     * 添加最近联系人状态
     */
    private fun addTag(recent: RecentContact, tag: Long) {
        val value = recent.tag
        // This is a bitwise OR, so other bits survive; tag 4 with 1 added becomes 5.
        recent.tag = value or tag
    }

    private fun isTagSet(recent: RecentContact, tag: Long): Boolean {
        // This is true only when every bit of tag is set; a tag of 5 checked against 1 gives 1 ==
        // 1, true, while a tag of 4 gives 0, false.
        return recent.tag and tag == tag
    }

    /**
     * 删除当前最近联系人
     */
    private fun removeContact(recent: RecentContact, position: Int) {
        // The row leaves the list at once, found by its current position for this contact, before
        // the contact is deleted through the view model.
        mAdapter?.run {
            val index = data.indexOfFirst {
                // Both the id and the session type must match, so a row with the same id under
                // another session type stays.
                it.contactId == recent.contactId && it.sessionType == recent.sessionType
            }
            if (index >= 0) {
                remove(index)
            }
        }
        mViewModel.deleteRecentContact(recent)
    }

    /**
     * 移除最近联系人状态
     */
    private fun removeTag(recent: RecentContact, tag: Long) {
        val value = recent.tag
        // This ANDs with the inverted mask, clearing only those bits; tag 5 with 1 removed becomes
        // 4.
        recent.tag = (value and tag.inv())
    }


    private fun setAdapter(data: MutableList<RecentContact>) {
        // The adapter receives a fresh ArrayList holding the same contacts, not the caller's list
        // object.
        val adapter: MutableList<RecentContact> = ArrayList<RecentContact>()
        adapter.addAll(data)
        // The adapter, layout manager and touch listener are set up only on the first call, so
        // later refreshes do not add a second listener that would fire each click twice.
        if (mAdapter == null) {
            mAdapter = RecentContactAdapter(mBinding.chatRvMsg, adapter)
            mBinding.chatRvMsg.adapter = mAdapter
            mBinding.chatRvMsg.layoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL)
            mBinding.chatRvMsg.addOnItemTouchListener(mTouchListener)
        } else {
            // Cached row views are dropped before the new data goes in, so rows are bound again
            // from new views.
            mBinding.chatRvMsg.recycledViewPool.clear()
            mAdapter?.run {
                setNewData(adapter)
            }
        }
    }

    private fun showEmptyView() {
        // The short-circuit makes the !! reachable only when mAdapter is non-null.
        if (mAdapter == null || ListUtils.isEmpty(mAdapter!!.data)) {
            mBinding.chatLlEmpty.visibility = View.VISIBLE
        } else {
            mBinding.chatLlEmpty.visibility = View.GONE
        }
    }

    private fun showLongClickMenu(
        recent: RecentContact,
        position: Int
    ) {
        val alertDialog = CustomAlertDialog(this)
        alertDialog.setTitle(UserInfoHelper.getUserTitleName(recent.contactId,
            recent.sessionType))
        // Bit 1L decides which label the first menu item shows, clear or set.
        val isTagSet = isTagSet(recent, 1L)
        val item = ResUtils.getString(
            if (isTagSet) R.string.main_msg_list_clear_sticky_on_top else R.string.main_msg_list_sticky_on_top)
        alertDialog.addItem(item) {
            // The flag is read again at click time rather than reusing the value captured for the
            // label.
            if (isTagSet(
                    recent,
                    1L
                )
            ) {
                removeTag(recent, 1L)
            } else {
                addTag(recent, 1L)
            }
            // The changed tag is saved through the NIM MsgService. The adapter's own list is then
            // re-sorted in place by the view model and fully redrawn.
            NIMClient.getService(MsgService::class.java).updateRecent(recent)
            if (mAdapter != null && !ListUtils.isEmpty(mAdapter!!.data)) {
                val data = mAdapter!!.data
                mViewModel.sortList(data)
                mAdapter?.notifyDataSetChanged()
            }
        }
        // Reporting is offered only for P2P sessions.
        if (recent.sessionType == SessionTypeEnum.P2P) {
            alertDialog.addItem(ResUtils.getText(R.string.dialog_user_info_report_text)) {
                showReportDialog(recent)
            }
        }

        // The label follows the contact's current blacklist membership. Both labels lead to the
        // same BlackListOperateManager call, which receives the id as a string.
        alertDialog.addItem(
            ResUtils.getText(if (!CoreManager.getCore(IIMFriendCore::class.java)
                    .isUserInBlackList(recent.contactId)
            ) R.string.common_do_black else R.string.common_cancel_black)
        ) {
            BlackListOperateManager.showBlackDialogTop(recent.contactId.toString())
        }

        // Delete is hidden when APP_VERSION_STATE is 2 or when the contact id parses to 41 or
        // 50000.
        if (Constants.APP_VERSION_STATE != 2 && JavaUtil.parseLong(recent.contactId) != 41L && JavaUtil.parseLong(
                recent.contactId
            ) != 50000L
        ) {
            alertDialog.addItem(ResUtils.getText(R.string.delete_has_blank)) {
                removeContact(recent, position)
            }
        }
        alertDialog.show()
    }

    /**
     * 显示打招呼说明
     */
    private fun showModeTipView() {
        val relativePop = ChatHelloPop(this)
        relativePop.showOnAnchor(mBinding.chatIvHelp, 2,
            0, 0, ResUtils.getDimen(R.dimen.qb_px_10))
    }

    /**
     * 举报
     */
    private fun showReportDialog(recentContact: RecentContact) {

        try {
            val reportBeans: ArrayList<ReportBean> = ArrayList()
            val nickname = ResUtils.getText(R.string.common_report_nick_name)
            // Two report choices are built: the nickname entry with type 2 and the photo album
            // entry with type 1.
            reportBeans.add(ReportBean(nickname, 2))
            val avatar = ResUtils.getText(R.string.common_report_photo_album)
            reportBeans.add(ReportBean(avatar, 1))

            val reportDialog = ReportDialog.showReportDialog(
                supportFragmentManager,
                ResUtils.getText(R.string.common_report_select),
                reportBeans
            )

            // The try block covers only building and showing the dialog. This listener runs later,
            // outside it, after the user picks a type.
            reportDialog.setOnTypeSelectedListener { type ->
                lifecycleScope.launch(Dispatchers.IO) {

                    // The user lookup runs on the IO dispatcher, and the result is handled on Main
                    // because it starts an activity.
                    val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(recentContact.contactId)

                    withContext(Dispatchers.Main) {
                        // If the user info or its name is null, nothing happens and no report page
                        // opens.
                        userInfo?.run {
                            val account = this.account.toLong()
                            this.name?.let { name ->
                                val reportJson = if (type == 1) {
                                    ReportDialog.simpleReportJson(type, 6, account, 0L)
                                } else {
                                    ReportDialog.roomBehaviorReportJson(type,
                                        6,
                                        account,
                                        name,
                                        0L,
                                        0L)
                                }

                                // A null JSON result opens no page.
                                reportJson?.let {
                                    CommonWebViewActivity.startWithReport(this@ChatMsgBoxActivity,
                                        WebUrl.getReportContent(type),
                                        reportJson)
                                }
                            }
                        }
                    }
                }
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    /**
     * A plain tap opens a P2P session for the tapped row's contact id, whatever its session type.
     * A long press opens the menu for that row's contact and position, and child-view clicks do
     * nothing.
     */
    private val mTouchListener: SimpleClickListener<RecentContactAdapter> =
        object : SimpleClickListener<RecentContactAdapter>() {
            override fun onItemClick(
                adapter: RecentContactAdapter,
                view: View,
                position: Int
            ) {
                val recent = adapter.getItem(position)
                SC.get(IChatModuleSvr::class.java)
                    .startP2PSession(this@ChatMsgBoxActivity, recent.contactId)
            }

            override fun onItemLongClick(adapter: RecentContactAdapter, view: View, position: Int) {
                showLongClickMenu(adapter.getItem(position), position)
            }

            override fun onItemChildClick(
                adapter: RecentContactAdapter,
                view: View,
                position: Int
            ) {
            }

            override fun onItemChildLongClick(
                adapter: RecentContactAdapter,
                view: View,
                position: Int
            ) {
            }
        }
}
