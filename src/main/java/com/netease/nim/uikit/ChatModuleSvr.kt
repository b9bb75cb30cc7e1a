/*
 * Connects the app's chat service interface to the NetEase IM SDK and NimUIKit. It builds chat
 * fragments, opens private and team sessions, reads recent contacts and user names, and manages
 * team mute and history. It also maps custom message attachments to the view holders that draw
 * them. initNim sets up the kit and then runs session customization, which installs the
 * private-chat actions, view holders and session and contact listeners; unregisterIMChatListener
 * removes those listeners again. refreshIMMessageFilter reads the family config and registers a
 * filter that hides some or all messages of the family team. onStart subscribes the service to
 * CoreUtils events, and mRecentContactObserver is kept between the register and unregister calls
 * for recent-contact changes.
 */
package com.netease.nim.uikit

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.base.core.BaseApp
import com.base.core.im.custom.bean.CommonInviteMsgAttachment
import com.base.core.im.custom.bean.GamePackAttachment
import com.base.core.im.custom.bean.GiftWallGuardianAttachment
import com.base.core.im.custom.bean.GroupSystemMsgAttachment
import com.base.core.im.custom.bean.InviteCpMsgAttachment
import com.base.core.im.custom.bean.InviteRelationMsgAttachment
import com.base.core.im.custom.bean.InviteToEnterRoom2Attachment
import com.base.core.im.custom.bean.InviteToEnterRoomAttachment
import com.base.core.im.custom.bean.MedalGetAttachment
import com.base.core.im.custom.bean.NewGiftAttachment
import com.base.core.im.custom.bean.NoticeAttachment
import com.base.core.im.custom.bean.OpenRoomNoticeAttachment
import com.base.core.im.custom.bean.PartClickableTxtAttachment
import com.base.core.im.custom.bean.RedEnvelopeAttachment
import com.base.core.im.custom.bean.ReportAttachment
import com.base.core.im.custom.bean.ShareFansAttachment
import com.base.core.im.custom.bean.SingleLangNotifyMsgAttachment
import com.base.core.im.custom.bean.TipMsgAttachment
import com.base.core.im.custom.bean.TitleGetAttachment
import com.base.core.im.custom.bean.nim.NimGiftAttachment
import com.base.core.im.friend.IIMFriendCore
import com.base.core.im.message.ImMessageEvent
import com.base.core.im.notification.DeleteChatMsgEvent
import com.base.core.im.notification.DeleteReportChatMsgSucceedEvent
import com.base.core.utils.log.LogFactory
import com.jaldavia.core.service.AbsXService
import com.jaldavia.core.service.IXService
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogUserInfo
import com.jaldavia.service.api.app.log.LogUserInfoAction
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.im.UpdateTeamChatInfoNotificationEvent
import com.jaldavia.service.api.im.bean.CommonImInfo
import com.jaldavia.service.api.user.IUserService
import com.netease.nim.uikit.contact.ContactEventListener
import com.netease.nim.uikit.invite.InviteUserOptionDialog
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.SessionEventListener
import com.netease.nim.uikit.session.actions.CPAction
import com.netease.nim.uikit.session.actions.GiftAction
import com.netease.nim.uikit.session.actions.ImageAction
import com.netease.nim.uikit.session.activity.ChatPageActivity
import com.netease.nim.uikit.session.emoji.MoonUtil
import com.netease.nim.uikit.session.fragment.MessageFragment
import com.netease.nim.uikit.session.fragment.MsgFragment
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.session.viewholder.MsgViewHolderCommonInviteMsg
import com.netease.nim.uikit.session.viewholder.MsgViewHolderContent
import com.netease.nim.uikit.session.viewholder.MsgViewHolderGamePack
import com.netease.nim.uikit.session.viewholder.MsgViewHolderGift
import com.netease.nim.uikit.session.viewholder.MsgViewHolderGiftGuardian
import com.netease.nim.uikit.session.viewholder.MsgViewHolderGroupSystemMsg
import com.netease.nim.uikit.session.viewholder.MsgViewHolderInvitationFans
import com.netease.nim.uikit.session.viewholder.MsgViewHolderInviteCp
import com.netease.nim.uikit.session.viewholder.MsgViewHolderInviteRelation
import com.netease.nim.uikit.session.viewholder.MsgViewHolderInviteToEnterRoom
import com.netease.nim.uikit.session.viewholder.MsgViewHolderInviteToEnterRoom2
import com.netease.nim.uikit.session.viewholder.MsgViewHolderMedal
import com.netease.nim.uikit.session.viewholder.MsgViewHolderNewGift
import com.netease.nim.uikit.session.viewholder.MsgViewHolderOnline
import com.netease.nim.uikit.session.viewholder.MsgViewHolderPartClickableTxt
import com.netease.nim.uikit.session.viewholder.MsgViewHolderRedEnvelope
import com.netease.nim.uikit.session.viewholder.MsgViewHolderReport
import com.netease.nim.uikit.session.viewholder.MsgViewHolderSingleLangNotifyMsg
import com.netease.nim.uikit.session.viewholder.MsgViewHolderTipMsg
import com.netease.nim.uikit.session.viewholder.MsgViewHolderTitle
import com.netease.nim.uikit.utils.MGIMMsgUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.JavaUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IChatModuleSvr, but several paths call back through SC.get(IChatModuleSvr) instead of
 * this instance, so whichever implementation SC returns is the one that receives those calls.
 */
