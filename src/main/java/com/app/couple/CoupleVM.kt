/*
 * Backs the couple and friend-relation screens, exposing one LiveData per request type that
 * observers watch for results. Each public method starts work and returns nothing. It either hands
 * a request block to mRepository.launchWithLiveData together with the private LiveData to fill, or
 * passes that LiveData straight to ICoupleService, IUserService or IChatSvr. Most requests branch
 * on relationType: RELATION_CP takes one endpoint or service call, the five friend codes take
 * another, and any other code sends nothing. The remaining methods log analytics events, send a
 * gift chat message, or read chat-contact and room-seat lists synchronously.
 */
package com.app.couple

import androidx.lifecycle.MutableLiveData

import com.base.core.Constants
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.bean.IMChatRoomMember
import com.base.core.gift.GiftMessage
import com.base.core.gift.OldGiftEvent
import com.base.core.im.custom.bean.nim.NimGiftAttachment
import com.base.core.user.bean.UserInfo
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.couple.CoupleApiService
import com.jaldavia.service.api.couple.CoupleGiftWall
import com.jaldavia.service.api.couple.CoupleInviteData
import com.jaldavia.service.api.couple.CoupleReceiveInfo
import com.jaldavia.service.api.couple.CoupleSweetInfo
import com.jaldavia.service.api.couple.CpPopupInfo
import com.jaldavia.service.api.couple.ICoupleService
import com.jaldavia.service.api.couple.ReginUid
import com.jaldavia.service.api.couple.RelationInfo
import com.jaldavia.service.api.couple.RelationInviteConfigVo
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.dalvenix.core.CoreUtils

class CoupleVM : BaseViewModel<BaseRepository>() {

    /**
     * 是否为好友关系
     */
    private fun isFriendRelation(relationType: Int): Boolean {
        // Only the five codes RELATION_20 through RELATION_24 count; RELATION_CP is tested
        // separately by callers, so a code outside both sets makes those callers skip the request
        // entirely.
        return relationType == Constants.RELATION_20 || relationType == Constants.RELATION_21 ||
               relationType == Constants.RELATION_22 || relationType == Constants.RELATION_23 || relationType == Constants.RELATION_24
    }

    /**
     * Each private MutableLiveData is the write target handed to a repository or service call, and
     * the public getter returns the same instance, so observers see whatever that call posts.
     */
    private val _breakUpResult: MutableLiveData<Any?> = MutableLiveData()
    val breakUpResult: MutableLiveData<Any?>
        get() = _breakUpResult

    private val _inviteInfo: MutableLiveData<CoupleReceiveInfo> = MutableLiveData()
    val inviteInfo: MutableLiveData<CoupleReceiveInfo>
        get() = _inviteInfo

    private val _inviteData: MutableLiveData<CoupleInviteData> = MutableLiveData()
    val inviteData : MutableLiveData<CoupleInviteData>
        get() = _inviteData

    /**
     * Shared by cancelInvite and rejectCouple2, so an observer cannot tell which of the two
     * produced a given value.
     */
    private val _rejectResult: MutableLiveData<Any?> = MutableLiveData()
    val rejectResult: MutableLiveData<Any?>
        get() = _rejectResult

    private val _receiveResult: MutableLiveData<Any?> = MutableLiveData()
    val receiveResult: MutableLiveData<Any?>
        get() = _receiveResult

    private val _sweetHouseInfo: MutableLiveData<CoupleSweetInfo> = MutableLiveData()
    val sweetHouseInfo : MutableLiveData<CoupleSweetInfo>
        get() = _sweetHouseInfo

    private val _userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    val userInfo : MutableLiveData<UserInfo>
        get() = _userInfo

    private val _giftWall: MutableLiveData<CoupleGiftWall?> = MutableLiveData()
    val giftWall : MutableLiveData<CoupleGiftWall?>
        get() = _giftWall

    private val _popupInfo: MutableLiveData<CpPopupInfo?> = MutableLiveData()
    val popupInfo : MutableLiveData<CpPopupInfo?>
        get() = _popupInfo

    private val _homeRelations: MutableLiveData<RelationInfo?> = MutableLiveData()
    val homeRelations : MutableLiveData<RelationInfo?>
        get() = _homeRelations

    private val _canInviteUids: MutableLiveData<ReginUid?> = MutableLiveData()
    val canInviteUids : MutableLiveData<ReginUid?>
        get() = _canInviteUids

