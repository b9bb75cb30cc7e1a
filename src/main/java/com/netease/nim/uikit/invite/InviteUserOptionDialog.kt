/*
 * A bottom dialog where the user picks one contact or friend and invites them to the room they are
 * in. Candidates are merged into mList from two sources: recent P2P contacts from IChatSvr, loaded
 * by loadData, and paged friend lists arriving through ChatInviteVM.friendInfoRsp. mAddUidList
 * keeps uids unique across both. On confirm, each selected uid is sent an
 * InviteToEnterRoom2Attachment message, and every send that returns code 0 is followed by a share
 * request. Registration with CoreUtils in onViewCreated is paired with unregistration in
 * onDestroy, and the @Subscribe handlers depend on it.
 */
package com.netease.nim.uikit.invite

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.im.custom.bean.InviteToEnterRoom2Attachment
import com.base.core.net.RequestKtx
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.chat.ChatContactsEmptyEvent
import com.jaldavia.service.api.chat.ChatContactsEvent
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.ChatDialogInviteUserOptionBinding
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.UserService
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.util.util.JavaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val SELECT_COUNT_THRESHOLD = 1

class InviteUserOptionDialog : MVVMBaseDialogFragment<ChatInviteVM>() {

    companion object {
        fun newInstance(): InviteUserOptionDialog {
            return InviteUserOptionDialog()
        }
    }

    private lateinit var mBinding: ChatDialogInviteUserOptionBinding

    private var mAdapter: InviteUserOptionAdapter? = null
    /**
     * Kept at 0 or 1, because the click handler refuses a new selection while it is 1.
     */
    private var mSelectedCount = 0
    /**
     * Shared with the adapter, which is built on this list, so rows added here appear once
     * updateView runs.
     */
    private val mList = ArrayList<SimpleUserInfo>()
    /**
     * Uids already in the list, so neither a friend page nor a contacts reload lists the same user
     * twice.
     */
    private val mAddUidList = ArrayList<Long>()
    /**
     * Starts at 1 and only the load-more listener increments it, so a contacts refresh re-requests
     * the current page.
     */
    private var mFriendPage = 1

    /**
     * One row model for both sources. isSelected is changed in place by row clicks and read back
     * on confirm.
     */
    class SimpleUserInfo(
        var uid: Long?,
        var nick: String,
        var avatar: String,
        var gender: Int,
        var isSelected: Boolean = false
    )

    class InviteUserOptionAdapter(data: MutableList<SimpleUserInfo>) : BaseQuickAdapter<SimpleUserInfo, BaseViewHolder>(
        R.layout.chat_item_invite_user_option, data
    ) {

        override fun convert(helper: BaseViewHolder?, item: SimpleUserInfo?) {
            if (helper == null || item == null) return
            helper.getView<TextView>(R.id.tvName)?.run {
                text = item.nick
            }
            helper.getView<ImageView>(R.id.ivAvatar)?.run {
                ImageLoadUtils.loadAvatarSmall(context, item.avatar, this)
            }
            helper.getView<ImageView>(R.id.ivGender)?.run {
                // The tag remembers the last bound gender, so a recycled view skips
                // setImageResource when it is unchanged. Any gender other than 1 shows the women
                // icon.
                if (tag != item.gender) {
                    tag = item.gender
                    setImageResource(
                        if (item.gender == 1) R.drawable.common_gender_man else R.drawable.common_gender_women
                    )
                }
            }
            helper.getView<ImageView>(R.id.ivSelected)?.run {
                if (tag != item.isSelected) {
                    tag = item.isSelected
                    isSelected = item.isSelected
                }
            }
            helper.getView<ImageView>(R.id.ivBackerMark)?.run {
                val anchorInfo = SC.getService(IUserService::class.java).profile.qualityAnchorInfo
                // Visible only when the profile's qualityAnchorInfo uid list contains this uid,
                // with a null uid checked as 0. A missing anchor info hides the mark.
                vg(anchorInfo?.uidList?.contains(item.uid ?: 0L) ?: false)
            }
        }
    }