class ChatModuleSvr : AbsXService(), IChatModuleSvr {

    internal val TAG = "ChatModuleSvr"

    /**
     * Kept so that unRegisterRecentContactChanged can hand the same observer instance back to
     * observeRecentContact with false. It is null until registerRecentContactChanged runs and null
     * again after unregistering.
     */
    private var mRecentContactObserver: Observer<List<RecentContact>>? = null

    override fun onStart(vararg args: IXService?) {
        super.onStart(*args)
        // The @Subscribe handlers below, onDeleteChatMsgEvent and onIncomingMsgEvent, only receive
        // events after this registration, so onStart must run first.
        CoreUtils.register(this)
    }

    /**
     * A chatType of 0 builds a P2P session fragment and 1 builds a team one. Any other value
     * leaves out both "type" and "customization", so the fragment gets only "account" and
     * "imPageType". A customization is added only when NimUIKit already has one set; for P2P that
     * is set in onSessionCustomizationInit, so calling this before initNim yields no
     * customization. The context parameter is not read.
     */
    override fun getMessageFragment(
        context: Context?,
        chatType: Int,
        account: String,
        pageType: Int
    ): Fragment? {
        var fragment = MessageFragment().apply {
            val bundle = Bundle()
            bundle.putString("account", account)
            bundle.putInt("imPageType", pageType)
            when (chatType) {
                0 -> {
                    NimUIKit.getCommonP2PSessionCustomization()?.let {
                        bundle.putSerializable("customization", it)
                    }
                    bundle.putSerializable("type", SessionTypeEnum.P2P)
                    // type = 0 私聊
                }
                1 -> {
                    NimUIKit.getCommonTeamSessionCustomization()?.let {
                        bundle.putSerializable("customization", it)
                    }
                    // type = 1 群聊
                    bundle.putSerializable("type", SessionTypeEnum.Team)

                }

            }
            NimUIKit.getCustomPushContentProvider()
            // The bundle is attached inside apply, before the fragment is returned, so the
            // fragment can read its arguments when it is created.
            arguments = bundle
        }

        return fragment
    }

    /**
     * Each call returns a new MsgFragment with an empty argument bundle; no instance is cached or
     * reused.
     */
    override fun getMsgFragment(): Fragment {
        var f = MsgFragment()
        f.arguments = Bundle()
        return f
    }

    /**
     * A null uid does nothing: no session is opened and no error is reported to the caller.
     */
    override fun startP2PSession(context: Context, uid: String?) {
        uid?.let {
            NimUIKit.startP2PSession(context, uid)
        }
    }

    /**
     * Same null handling as the overload above. The bundle map is forwarded unchanged and may
     * itself be null.
     */
    override fun startP2PSession(context: Context, uid: String?, bundle: Map<String?, Any?>?) {
        uid?.let {
            NimUIKit.startP2PSessionWithBundle(context, uid, bundle)
        }
    }

    /**
     * Unlike the startP2PSession overloads, the uid is forwarded even when it is null.
     */
    override fun startP2PReport(context: Context, uid: String?) {
        NimUIKit.reportP2PSession(context, uid)
    }