    /**
     * Filled by both branches of checkAndInvite2: the service call for CP and the repository
     * request for friend relations.
     */
    private val _checkInviteResult: MutableLiveData<CoupleReceiveInfo?> = MutableLiveData()
    val checkInviteResult : MutableLiveData<CoupleReceiveInfo?>
        get() = _checkInviteResult

    private val _relationInviteConfig: MutableLiveData<RelationInviteConfigVo?> = MutableLiveData()
    val relationInviteConfig : MutableLiveData<RelationInviteConfigVo?>
        get() = _relationInviteConfig

    private val _buyFriendSlotResult: MutableLiveData<Any?> = MutableLiveData()
    val buyFriendSlotResult: MutableLiveData<Any?>
        get() = _buyFriendSlotResult

    /**
     * 购买好友关系槽位
     */
    fun buyFriendSlot() {
        // Sends only the default parameters with headers; the response from postCoupleNotify is
        // what lands in _buyFriendSlotResult.
        mRepository.launchWithLiveData({
            AC.getService(CoupleApiService::class.java).postCoupleNotify(NewUrl.buyFriendSlot(), ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, _buyFriendSlotResult)
    }

    /**
     * cpId is sent as "cpId" to the CP cancel URL, but as "relationId" to the relation cancel URL
     * for friend types; other relation types send nothing and leave _rejectResult untouched.
     */
    fun cancelInvite(relationType: Int, cpId: Long) {
        if (relationType == Constants.RELATION_CP) {
            mRepository.launchWithLiveData({
                val params = ParamUtil.getDefaultParam()
                params["cpId"] = cpId.toString()
                AC.getService(CoupleApiService::class.java).postCoupleChange(NewUrl.getCpCancelInviteUrl(), ParamUtil.getHeaders(), params)
            }, _rejectResult)
        } else if (isFriendRelation(relationType)) {
            mRepository.launchWithLiveData({
                val params = ParamUtil.getDefaultParam()
                params["relationId"] = cpId.toString()
                AC.getService(CoupleApiService::class.java).postCoupleChange(NewUrl.getRelationCancelInviteUrl(), ParamUtil.getHeaders(), params)
            }, _rejectResult)
        }
    }

    fun breakUp2(cpId: Long) {
        // Logs event "100018" with action 3 and the cp id before asking ICoupleService to break
        // up, so the event is recorded even if the break-up call later fails.
        SC.get(IAppSvr::class.java).logCtrl.logEventMap("100018", mutableMapOf<String, Any?>("action" to 3, "cp_id" to cpId))
        // The nullable-typed LiveData is cast to MutableLiveData<Any> to fit the service
        // signature; the cast is unchecked at runtime because of generic erasure.
        SC.get(ICoupleService::class.java).breakUp(cpId, _breakUpResult as MutableLiveData<Any>)
    }

    fun checkAndInvite2(toUId: Long, relationType: Int) {
        // For CP the check-and-invite goes through ICoupleService with the uid as a string; for
        // friend types it posts uid and relationType to checkAndInviteRelation instead.
        if (relationType == Constants.RELATION_CP) {
            SC.get(ICoupleService::class.java).checkAndInvite(toUId.toString(), _checkInviteResult as MutableLiveData<CoupleReceiveInfo>)
        } else if (isFriendRelation(relationType)) {
            mRepository.launchWithLiveData({
                val params = ParamUtil.getDefaultParam()
                params["uid"] = toUId.toString()
                params["relationType"] = relationType.toString()
                AC.getService(CoupleApiService::class.java).fetchCoupleReceiveInfo(NewUrl.checkAndInviteRelation(), ParamUtil.getHeaders(), params)
            }, _checkInviteResult)
        }
    }

    fun inviteCouple2(toUId: Long, content: String, relationType: Int) {
        // Unlike the other relation methods this does not branch on relationType; it forwards it
        // to inviteCouple, which fills _inviteData.
        SC.get(ICoupleService::class.java).inviteCouple(relationType, toUId, content, _inviteData)
    }

    /**
     * CP and friend invites use different service lookups but write into the same _inviteInfo, so
     * observers handle both shapes from one stream.
     */
    fun queryInviteInfo(relationType: Int, inviteId: Long) {
        if (relationType == Constants.RELATION_CP) {
            SC.get(ICoupleService::class.java).queryCpInviteInfo(inviteId, _inviteInfo)
        } else if (isFriendRelation(relationType)) {
            SC.get(ICoupleService::class.java).getRelationInviteInfo(inviteId, _inviteInfo)
        }
    }

    fun acceptCouple(relationType: Int, cpId: Long) {
        // Forwards relationType and cpId unchanged to receiveCouple; any branching by relation
        // type happens inside that service.
        SC.get(ICoupleService::class.java).receiveCouple(relationType, cpId, _receiveResult as MutableLiveData<Any>)
    }

    fun rejectCouple2(relationType: Int, cpId: Long) {
        SC.get(ICoupleService::class.java).rejectCouple(relationType, cpId, _rejectResult as MutableLiveData<Any>)
    }

    fun querySweetHouseInfo(uid: Long) {
        SC.get(ICoupleService::class.java).querySweetHouseInf(uid, _sweetHouseInfo)
    }

    fun loadUserInfo(uid: Long) {
        // observeUserInfo receives _userInfo itself, so that manager may keep posting later
        // updates for this uid rather than answering once.
        SC.get(IUserService::class.java).getMgr().observeUserInfo(uid, _userInfo)
    }

    // 发送cp礼物
    fun sendCpGift(targetUid: Long, giftNum: Long, giftUrl: String?, giftName: String?) {
        // The profile is read synchronously from IUserService; the sender's uid goes into both the
        // attachment and the GiftMessage.
        val attach = NimGiftAttachment(3, 31)
        val userInfo = SC.get(IUserService::class.java).profile.userInfo
        attach.uid = "${userInfo.uid}"
        val gift = GiftMessage().apply {
            nick = userInfo.nick
            this.targetUid = targetUid
            avatar = userInfo.avatar
            uid = userInfo.uid
            this.giftNum = giftNum
            // Null name or url become empty strings, and giftPic reuses giftUrl, so a null giftUrl
            // leaves both fields empty.
            this.giftName = giftName ?: ""
            this.giftUrl = giftUrl ?: ""
            this.giftPic = giftUrl ?: ""
        }
        attach.giftReceiveInfo = gift

        val customMessageConfig = CustomMessageConfig().apply {
            // Push is disabled for this custom message, so sending it does not trigger a push
            // notification through that config.
            enablePush = false
        }

        // Builds a P2P custom message addressed to targetUid as a string with empty text; the gift
        // data travels only in the attachment.
        val msgToken = MessageBuilder.createCustomMessage("$targetUid", SessionTypeEnum.P2P, "", attach, customMessageConfig)
        SC.get(IChatSvr::class.java).sendMessage(msgToken)

        // The same message object that was just sent is posted in OnCpInviteGift so other
        // listeners can react to the sent gift.
        CoreUtils.send(OldGiftEvent.OnCpInviteGift(msgToken))
    }

    fun queryGiftWall(uid: Long) {
        mRepository.launchWithLiveData({
            val params = ParamUtil.getDefaultParam()
            params["uid"] = uid.toString()
            AC.getService(CoupleApiService::class.java).fetchCoupleGiftWall(NewUrl.getCpGiftWallUrl(), ParamUtil.getHeaders(), params)
        }, _giftWall)
    }

    fun queryPopupInfo(cpId: Long) {
        mRepository.launchWithLiveData({
            val params = ParamUtil.getDefaultParam()
            params["cpId"] = cpId.toString()
            AC.getService(CoupleApiService::class.java).fetchCpPopupInfo(NewUrl.getCpPopupInfoUrl(), ParamUtil.getHeaders(), params)
        }, _popupInfo)
    }

    fun queryHelloContacts() {
        // Passes 1 with true to queryRecentContacts and returns nothing; queryRecentContacts below
        // differs only by passing 2.
        SC.get(IChatSvr::class.java).queryRecentContacts(1, true)
    }

    fun queryRecentContacts() {
        SC.get(IChatSvr::class.java).queryRecentContacts(2, true)
    }

    fun logCoupleAction(intAction: Int, sendUid: Long, receiveUid: Long, location: Int) {
        // All analytics here use event id "100018" and tell actions apart by the "action" value:
        // the caller's intAction here, and fixed 3, 8, 11 and 7 in the other log methods.
        SC.get(IAppSvr::class.java).logCtrl.logEventMap("100018", mutableMapOf<String, Any?>(
            "action" to intAction,
            "send_uid" to sendUid,
            "receive_uid" to receiveUid,
            "location" to location
        ))
    }

    fun logCoupleEntry(location: Int) {
        SC.get(IAppSvr::class.java).logCtrl.logEventMap("100018", mutableMapOf<String, Any?>(
            "action" to 8,
            "uid" to SC.get(IUserService::class.java).profile.userInfo.uid,
            "location" to location
        ))
    }

    fun logCoupleExpose(location: Int) {
        SC.get(IAppSvr::class.java).logCtrl.logEventMap("100018", mutableMapOf<String, Any?>(
            "action" to 11,
            "uid" to SC.get(IUserService::class.java).profile.userInfo.uid,
            "location" to location
        ))
    }

    fun logCoupleShow(location: Int) {
        SC.get(IAppSvr::class.java).logCtrl.logEventMap("100018", mutableMapOf<String, Any?>(
            "action" to 7,
            "uid" to SC.get(IUserService::class.java).profile.userInfo.uid,
            "location" to location
        ))
    }

    /**
     * Returns the chat service's current list synchronously; it does not wait for
     * queryHelloContacts.
     */
    fun getHelloContacts(): MutableList<RecentContact> {
        return SC.get(IChatSvr::class.java).getHelloContacts()
    }

    fun getMsgContacts2(): MutableList<RecentContact> {
        return SC.get(IChatSvr::class.java).getMsgContacts()
    }

    /**
     * Collects members seated on the current room's chairs, skipping null chairs, chairs without a
     * roomQueue or member, and the logged-in account. Example: chairs [null, self, uid 42] yield a
     * list holding only member 42; an empty chair list yields an empty list.
     */
    fun getOtherRoomMembers(): MutableList<IMChatRoomMember> {
        val users = mutableListOf<IMChatRoomMember>()
        val roomSession = SC.get(IRoomService::class.java).roomSession
        val chairBeans = roomSession.chairsInfo.chairBeans
        if (chairBeans.isNotEmpty()) {
            chairBeans.filterNotNull()
                .forEach {
                it.roomQueue?.member?.let { member ->
                    if (member.uid != SC.get(IUserService::class.java).profile.userAccount.uid) {
                        users.add(member)
                    }
                }
            }
        }
        return users
    }

    fun queryRelationsForHome(uid: Long) {
        mRepository.launchWithLiveData({
            val params = ParamUtil.getDefaultParam()
            // The uid goes out under the key "toUid", not "uid" as in queryGiftWall.
            params["toUid"] = uid.toString()
            AC.getService(CoupleApiService::class.java).fetchRelationInfo(NewUrl.getRelationsForHome(), ParamUtil.getHeaders(), params)
        }, _homeRelations)
    }

    /**
     * Both branches send the same uids string and region and fill _canInviteUids, differing only
     * in URL; the uids string is passed through as given, without parsing.
     */
    fun getCanInviteUidsForFriend(relationType: Int, uids: String) {
        if (relationType == Constants.RELATION_CP) {
            mRepository.launchWithLiveData({
                val params = ParamUtil.getDefaultParam()
                params["uids"] = uids
                // The safe-call chain means region may be null when any step yields null, and that
                // value is still put into params.
                params["region"] = SC.get(IUserService::class.java)?.profile?.userInfo?.region
                AC.getService(CoupleApiService::class.java).fetchReginUid(
                    NewUrl.getCanInviteUids(), ParamUtil.getHeaders(), params)
            }, _canInviteUids)
        } else if (isFriendRelation(relationType)) {
            mRepository.launchWithLiveData({
                val params = ParamUtil.getDefaultParam()
                params["uids"] = uids
                params["region"] = SC.get(IUserService::class.java)?.profile?.userInfo?.region
                AC.getService(CoupleApiService::class.java).fetchReginUid(
                    NewUrl.getCanInviteUidsForFriend(), ParamUtil.getHeaders(), params)
            }, _canInviteUids)
        }
    }

    fun loadRelationInviteConfig() {
        mRepository.launchWithLiveData({
            val params = ParamUtil.getDefaultParam()
            // Only the default parameters plus region are sent, so the returned config depends on
            // the user's region rather than on any relation type.
            params["region"] = SC.get(IUserService::class.java)?.profile?.userInfo?.region
            AC.getService(CoupleApiService::class.java).fetchRelationInviteConfig(NewUrl.getRelationInviteConfigVo(), ParamUtil.getHeaders(), params)
        }, _relationInviteConfig)
    }
}