    /**
     * Runs on the main thread. Contacts already listed are skipped. The view update is posted to Main.
     */
    private fun loadData() {
        SC.getService(IChatSvr::class.java).getMsgContacts()?.forEach {
            var userInfo = NIMClient.getService(UserService::class.java).getUserInfo(it.contactId)
            // only p2p
            if (userInfo != null && it.sessionType == SessionTypeEnum.P2P) {
                // The contactId is parsed to a Long, so it can be compared with the uids of
                // friend-list rows in mAddUidList.
                val uid = JavaUtil.parseLong(it.contactId)
                if (!mAddUidList.contains(uid)) {
                    mList.add(SimpleUserInfo(uid, userInfo.name, userInfo.avatar, userInfo.genderEnum.value.toInt()))
                    mAddUidList.add(uid)
                }
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            updateView()
        }
        // Every loadData call also requests the current friend page. The uid check in the observer
        // keeps repeated calls from duplicating rows.
        loadOnlineFriendsData()
    }

    private fun loadOnlineFriendsData() {
        mViewModel.queryFriendInfo(mFriendPage)
    }

    private fun updateView() {
        // The first call creates the adapter and attaches it to the RecyclerView. Later calls hand
        // the same mList back through setNewData.
        if (mAdapter == null) {
            mAdapter = InviteUserOptionAdapter(mList).apply {
                setOnItemClickListener { _, _, position ->
                    val item = mList.getOrNull(position)
                    item?.run {
                        val selected = item.isSelected
                        // Only one user can be selected at a time. With A selected (count 1),
                        // tapping B shows the toast and changes nothing. Tapping A again deselects
                        // it and drops the count to 0.
                        if (mSelectedCount >= 1 && !selected) {
                            BaseToast.show(getString(R.string.common_tips_for_invite_user_enter_room))
                            return@setOnItemClickListener
                        }
                        if (!selected) {
                            mSelectedCount++
                        } else {
                            mSelectedCount--
                        }
                        item.isSelected = !item.isSelected
                    }
                    mAdapter?.notifyDataSetChanged()
                    mBinding.tvSelectedUsers.text = getString(R.string.common_txt_select_user)
                }
            }
            mBinding.rvUserList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }
        } else {
            mAdapter?.setNewData(mList)
        }
    }

    override fun getContentView(): View {
        mBinding = ChatDialogInviteUserOptionBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.qb_px_381).toInt()
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Each friend page is appended, skipping uids already in the list.
     */
    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.friendInfoRsp.observe(this) {
            val size = it.size
            // A page with fewer than 20 items is treated as the last one. For example, 7 items
            // disable load-more, while exactly 20 keep it enabled.
            if (size < 20) {
                mBinding.refreshLayout.setEnableLoadMore(false)
            } else {
                mBinding.refreshLayout.setEnableLoadMore(true)
            }
            // Friends already added from contacts or from an earlier page are skipped.
            it.forEach { info ->
                if (!mAddUidList.contains(info.uid)) {
                    mList.add(SimpleUserInfo(info.uid, info.name, info.avatar, info.genderEnum.value.toInt()))
                    mAddUidList.add(info.uid)
                }
            }
            updateView()
            // Ends the load-more indicator started by the listener in setListener.
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        // Code 100 is the value queryFriendInfo passes, so an empty friend page ends paging.
        if (apiCode == 100) {
            mBinding.refreshLayout.finishLoadMore()
            mBinding.refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Both contacts events rebuild through loadData on the main thread. Because loadData skips
     * known uids, repeated events add no duplicates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChatContactsEmpty(event: ChatContactsEmptyEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChatContactsRefresh(event: ChatContactsEvent) {
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoreUtils.register(this)
        // isMsgListInit is checked on IO. When it is true, loadData runs on Main. Otherwise recent
        // contacts are queried, and loadData then runs only when one of the contacts events
        // arrives.
        lifecycleScope.launch(Dispatchers.IO) {
            if (SC.getService(IChatSvr::class.java).isMsgListInit()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    loadData()
                }
            } else {
                SC.getService(IChatSvr::class.java).queryRecentContacts(1, true)
            }
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding.ivNavBack.onSingleClick {
            dismissAllowingStateLoss()
        }
        mBinding.tvConfirm.onSingleClick {
            // Only rows whose isSelected was set by clicks are invited.
            val userList = mList.filter {
                it.isSelected
            }
            val roomSession = SC.getService(IRoomService::class.java)
            val user = roomSession.roomSession.roomInfo
            // With a roomId of 0, the dialog closes without sending anything.
            if (user.roomId == 0L) {
                dismissAllowingStateLoss()
                return@onSingleClick
            }
            // With nothing selected, the dialog stays open and nothing is sent.
            if (userList.isEmpty()) return@onSingleClick
            userList.forEach {
                val message = MessageBuilder.createCustomMessage(
                    "" + it.uid, SessionTypeEnum.P2P, "", InviteToEnterRoom2Attachment(81, 0).apply {
                        this.id = user.roomId
                        this.name = user.title
                        this.avatar = user.cover
                        this.type = user.type
                    }
                )
                // The share request is posted only when the send result code is 0. It carries the
                // invited uid, with null sent as 0, and the room id.
                SC.getService(IChatSvr::class.java).sendMessage(message) { code ->
                    if (code.toInt() == 0) {
                        // success
                        with(RequestKtx) {
                            RetrofitManager.getInstance().doPostRequestWithBodyAndQuery(
                                NewUrl.getShareRoomUrl(),
                                ParamUtil.getHeaders(),
                                ParamUtil.getDefaultParam(),
                                toRequestBody(mapOf(
                                    "uid" to (it.uid ?: 0L),
                                    "roomId" to user.roomId,
                                )),
                                InviteUserOptionCallback())
                        }
                    }
                }
            }
            // The toast and dismissal follow the loop directly and do not depend on the codes
            // returned to the send callbacks.
            BaseToast.show(getString(R.string.common_txt_invite_users_succeed))
            dismissAllowingStateLoss()
        }
        // Refresh stays off. Load-more starts off until a full first friend page of 20 enables it.
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mFriendPage++
            loadOnlineFriendsData()
        }
    }
}