    /**
     * justShowRedEnvelopeMsg selects 16 instead of 0 as the third argument. 16 is the same value
     * that checkIfRedEnvelopeNotOpen queries as a custom-message subtype. A null groupId opens
     * nothing.
     */
    override fun startGroupSession(context: Context, groupId: String?, justShowRedEnvelopeMsg: Boolean) {
        groupId?.let {
            NimUIKit.startTeamSession(
                context,
                groupId,
                if (justShowRedEnvelopeMsg) 16 else 0
            )
        }
    }

    override fun clearDisturbUid(uid: Long) {
        // The uid is passed on as its decimal string, for example 12345L becomes "12345".
        MGIMMsgUtils.clearDisturbUid(uid.toString())
    }


    /**
     * Maps chatType the same way as getMessageFragment; any other value returns null without
     * querying. It also returns null when the SDK has no recent contact for the account. The name
     * is the sender nick of the latest message, the content is built from that message's
     * attachment, and the unread count is copied straight from the record. For example, account
     * "42" with chatType 1 gives a CommonImInfo built from the team recent contact "42".
     */
    override fun getLatestMsg(account: String, chatType: Int): CommonImInfo? {
        var sessionTypeEnum: SessionTypeEnum? = null
        when (chatType) {
            0 -> {
                // 私聊
                sessionTypeEnum = SessionTypeEnum.P2P
            }
            1 -> {
                // 群聊
                sessionTypeEnum = SessionTypeEnum.Team
            }
        }
        if (sessionTypeEnum != null) {
            // A synchronous lookup in the SDK's local recent-contact list; it returns null when
            // there is no entry.
            var forRecent = NIMClient.getService(MsgService::class.java).queryRecentContact(account, sessionTypeEnum)
            if (forRecent != null) {
                var name = forRecent.fromNick
                var content = MGIMMsgUtils.getMsgContentFromRecentContact(forRecent.attachment, forRecent)
                return CommonImInfo(account, name, content, forRecent.unreadCount)
            }
        }
        return null
    }

    /**
     * Returns null when the SDK has no user info for the account. The name read from existing info
     * may also be null.
     */
    override fun getPrivateChatName(account: String): String? {
        var name: String? = null
        val userInfo: UserInfo? =
            NIMClient.getService(UserService::class.java).getUserInfo(account)
        if (userInfo != null) {
            name = userInfo.name
        }
        return name
    }

    override fun setTvDisplayRecentMsgContent(
        context: Context,
        tv: TextView,
        content: String
    ) {
        // Renders emoji and tags from content into tv. -1 and 0.45f are passed straight through to
        // MoonUtil unchanged.
        MoonUtil.identifyRecentVHFaceExpressionAndTags(
            context,
            tv,
            content,
            -1,
            0.45f
        )
    }

    /**
     * Clears the team's local history first and then its server history. Both calls are
     * fire-and-forget: no callback is attached, so a failure is not reported back.
     */
    override fun delGroupMsgRecord(teamId: String) {
        //群组id ；是否同时删除服务器上的记录
        NIMClient.getService(MsgService::class.java).clearChattingHistory(
            teamId, SessionTypeEnum.Team, false
        )

        NIMClient.getService(MsgService::class.java).clearServerHistory(
            teamId, SessionTypeEnum.Team, true
        )
    }

    /**
     * The order matters. The kit and NIMInitManager are set up before the session customization,
     * which registers listeners and view holders into NimUIKit.
     */
    override fun initNim(context: Context) {
        NimUIKit.init(context)
        NIMInitManager.getInstance().init(true)
        // Goes through SC, so the registered IChatModuleSvr implementation runs
        // initChatSessionCustomization, not necessarily this instance.
        SC.get(IChatModuleSvr::class.java).initChatSessionCustomization()
    }

    override fun initChatSessionCustomization() {
        onSessionCustomizationInit()
    }

