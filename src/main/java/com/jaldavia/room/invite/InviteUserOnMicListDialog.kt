/*
 * Shows a dialog listing online room members who can be invited onto a mic, and sends the chosen
 * member's account out as an invite action. Creating the dialog registers it for events and asks
 * the view model to query the online list. The answer arrives as a RecvOnlineUserListEvent, which
 * is filtered, rendered and recorded only while needLoadOnlineList is set, so each request is used
 * once. The refresh button sets that flag again and queries again, user-exit events remove rows
 * from the shown list, and a toggle stores a notify-hint preference. Event registration is undone
 * in onDestroy.
 */
package com.jaldavia.room.invite

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.bean.IMChatRoomMember
import com.base.core.utils.ResUtils
import com.base.core.utils.isVisible
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.widget.ToggleView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SpanUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.room.databinding.RoomDialogInviteOnMicBinding
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteUserOnMicListDialog : MVVMBaseDialogFragment<RoomInviteVM>() {
    /**
     * Created on the first list event and reused afterwards; later events only replace its data.
     */
    private var adapter: BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>? =
        null
    /**
     * Lets one list event through per request; it starts true so the first response after onCreate
     * is shown.
     */
    private var needLoadOnlineList = true
    private lateinit var mBinding: RoomDialogInviteOnMicBinding

    private fun refreshData() {
        mViewModel.refreshOnlineUsers()
    }

    override fun getContentView(): View {
        mBinding = RoomDialogInviteOnMicBinding.inflate(
            layoutInflater
        )
        return mBinding.getRoot()
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.room_invite_dialog_height)
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before the view exists, which is why the list handler checks that
        // the binding is initialized.
        CoreUtils.register(this)
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecvOnlineUserListEvent(event: RoomEvent.RecvOnlineUserListEvent) {
        // An event that arrives before getContentView has inflated the binding is dropped;
        // needLoadOnlineList stays true, so a later event is used instead.
        if (!this::mBinding.isInitialized) {
            return
        }
        if (!needLoadOnlineList) {
            // 请求在线列表后才刷新
            return
        }
        // Cleared before processing, so further list events are ignored until the refresh button
        // sets it again.
        needLoadOnlineList = false
        val info =
            SC.get(IRoomService::class.java)
                .roomSession.chairsInfo
        val list: MutableList<IMChatRoomMember> =
            ArrayList()
        val resultData = event.data
        if (resultData != null) {
            for (member in resultData) {
                // Keeps only members who sit on no chair, are not the boss uid from the view model
                // and are not already on a mic.
                if ((!info.isOnChair(member.uid)) &&
                    (mViewModel.getBossUid() != member.uid) &&
                    (!mViewModel.isUidOnMic(member.uid))
                ) {
                    list.add(member)
                }
            }
        }
        // The first event builds the adapter and attaches it with a vertical linear layout; later
        // events pass the new list to setNewData.
        if (adapter == null) {
            adapter =
                object : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(
                    R.layout.room_item_invite_on_mic,
                    list
                ) {
                    override fun convert(
                        helper: BaseViewHolder?,
                        item: IMChatRoomMember?
                    ) {
                        if (item != null) {
                            ImageLoadUtils.loadDefaultImage(
                                this@InviteUserOnMicListDialog.context,
                                item.getAvatar(),
                                helper?.getView<ImageView>(R.id.avatarIv)
                            )

                            // Tapping invite posts the member's account in OnInvitePlayer with
                            // true, then closes the dialog.
                            helper?.getView<View>(R.id.inviteBtn)
                                ?.onSingleClick(cb = {
                                    CoreUtils.send(
                                        RoomAction.OnInvitePlayer(
                                            item.account,
                                            true
                                        )
                                    )
                                    dismiss()
                                })

                            // The name line is the nick followed by optional level, charm and
                            // noble/VIP icons, each followed by a space.
                            var displayName =
                                helper?.getView<TextView>(R.id.nameTv)
                            if (displayName != null) {
                                val name =
                                    SpannableStringBuilder("")
                                name.append(item.getNick()).append(" ")
                                val exper = item.getExperLevel()
                                // Levels of zero or less add no icon; higher experience levels are
                                // capped at 220 before the drawable lookup, so a level of 250
                                // loads the same icon as 220.
                                if (exper > 0) {
                                    val level =
                                        if (exper > 220) 220 else exper
                                    SpanUtils.setInfoImg(
                                        name,
                                        ResUtils.getDrawableId(
                                            "common_icon_level_",
                                            level
                                        )
                                    )
                                    name.append(" ")
                                }
                                val charmLevel = item.getCharmLevel()
                                // Charm levels are capped at 100 the same way, so a charm level of
                                // 150 uses the icon for 100.
                                if (charmLevel > 0) {
                                    val level =
                                        if (charmLevel > 100) 100 else charmLevel
                                    SpanUtils.setInfoImg(
                                        name,
                                        ResUtils.getDrawableId(
                                            "common_icon_charm_",
                                            level
                                        )
                                    )
                                    name.append(" ")
                                }
                                // One medal icon is appended when either the VIP or the noble
                                // level is positive; MedalLevelUtil picks it from both values.
                                if (item.getVipPro() > 0 || item.getNobleLevel() > 0) {
                                    RoomTalkUtils.appendIcon(
                                        name,
                                        MedalLevelUtil.getLevelIconRes(
                                            item.getNobleLevel(),
                                            item.getVipPro(),
                                            1
                                        ), -1, -1
                                    )
                                    name.append(" ")
                                }
                                displayName.setText(name)
                            }

                            // The same variable is reused for the second line, which shows the
                            // role badge and the new-user level icon.
                            displayName =
                                helper?.getView<TextView>(R.id.idTv)
                            if (displayName != null) {
                                val name =
                                    SpannableStringBuilder(
                                        ""
                                    )
                                RoomTalkUtils.appendRoleBadge(
                                    name,
                                    item.uid
                                )
                                RoomTalkUtils.appendUserLevelIcon(
                                    name,
                                    item.getNewUserLevel()
                                )
                                displayName.setText(name)
                            }
                        }
                    }
                }
            mBinding.recyclerView.setLayoutManager(
                LinearLayoutManager(context)
            )
            mBinding.recyclerView.setAdapter(adapter)
        } else {
            adapter!!.setNewData(list)
        }

        // The empty layout is visible exactly when no member passed the filter.
        mBinding.emptyLayout.vg(list.isEmpty())
        // The loading spinner, shown by the refresh button, is hidden 300 ms after the list is
        // drawn.
        if (mBinding.loadingView.isVisible) {
            mHandler
                ?.postDelayed({ mBinding.loadingView.vg(false) }, 300)
        }

        // Every uid shown is added to the session's onlineUserRecords, and then
        // RefreshInviteHintEvent(false) is posted.
        val onlineUserRecords =
            SC.get(IRoomService::class.java)
                .roomSession.userListInfo.onlineUserRecords
        for (member in list) {
            onlineUserRecords.add(member.uid)
        }
        CoreUtils.send(RoomEvent.RefreshInviteHintEvent(false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserExitRoomEvent(event: RoomEvent.UserExitRoomEvent) {
        val userId: Long? = event.data
        // Events without a uid are ignored.
        if (null == userId) return
        val list = adapter?.data
        // Removes entries through the iterator so they can be dropped while iterating; every row
        // with the leaving uid is removed, then the whole list is redrawn.
        list?.listIterator()?.let {
            while (it.hasNext()) {
                val uid = it.next().uid
                if (uid == event.data) {
                    it.remove()
                }
            }
        }
        adapter?.notifyDataSetChanged()
        val onlineUserRecords =
            SC.get(IRoomService::class.java)
                .roomSession.userListInfo.onlineUserRecords
        // The uid is also dropped from onlineUserRecords, undoing the record made when the member
        // was shown.
        if (onlineUserRecords.contains(userId)) {
            onlineUserRecords.remove(userId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.navBackIv.onSingleClick(cb = { v: View? ->
            dismiss()
        })
        // Refresh shows the spinner and sets the flag again before querying, so the next list
        // event redraws the dialog.
        mBinding.refreshIv.onSingleClick(cb = { v: View? ->
            mBinding.loadingView.vg(true)
            needLoadOnlineList = true
            refreshData()
        })
        // The toggle writes its state to the user-scoped key keyMessageNotifyHint, and the stored
        // value (default false) is loaded into it when the view is created.
        mBinding.notifyToggle
            .toggleViewClickListener = (object : ToggleView.OnToggleViewClickListener {
                override fun onToggle(isOn: Boolean) {
                    LocalStorageManager.putUserBoolean(
                        "keyMessageNotifyHint",
                        isOn
                    )
                }
            })
        val flag =
            LocalStorageManager.getUserBoolean("keyMessageNotifyHint", false)
        mBinding.notifyToggle.status = flag
    }

    companion object
}