    override fun setGroupNotDisturb(
        teamId: String,
        notDisturb: Boolean,
        sucCB: ((Boolean?) -> Unit?)?,
        failCB: ((Int, Throwable?) -> Unit?)?
    ) {
        // notDisturb true maps to Mute and false maps to All.
        val type = if (notDisturb) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
        // On success, sucCB receives the requested value, not a value read back from the server.
        // On exception, failCB gets code 0 with the throwable. On failure, failCB gets the SDK
        // code with a null throwable. Both failure paths also log a warning.
        NIMClient.getService(TeamService::class.java).muteTeam(teamId, type)
            .setCallback(object : RequestCallback<Void?> {
                override fun onException(e: Throwable?) {
                    failCB?.invoke(0, e)
                    L.warn(
                        TAG,
                        "setGroupNotDisturb error: teamId: $teamId , rsp msg:${e?.message}"
                    )
                }

                override fun onFailed(code: Int) {
                    failCB?.invoke(code, null)
                    L.warn(TAG, "setGroupNotDisturb failed: teamId: $teamId , rsp code:$code")
                }

                override fun onSuccess(param: Void?) {
                    sucCB?.invoke(notDisturb)
                }
            })
    }

    override fun isGroupSetNotDisturb(
        teamId: String,
        sucCB: ((Boolean) -> Unit?)?,
        failCB: ((Int, Throwable?) -> Unit?)?
    ) {
        // On success, the result is true when the team's notify type is Mute and false for any
        // other type. On exception, failCB gets code 0 with the throwable; on failure, it gets the
        // SDK code with null.
        NIMClient.getService(TeamService::class.java).queryTeam(teamId)
            .setCallback(object : RequestCallback<Team?> {
                override fun onException(e: Throwable?) {
                    failCB?.invoke(0, e)
                    L.warn(
                        TAG,
                        "queryTeam error: teamId: $teamId , rsp msg:${e?.message}"
                    )
                }

                override fun onFailed(code: Int) {
                    failCB?.invoke(code, null)
                    L.warn(TAG, "queryTeam failed: teamId: $teamId , rsp code:$code")
                }

                override fun onSuccess(param: Team?) {
                    var notDisturb: Boolean? = null
                    param?.let {
                        notDisturb = it.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
                        if (sucCB != null) {
                            sucCB.invoke(notDisturb!!)
                            // Returning here keeps failCB from also running after a successful
                            // report.
                            return
                        }
                    }
                    // Reached when the SDK returns no team, which is reported as code -1 with no
                    // throwable.
                    failCB?.invoke(-1, null)
                }
            })

    }

    /**
     * Runs on a background thread, so the blocking uuid lookup does not hold the main thread. The
     * matched messages are passed to deleteMsgSelf. If the lookup returns null, nothing is deleted
     * and nothing is logged beyond the first line.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDeleteChatMsgEvent(event: DeleteChatMsgEvent) {
        L.info(TAG, "onDeleteChatMsgEvent: ${event.msgIdList}")
        val list = NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(event.msgIdList)
        if (list != null) {
            L.info(TAG, "queryDeleteMsg size: ${list.size}")
            // Only success posts DeleteReportChatMsgSucceedEvent. Failure and exception are only
            // logged, so subscribers waiting for that event hear nothing in those cases.
            NIMClient.getService(MsgService::class.java).deleteMsgSelf(list, null)
                .setCallback(object : RequestCallback<Long> {
                    override fun onException(exception: Throwable?) {
                        L.error(TAG, "deleteMsgSelf exception: ", exception)
                    }

                    override fun onFailed(code: Int) {
                        L.info(TAG, "deleteMsgSelf failed: $code")
                    }

                    override fun onSuccess(result: Long?) {
                        L.info(TAG, "deleteMsgSelf success: $result")
                        CoreUtils.send(DeleteReportChatMsgSucceedEvent())
                    }
                })
        }
    }

    /**
     * Scans the whole batch and triggers at most one family config refresh per batch, however many
     * team notifications it holds. It also receives the one-message events that the mode 1 filter
     * posts, including for messages that filter then hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIncomingMsgEvent(event: ImMessageEvent.OnIncomingMsgEvent) {
        val msgList = event.msgList
        if (msgList != null) {
            var hasTeamNotification = false
            for (message in msgList) {
                if (message.sessionType == SessionTypeEnum.Team && message.msgType == MsgTypeEnum.notification) {
                    hasTeamNotification = true
                }
            }
            // 群通知消息到达时刷新家族数据
            if (hasTeamNotification) {
                // The boolean false is passed to querySelfFamilyConfigInfo as it stands.
                SC.get(IFamilyService::class.java).familyMgr.querySelfFamilyConfigInfo(false)
            }
        }
    }


    override fun refreshIMMessageFilter() {
        // With no family config, no filter is registered and whatever was registered before stays
        // in place. Each call builds a new filter from the config read at that moment, so the
        // filter does not follow later config changes unless this method is called again.
        val group = SC.get(IFamilyService::class.java).familyProfile.familyConfigInfo
        if (group != null) {
            // isMsg 0 hides every message of the family team. isMsg 1 hides only some of them. Any
            // other value passes null to registerIMMessageFilter. The family team is matched by
            // comparing sessionId with tid converted to a string, for example tid 5001 matches
            // sessionId "5001".
            val filter = when (group.isMsg) {
                0 -> {
                    // all message
                    IMMessageFilter { message ->
                        var shouldIgnore = false
                        L.debug(TAG, "filter msg 0: ${LogFactory.toStr(message)}")
                        message?.let { msg ->
                            if (msg.sessionType == SessionTypeEnum.Team && msg.sessionId == group.tid.toString()) {
                                // Notifications are still checked for team-info updates before
                                // they are hidden, so team chat info can refresh even though the
                                // message itself is not shown.
                                handleExtraAction(msg.msgType == MsgTypeEnum.notification, msg)
                                shouldIgnore = true // 消息屏蔽
                            }
                        }
                        shouldIgnore
                    }
                }
                1 -> {
                    // Every message that reaches this filter, from any session, is first re-posted
                    // as a one-item OnIncomingMsgEvent. Only after that are messages of the family
                    // team checked.
                    IMMessageFilter { message ->
                        L.debug(TAG, "filter msg 1: ${LogFactory.toStr(message)}")
                        var shouldIgnore = false
                        message?.let msg@{ msg ->
                            val list = ArrayList<IMMessage>()
                            list.add(msg)
                            // This is how onIncomingMsgEvent still learns about team notifications
                            // that this filter goes on to hide.
                            CoreUtils.send(ImMessageEvent.OnIncomingMsgEvent(list))
                            if (msg.sessionType == SessionTypeEnum.Team && msg.sessionId == group.tid.toString()) {
                                val msgType = msg.msgType
                                val fromAccount = msg.fromAccount
                                val userInBlackList =
                                    CoreManager.getCore(IIMFriendCore::class.java).isUserInBlackList(fromAccount)

                                val isNotificationType = msgType == MsgTypeEnum.notification

                                val att = msg.attachment
                                // Defaults to true. Any attachment other than
                                // GroupSystemMsgAttachment, or one with a null or empty
                                // onlyUidList, therefore counts as meant for the current user.
                                var isForCurrentUser = true //消息是否是自己的
                                if (att is GroupSystemMsgAttachment) {
                                    val arr = att.onlyUidList
                                    if (arr != null && arr.size>0){
                                            val myUid = SC.get(IUserService::class.java).profile.userInfo.uid
                                        // Only Number elements are compared, by their long value.
                                        // For example, a list [1001, 1002] with uid 1002 gives
                                        // true, while a string "1002" in the list would not match.
                                        isForCurrentUser = arr.any { it is Number && it.toLong()==myUid }
                                    }
                                }

                                // A family-team message is hidden when it is a notification, its
                                // sender is on the blacklist, or it targets other users. Only
                                // hidden messages go through handleExtraAction.
                                shouldIgnore =
                                    isNotificationType || userInBlackList || !isForCurrentUser
                                if (shouldIgnore) {
                                    handleExtraAction(isNotificationType, msg)
                                }
                            }
                        }
                        shouldIgnore
                    }

                }
                else -> null
            }

            NIMClient.getService(MsgService::class.java).registerIMMessageFilter(filter)
        }
    }

    override fun unregisterIMChatListener() {
        // Clears both listeners installed in onSessionCustomizationInit. Calling
        // initChatSessionCustomization again installs new ones.
        NimUIKit.setSessionListener(null)
        NimUIKit.setContactEventListener(null)
    }

    @JvmOverloads
    override fun showInviteUserOptionDialog(context: Context?) {
        // Falls back to the top context of the app stack when no context is given. Nothing is
        // shown unless the resolved context is a FragmentActivity.
        val context = context ?: BaseApp.gStack.getTopContext()
        if (context is FragmentActivity) {
            InviteUserOptionDialog.newInstance().show(
                (context).getSupportFragmentManager(), "InviteUserOptionDialog"
            )
        }
    }

    override fun checkIfRedEnvelopeNotOpen(cb: ((Boolean) -> Unit?)?) {
        // No failure callback is passed, so cb is never invoked when the query fails or throws. It
        // is also never invoked when there is no family config.
        queryGroupSubTypeMsg(16, cb, null)
    }

    override fun registerRecentContactChanged() {
        // Each call replaces the stored observer. Only the latest one can be removed later, so
        // call unRegisterRecentContactChanged before registering again.
        mRecentContactObserver = Observer<List<RecentContact>> {
            // Any non-empty change batch, from any session, posts one
            // FamilyChannelMsgRefreshEvent. An empty or null batch posts nothing.
            if (it != null && it.isNotEmpty()) {
                //接收到新消息
                CoreUtils.send(HomeEvent.FamilyChannelMsgRefreshEvent())
            }

        }
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRecentContact(mRecentContactObserver, true)
    }

    override fun unRegisterRecentContactChanged() {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRecentContact(mRecentContactObserver, false)
        // Clearing the field after unregistering means a second unregister call passes null to the
        // SDK.
        mRecentContactObserver = null
    }

    override fun resumeChatPage(content: Context) {
        ChatPageActivity.reportChooseResume(content)
    }

    override fun checkAndUpdateHasExchangeTag(
        sessionId: String, haseChat: Boolean
    ) {
    }

    /**
     * 群通知消息中的更新群资料通知会触发群聊信息刷新
     */
    private fun handleExtraAction(isNotificationType: Boolean, msg: IMMessage) {
        // Only notifications whose attachment is an UpdateTeamAttachment of type UpdateTeam post
        // the refresh event. Every other message passes through without any action.
        if (isNotificationType) {
            // 群通知消息触发更新
            val att = msg.attachment
            if (att is UpdateTeamAttachment) {
                val updateAttach = att
                if (updateAttach.type == NotificationType.UpdateTeam) {
                    CoreUtils.send(UpdateTeamChatInfoNotificationEvent())
                }

            }
        }
    }

    /**
     * 自定义消息展示
     */
    private fun onSessionCustomizationInit() {
        // Private sessions get the image, gift and CP actions in that order, plus stickers. No
        // team customization is set here, so getMessageFragment adds one for chatType 1 only if it
        // is set somewhere else.
        val p2pCustomization = SessionCustomization().apply {
            this.actions = arrayListOf(
                ImageAction(),
                GiftAction(),
                CPAction()
            )
            this.withSticker = true
        }
        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization)
        // 注册自定义消息显示
        registerCustomMsgItemViewHolder()

        NimUIKit.setSessionListener(object : SessionEventListener {
            override fun onAvatarClicked(context: Context?, message: IMMessage) {
                // The avatar of account "90000000" is ignored: nothing is logged and no profile
                // card opens.
                if ("90000000" == message.fromAccount) {
                    return
                }

                // 资料卡埋点
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100004",
                    JsonParserUtil.toJson(
                        LogUserInfoAction(
                            "21",
                            LogUserInfo(JavaUtil.strToLong(message.fromAccount), "")
                        )
                    )
                )
                // Opens the profile on the top context of the app stack, not on the context passed
                // to the listener.
                SC.get(IUserModuleSvr::class.java).showUserInfo(
                    BaseApp.gStack.getTopContext(), JavaUtil.strToLong(message.fromAccount
                    )
                )

            }

            override fun onAvatarLongClicked(context: Context?, message: IMMessage?) {
            }
        })

        NimUIKit.setContactEventListener(object : ContactEventListener {
            override fun onItemLongClick(context: Context?, account: String?) {
            }

            override fun onItemClick(context: Context?, account: String?) {
                // Both context and account are asserted non-null, so a null from the caller throws
                // here. The session is opened through SC, not through this instance.
                SC.get(IChatModuleSvr::class.java).startP2PSession(context!!, account!!)
            }

            override fun onAvatarClick(context: Context?, account: String?) {
                // Like onAvatarClicked, this uses the top context of the app stack and ignores the
                // context passed in.
                SC.get(IUserModuleSvr::class.java).showUserInfo(
                    BaseApp.gStack.getTopContext(), JavaUtil.strToLong(account
                    )
                )

            }

        })

    }

    /**
     * Maps twenty attachment classes, one view holder each, to the views that render them in the
     * message list. The direct calls and the regMsgItemVH batch have the same effect.
     */
    private fun registerCustomMsgItemViewHolder() {
        L.info(TAG,"registerCustomMsgItemViewHolder")
        NimUIKit.registerMsgItemViewHolder(
            OpenRoomNoticeAttachment::class.java, MsgViewHolderOnline::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            NimGiftAttachment::class.java, MsgViewHolderGift::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            NoticeAttachment::class.java, MsgViewHolderContent::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            ShareFansAttachment::class.java, MsgViewHolderInvitationFans::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            PartClickableTxtAttachment::class.java, MsgViewHolderPartClickableTxt::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            InviteToEnterRoomAttachment::class.java, MsgViewHolderInviteToEnterRoom::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            RedEnvelopeAttachment::class.java, MsgViewHolderRedEnvelope::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            GroupSystemMsgAttachment::class.java, MsgViewHolderGroupSystemMsg::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            TipMsgAttachment::class.java, MsgViewHolderTipMsg::class.java
        )
        // Registers one mapping per pair, in argument order, the same as the direct calls around
        // it.
        regMsgItemVH(
            Pair(InviteCpMsgAttachment::class.java, MsgViewHolderInviteCp::class.java),
            Pair(SingleLangNotifyMsgAttachment::class.java, MsgViewHolderSingleLangNotifyMsg::class.java),
            Pair(CommonInviteMsgAttachment::class.java, MsgViewHolderCommonInviteMsg::class.java),
            Pair(GamePackAttachment::class.java, MsgViewHolderGamePack::class.java),
            Pair(InviteToEnterRoom2Attachment::class.java, MsgViewHolderInviteToEnterRoom2::class.java),
            Pair(InviteRelationMsgAttachment::class.java, MsgViewHolderInviteRelation::class.java)
        )
        NimUIKit.registerMsgItemViewHolder(
            GiftWallGuardianAttachment::class.java, MsgViewHolderGiftGuardian::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            MedalGetAttachment::class.java, MsgViewHolderMedal::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            ReportAttachment::class.java, MsgViewHolderReport::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            NewGiftAttachment::class.java, MsgViewHolderNewGift::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            TitleGetAttachment::class.java, MsgViewHolderTitle::class.java
        )
    }

    /**
     * Both members of each pair have nullable types and are passed on without a null check.
     */
    private fun regMsgItemVH(vararg args: Pair<Class<out MsgAttachment?>?, Class<out MsgViewHolderBase?>?>) {
        args.forEach {
            NimUIKit.registerMsgItemViewHolder(
                it.first,
                it.second
            )
        }
    }

    private fun queryGroupSubTypeMsg(
        subType: Int,
        sucCB: ((Boolean) -> Unit?)?,
        failCB: ((Int, Throwable?) -> Unit?)?
    ) {
        // Does nothing, and runs no callback, when there is no family config.
        SC.get(IFamilyService::class.java).familyProfile.familyConfigInfo?.let { group ->
            val anchor =
                MessageBuilder.createEmptyMessage(group.tid.toString(), SessionTypeEnum.Team, 0)
            val qc = NIMClient.getService(MsgService::class.java).queryMessageListBySubtype(
                MsgTypeEnum.custom,
                anchor,
                100,
                subType
            )
            qc.setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onFailed(code: Int) {
                    failCB?.invoke(code, null)
                    L.warn(TAG, "querySubTypeMsg failed: subType: $subType , rsp code:$code")
                }

                override fun onSuccess(param: List<IMMessage>?) {
                    // The result is true if any returned message is a RedEnvelopeAttachment with
                    // state 1. For example, states [2, 1, 2] give true, while a null or empty list
                    // gives false. Attachments of other types are skipped whatever subType was
                    // asked for.
                    var ifNotOpen = false
                    param?.forEach {
                        val attachment = it.attachment
                        if (attachment is RedEnvelopeAttachment) {
                            val redState = attachment.state
                            if (redState == 1) {
                                ifNotOpen = true
                            }
                        }
                    }
                    sucCB?.invoke(ifNotOpen)

                }

                override fun onException(exception: Throwable?) {
                    failCB?.invoke(0, exception)
                    L.warn(
                        TAG,
                        "querySubTypeMsg error: subType: $subType , rsp msg:${exception?.message}"
                    )
                }

            })

        }
    }
}
