/*
 * Drives the gift dialog. It builds the list of possible recipients from room seats or from the
 * video co-host list, plus an extra boss entry. It turns the chosen gift and the selected
 * recipients into a GiftTicket for the gift manager. It also relays EventBus events from the gift,
 * room, user and pay services to the view on the main thread. Both recipient lists are cached
 * after their first build, so the selection flags on their MicMember objects are what sendGift
 * later reads. The cache is rebuilt only after againGetChairPlayers or onVideoMicInfoChanged drops
 * it.
 */
package com.jaldavia.gift.dialog

import androidx.lifecycle.MutableLiveData
import com.base.core.gift.GiftInfo
import com.base.core.gift.OldGiftEvent
import com.base.core.gift.SendGiftInfo
import com.base.core.pay.IPayCore
import com.base.core.pay.PayEvent
import com.base.core.pay.bean.WalletInfo
import com.base.core.user.bean.UserInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.gift.GiftAction
import com.jaldavia.gift.GiftBasePresenter
import com.jaldavia.gift.R
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.IGiftManager
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.gift.bean.GiftTabData
import com.jaldavia.service.api.gift.bean.GiftTicket
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo
import com.jaldavia.service.api.gift.bean.MicMember
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomBossInfo
import com.jaldavia.service.api.room.bean.RoomMicChangeInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil
import java.util.Collections
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftDialogPresenter : GiftBasePresenter<IGiftDialogView>() {
    /**
     * Read by mComp on every comparison. sortListDefault assigns it just before sorting: true
     * sorts cheapest first, false sorts most expensive first.
     */
    private var mIsTop = true

    private val TAG: String = "GiftDialogPresenter"

    /**
     * Passed to the gift manager's fetchTabData in queryGiftTagList, so observers of this LiveData
     * see whatever that manager posts into it.
     */
    @JvmField
    var mTabData = MutableLiveData<List<GiftTabData>>()

    /**
     * Orders by price, and the sign of the price difference is flipped by mIsTop. For prices 10
     * and 30 with mIsTop true the result is -20, so the cheaper gift comes first; with false it is
     * +20. Equal prices fall back to giftId ascending in both modes: ids 5 and 3 give 2, so id 3
     * comes first.
     */
    private val mComp: Comparator<GiftInfo> = Comparator { info1, info2 ->
        val weights = if (mIsTop) {
            1
        } else {
            -1
        }

        val gold1 = info1.goldPrice
        val gold2 = info2.goldPrice

        if (gold1 == gold2) {
            info1.giftId - info2.giftId
        } else {
            (gold1 - gold2).toInt() * weights
        }
    }

    /**
     * Cached recipient list for video or co-host rooms, built by getVideoPlayer.
     * onVideoMicInfoChanged sets it to null so the next call rebuilds it.
     */
    private var mVideoPlayers: MutableList<MicMember>? = null
    /**
     * Cached recipient list for seat rooms, built by getChairPlayers(uid) and dropped by
     * againGetChairPlayers.
     */
    private var mMicPlayers: MutableList<MicMember>? = null
    /**
     * Set by both sendGift overloads before a ticket is built. submitGiftTicket reads it to decide
     * the free flag when more than one recipient is selected.
     */
    private var mIsAllMic = false

    private fun dispatchGiftTicket(giftInfo: GiftInfo, tabId: Int, ticket: GiftTicket) {
        // Enabled only when ifCoundownGift is exactly 1; any other value leaves the ticket
        // disabled.
        ticket.setEnabled(giftInfo.ifCoundownGift == 1)

        // Multi tickets whose gift has pushGiftType 2 or magicId above 2 go to sendMagicTicket, after
        // position, gift number and count are overwritten from magicId, pushGiftType and giftId.
        // Every other ticket goes straight to sendTicket.
        if (ticket.isMulti && (giftInfo.pushGiftType == 2 || giftInfo.magicId > 2)) {
            // Example: a multi ticket whose gift has magicId 3 and pushGiftType 1 gets position 3
            // and gift number 1 before going to sendMagicTicket.
            ticket.setPosition(giftInfo.magicId)
            ticket.setGiftNum(giftInfo.pushGiftType)
            ticket.setCount(giftInfo.giftId)

            SC.get(IGiftService::class.java).getGiftManager().sendMagicTicket(ticket)
        } else {
            SC.get(IGiftService::class.java).getGiftManager().sendTicket(ticket)
        }
    }

    private fun submitGiftTicket(
        number: Int,
        giftSelectedInfo: GiftInfo,
        selectedUidList: List<Long>,
        giftSelectedType: Int,
        sendGiftInfos: List<SendGiftInfo>,
        isCpSendGift: Boolean,
    ) {
        // Only the first uid is checked. An empty list, or a first uid of 0 or below, shows a
        // toast and sends nothing.
        if (selectedUidList.isEmpty() || selectedUidList[0] <= 0) {
            BellToast.showToast(ResUtils.getText(R.string.x))
            return
        }

        val ticket = GiftTicket()
        ticket.setType(giftSelectedType)
        // The ticket's count field carries the gift id, while value carries the number of gifts.
        ticket.setCount(giftSelectedInfo.giftId)
        ticket.setValue(number.toLong())
        ticket.setCoins(giftSelectedInfo.goldPrice)
        ticket.setUidList(selectedUidList)
        ticket.setSendGiftInfos(sendGiftInfos)
        ticket.setMode(giftSelectedInfo.giftType)
        ticket.setIndex(giftSelectedInfo.tabId)
        // The timestamp field is filled with the current room id from the room session.
        ticket.setTimestamp(SC.get(IRoomService::class.java).roomSession.roomInfo.roomId)

        // Multi is set only when the selected type is 9996, which decides the branch in
        // dispatchGiftTicket.
        ticket.setMulti(giftSelectedType == 9996)
        ticket.setHidden(giftSelectedInfo.giftType == 4)
        ticket.setCpGift(isCpSendGift)

        // Example: three recipients with mIsAllMic true give a free ticket. A single recipient is
        // never free, whatever mIsAllMic holds.
        if (selectedUidList.size > 1) {
            // 选中多个人
            ticket.setFree(mIsAllMic)
        } else {
            // 选中一个人
            ticket.setFree(false)
        }

        ticket.setCombo(giftSelectedInfo.hasExpressGift)

        dispatchGiftTicket(giftSelectedInfo, giftSelectedType, ticket)

        L.logFormat(TAG, "giftSelectedInfo: %s, count: %d, giftType: %d", giftSelectedInfo, number, giftSelectedInfo.giftType)
    }

    /**
     * Finds the first backpack entry whose giftId matches, or whose positive magicId matches, and
     * subtracts giftNumber from its stock. With stock 5 and 2 sent, the stock becomes 3 and the
     * expiry list is replaced. With stock 2 and 2 sent, the entry is removed and the new first
     * entry is selected. Does nothing when no view is attached.
     */
    private fun updateBackGiftNumber(id: Int, giftNumber: Long, ps: List<Long>?) {
        if (view == null) {
            return
        }

        val arrayList = getBackGiftList()

        var isRefresh = false

        if (arrayList != null) {
            for (it in arrayList) {
                if (it.giftId == id || (it.magicId > 0 && it.magicId == id)) {
                    val num = it.userGiftPurseNum - giftNumber
                    if (num <= 0) {
                        // The break below ends the for-each right after this removal, so the list
                        // is never iterated again once it has been changed.
                        arrayList.remove(it)

                        if (arrayList.isNotEmpty()) {
                            arrayList[0].isSelected = true
                            isRefresh = true
                        }
                    } else {
                        it.userGiftPurseNum = num

                        // Stores a new list copied from ps; a null ps leaves the expiry list null.
                        it.expiredTimestamps = ps?.toMutableList()
                    }

                    break
                }
            }

            // True only when an entry was removed and others remain. It is false when nothing
            // matched, but it is not called at all when the backpack list is null.
            view!!.setRefreshing(isRefresh)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnRefreshGiftObject(success: GiftEvent.OnRefreshGiftObject?) {
        view ?: return

        view!!.showNetworkError()
    }

    /**
     * Requires the chair list to have been built; with a null cache the !! throws. The list that
     * callers were given earlier is emptied as well. The rebuild uses uid 0, so the first entry
     * becomes the default selection.
     */
    fun againGetChairPlayers(): List<MicMember> {
        mMicPlayers!!.clear()
        mMicPlayers = null

        return getChairPlayers(0L)
    }

    /**
     * Returns 0 when the room service, session, enter info or boss info is missing.
     */
    val bossUid: Long
        get() {
            val service =
                SC.get(IRoomService::class.java)
            val bossInfo = service?.roomSession?.roomEnterInfo?.bossInfo
            if (bossInfo != null) {
                return bossInfo.uid
            }

            return 0L
        }

    /**
     * Returns the cached list when there is one; the uid of 0 only matters on a fresh build.
     */
    fun getChairPlayers(): List<MicMember> {
        return getChairPlayers(0L)
    }


    /**
     * 得到目前选中麦上的人的数量
     */
    fun getSelectMicSize(): Int {
        // Counts only the seat list, even in video rooms where sendGift reads getVideoPlayer
        // instead.
        var count = 0

        for (member in getChairPlayers()) {
            if (member != null && member.isSelected()) {
                count++
            }
        }

        return count
    }

    fun getUpgradeInfo(giftId: Int): GiftUpgradeInfo? {
        return SC.get(IGiftService::class.java).getGiftSession().getUpgradeInfo(giftId)
    }

    fun getUserInfo(): UserInfo {
        return SC.get(IUserService::class.java).getProfile().getUserInfo()
    }

    /**
     * Built once, then reused whatever uid is passed. The room owner comes first at position -1.
     * Next come co-hosts whose uid is above 0 and not the owner's, at their index in the co-host
     * list. Last comes the boss at position -99 when the boss is not the owner. The entry whose
     * uid equals uid is selected. Example: uid matching a co-host selects that co-host and clears
     * the owner; uid 0 matches no one, so only the owner stays selected.
     */
    fun getVideoPlayer(uid: Long): MutableList<MicMember> {
        if (mVideoPlayers == null) {
            mVideoPlayers = java.util.ArrayList()
            val service =
                SC.get(IRoomService::class.java)
            val roomSession = service.roomSession

            var hasSelected = false
            val members = MicMember()
            val general = roomSession.roomInfo
            members.setUid(general.getUid())
            members.setAvatar(general.getAvatar())
            members.setNick(general.getNick())
            members.setPosition(-1)
            members.setSelected(true)
            mVideoPlayers!!.add(members)
            if (!ListUtils.isEmpty(roomSession.roomVideoInfo.getLiveLianMaiList())) {
                // 连麦列表不为空
                roomSession.roomVideoInfo.getLiveLianMaiList().forEachIndexed { position, entity ->
                    if (entity.uid > 0L && entity.uid != general.getUid()) {
                        val entity1 = MicMember()
                        entity1.setUid(entity.uid)
                        entity1.setAvatar(entity.avatar)
                        entity1.setNick(entity.nick)
                        entity1.setPosition(position)

                        if (uid == entity.uid) {
                            entity1.setSelected(true)
                            hasSelected = true
                        }

                        mVideoPlayers!!.add(entity1)
                    }
                }
            }

            // 把老板加进去
            val bossInfo = roomSession.roomEnterInfo.getBossInfo()
            // The boss entry is skipped when there is no boss, when its uid is 0 or below, or when
            // it equals the owner's uid.
            if (bossInfo != null && bossInfo.uid > 0 && bossInfo.uid != general.getUid()) {
                val entity1 = MicMember()
                entity1.setUid(bossInfo.uid)
                entity1.setAvatar(bossInfo.avatar)
                entity1.setNick(bossInfo.nick)
                entity1.setPosition(-99)

                // The boss is selected only if no co-host was selected already, so at most one
                // non-owner entry ends up selected.
                if (!hasSelected) {
                    hasSelected = uid == bossInfo.uid
                    entity1.setSelected(hasSelected)
                }

                mVideoPlayers?.add(entity1)

                if (!hasSelected) {
                    mVideoPlayers?.get(0)?.setSelected(uid != bossInfo.uid)
                }
            }

            // The owner stays selected only when nothing else matched. Since the owner's uid is
            // excluded from the matching above, any match clears the owner's flag.
            if (mVideoPlayers!!.size > 0) {
                if (hasSelected) {
                    if (mVideoPlayers!![0].getUid() != uid) {
                        mVideoPlayers!![0].setSelected(false)
                    } else {
                        mVideoPlayers!![0].setSelected(true)
                    }
                } else {
                    mVideoPlayers!![0].setSelected(true)
                }
            }
        }

        return mVideoPlayers!!
    }

    /**
     * Can be null before any wallet data is available, so callers check it first.
     */
    fun getWalletInfo(): WalletInfo? {
        return CoreManager.getCore(IPayCore::class.java).getCurrentWalletInfo()
    }

    fun isFrequent(): Boolean {
        val service =
            SC.get(IGiftService::class.java)
                .giftSession.isFrequentTabShown()
        return service
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomGiftNumber(onCustomGiftNumber: GiftAction.OnCustomGiftNumber) {
        view ?: return

        view!!.showToast(onCustomGiftNumber.getGiftNumber())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetActiveGiftSuccess(giftProtocol: GiftEvent.OnGetActiveGiftSuccess) {
        view ?: return

        view!!.showSelectedItem(giftProtocol.getGiftId(), giftProtocol.getCount())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetActiveTabSuccess(onGetActiveTabSuccess: GiftEvent.OnGetActiveTabSuccess?) {
        view ?: return
        // A null event is dropped, as is any event that arrives with no view attached.
        onGetActiveTabSuccess ?: return

        view!!.showActiveTabs(onGetActiveTabSuccess.getTabType(), onGetActiveTabSuccess.getTabs())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetGiftInfoSuccess(giftInfoProtocol: OldGiftEvent.OnGetGiftInfoSuccess?) {
        view ?: return

        view!!.showProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetGuideUserInfoSuccess(onGetGuideUserInfoSuccess: GiftEvent.OnGetGuideUserInfoSuccess) {
        view ?: return

        // The guide is shown only when the event carries a user info.
        if (onGetGuideUserInfoSuccess.getUserInfo() != null) {
            view!!.showGuide(onGetGuideUserInfoSuccess.getUserInfo())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInfoSuccess(onGetInfoSuccess: UserEvent.OnGetUserInfoSuccess) {
        view ?: return

        view!!.showUserInfo2(onGetInfoSuccess.getUserInfo())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomStateSuccess(onGetRoomStateSuccess: RoomEvent.OnGetRoomStateSuccess?) {
        view ?: return

        // 是否是连麦房
        if (SC.get(IRoomService::class.java).roomSession.roomVideoInfo.isLianMic()) {
            view!!.showContent()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWalletSuccess(walletEvent: PayEvent.OnGetWalletSuccess?) {
        view ?: return

        // showTimestamp receives the gold amount and showBalance the other currency amount, both
        // read from the wallet at the moment the event arrives.
        if (getWalletInfo() != null) {
            view!!.showTimestamp(getWalletInfo()!!.getGoldNum())
            view!!.showBalance(getWalletInfo()!!.getMcoinNum())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftUpgradeInfo(onGiftUpgradeInfo: GiftEvent.OnGiftUpgradeInfo) {
        view ?: return

        // Upgrade info is always passed on; the dialog is hidden only when the event's isShow flag
        // is set.
        view!!.showUpgradeInfo(onGiftUpgradeInfo.getInfo())
        if (onGiftUpgradeInfo.isShow()) {
            view!!.hideDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLianMaiUserWaitUpdate(onLianMaiUserWaitUpdate: RoomEvent.OnLianMaiUserWaitUpdate?) {
        view ?: return

        if (SC.get(IRoomService::class.java).roomSession.roomVideoInfo.isLianMic()) {
            view!!.showContent()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReSendCpGift(onReSendCpGift: GiftEvent.OnReSendCpGift) {
        view ?: return

        view!!.showCountdown(onReSendCpGift.getGiftType(), onReSendCpGift.getCpUid())
    }

    /**
     * Overload for the older event type; it maps gift id, count and expiry list directly onto
     * updateBackGiftNumber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGift(onRefreshGift: OldGiftEvent.OnRefreshGift) {
        updateBackGiftNumber(
            onRefreshGift.getGiftId(),
            onRefreshGift.getGiftNumber(),
            onRefreshGift.getExpiredTimestamps()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGift(onRefreshGift: GiftEvent.OnRefreshGift) {
        // The event's refresh type is used as the gift id, its uid as the amount subtracted and
        // its uids as the new expiry list.
        updateBackGiftNumber(onRefreshGift.getRefreshType(), onRefreshGift.getUid(), onRefreshGift.getUids())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendCpGiftSuccess(onSendCpGiftSuccess: GiftEvent.OnSendCpGiftSuccess?) {
        view ?: return

        view!!.hideProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCPBannerInfo(event: GiftEvent.ShowCpGiftBannerInfo) {
        view ?: return

        view!!.showCoupleBanner(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowOnlyCPGiftHintEvent(event: GiftEvent.ShowOnlyCPHintEvent?) {
        if (event == null) {
            return
        }

        if (view == null) {
            return
        }

        view!!.setLoading(event.isOnlyCp())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTabFrequent(onShowTabFrequent: GiftEvent.OnShowTabFrequent) {
        view ?: return

        view!!.showRetry()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateInfoMedalSuccess(onUpdateInfoMedalSuccess: GiftEvent.OnUpdateInfoMedalSuccess?) {
        view ?: return

        view!!.showEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoMicInfoChanged(micInfo: RoomMicChangeInfo?) {
        view ?: return

        var needRefresh = false
        // Refreshes for co-host rooms, for mic type 2 or above, or when the boss switch equals 1.
        // Only the video list is dropped; the seat cache is kept.
        if (SC.get(IRoomService::class.java).roomSession.roomVideoInfo.isLianMic) {
            needRefresh = true
        } else if (SC.get(IRoomService::class.java).roomSession.roomVideoInfo.micType >= 2) {
            needRefresh = true
        } else if (SC.get(IRoomService::class.java).roomSession.roomInfo.bossSwitch == 1) {
            needRefresh = true
        }

        if (needRefresh) {
            mVideoPlayers = null
            view!!.showContent()
        }
    }

    fun queryActiveTabGiftList(firstTabId: Int, tabId: Int) {
        SC.get(IGiftService::class.java).getGiftManager().queryActiveTabGiftList(firstTabId, tabId)
    }

    fun queryCpGiftBannerInfo() {
        SC.get(IGiftService::class.java).getGiftManager().queryCpGiftBannerInfo()
    }

    fun queryGiftList(tabId: Int, isChat: Boolean, receiverUid: Long, needNotify: Boolean, position: Int) {
        // Chat requests use type 2, room requests use type 1.
        val requestType = if (isChat) 2 else 1
        SC.get(IGiftService::class.java).getGiftManager().queryGiftList(tabId, requestType, receiverUid, needNotify, position)
    }

    fun queryGiftTagList(playerId: Long, type: Int) {
        val giftManager: IGiftManager = SC.get(IGiftService::class.java).getGiftManager()
        // gameId is null when any step of the chain is missing, and it is passed on as it is.
        val gameId = SC.get(IRoomService::class.java)?.roomSession?.roomStateInfo?.roomGameInfo?.gameId
        giftManager.fetchTabData(playerId, type, mTabData, gameId)
    }

    fun queryUpgradeInfo(giftId: Int) {
        SC.get(IGiftService::class.java).getGiftManager().queryUpgradeInfo(giftId)
    }

    fun requestActiveTab(needNotify: Boolean, uid: Long, id: Int) {
        SC.get(IGiftService::class.java).getGiftManager().requestActiveTabs(needNotify, uid, id)
    }

    fun requestGetGuideUserInfo() {
        SC.get(IGiftService::class.java).getGiftManager().queryGuideUserInfo()
    }

    fun requestGiftBack(type: Int, needNotify: Boolean) {
        SC.get(IGiftService::class.java).getGiftManager().queryBackpackGifts(type, needNotify)
    }

    fun requestUserInfo(playerId: Long) {
        SC.get(IUserService::class.java).getMgr().requestUserInfo(playerId)
    }

    fun requestWalletInfo() {
        // Queries with the current user's uid; onGetWalletSuccess reads the result back through
        // getWalletInfo.
        CoreManager.getCore(IPayCore::class.java).queryWalletInfo(getUserInfo().getUid())
    }

    fun resetGiftTabData(tabId: Int) {
        SC.get(IGiftService::class.java).getGiftSession().removeTabGiftData(tabId)
    }

    fun resetOtherGiftData() {
        SC.get(IGiftService::class.java).getGiftSession().release()
    }

    fun sendGift(count: Int, giftInfo: GiftInfo, playerId: Long, tabId: Int, needNotify: Boolean) {
        // Resets the all-mic flag so a previous multi-recipient send cannot carry over.
        mIsAllMic = false
        // Unlike submitGiftTicket, playerId is not checked here. No SendGiftInfo list is attached.
        val uidList = mutableListOf<Long>()
        uidList.add(playerId)

        val ticket = GiftTicket()
        ticket.setType(tabId)
        ticket.setCount(giftInfo.giftId)
        ticket.setValue(count.toLong())
        ticket.setMode(giftInfo.giftType)
        ticket.setUidList(uidList)
        ticket.setCoins(giftInfo.goldPrice)

        ticket.setIndex(giftInfo.tabId)
        ticket.setTimestamp(SC.get(IRoomService::class.java).roomSession.roomInfo.roomId)
        // tabId is used as the ticket type, so 9996 makes the ticket multi.
        ticket.setMulti(tabId == 9996)
        ticket.setHidden(giftInfo.giftType == 4)
        ticket.setCpGift(needNotify)
        if (uidList.size > 1) { // 选中多个人
            ticket.setFree(mIsAllMic)
        } else {
            // 选中一个人
            ticket.setFree(false)
        }
        ticket.setCombo(giftInfo.hasExpressGift)

        // Routing depends on the multi flag and the gift's magic fields, as in the other sendGift.
        dispatchGiftTicket(giftInfo, tabId, ticket)
    }

    /**
     * Builds a ticket carrying playerId as ticketId, with no room id, and hands it to
     * sendChatTicket.
     */
    fun sendPersonalGiftToNIM(giftInfo: GiftInfo, playerId: Long, count: Int, tabId: Int) {
        val uids = mutableListOf<Long>().also {
            it.add(playerId)
        }

        val ticket = GiftTicket()
        ticket.setTicketId(playerId)
        ticket.setCount(giftInfo.giftId)
        ticket.setValue(count.toLong())
        ticket.setUidList(uids)
        ticket.setCoins(giftInfo.goldPrice)

        ticket.setType(tabId)
        ticket.setMode(giftInfo.giftType)
        ticket.setIndex(giftInfo.tabId)
        ticket.setMulti(tabId == 9996)
        ticket.setHidden(giftInfo.giftType == 4)
        // Pending is set only for gift type 5. The enabled flag is set here directly because this
        // path bypasses dispatchGiftTicket.
        ticket.setPending(giftInfo.giftType == 5)

        ticket.setEnabled(giftInfo.ifCoundownGift == 1)

        ticket.setCombo(giftInfo.hasExpressGift)

        SC.get(IGiftService::class.java).getGiftManager().sendChatTicket(ticket)
    }

    /**
     * 送礼
     */
    fun sendGift(
        count: Int,
        info: GiftInfo?,
        isAllMic: Boolean,
        giftType: Int,
        isChat: Boolean,
        needNotify: Boolean,
    ) {
        // Stored before the recipient list is read, because submitGiftTicket uses it for the free
        // flag.
        mIsAllMic = isAllMic

        var giftSelectedInfo = info

        // With no gift passed in, the first gift of list 9996 is used; if that list is empty too,
        // a toast is shown.
        if (giftSelectedInfo == null) {
            val giftList = getGiftList(9996, isChat)
            if (giftList != null && giftList.size > 0) {
                giftSelectedInfo = giftList[0]
            }
        }

        if (giftSelectedInfo == null) {
            BellToast.showToast(ResUtils.getText(R.string.w))
            return
        }

        val selectedUidList = mutableListOf<Long>()
        val sendGiftInfos = mutableListOf<SendGiftInfo>()

        // 判断是否开启视频模式
        val dataResource =
            if (ListUtils.isEmpty(SC.get(IRoomService::class.java).roomSession.roomVideoInfo.getLiveLianMaiList()) && !SC.get(
                    IRoomService::class.java
                ).roomSession.roomInfo.isVideoRoom()
            ) {
                // 普通模式
                getChairPlayers()
            } else {
                // 视频中的模式
                getVideoPlayer(0L)
            }

        // The seat list is used when there is no co-host list and the room is not a video room;
        // otherwise the video list is used. Both are the cached lists, so the selection flags the
        // view set on them decide the recipients.
        dataResource.forEach {
            if (it != null && it.isSelected()) {
                // 选中了这个人
                selectedUidList.add(it.getUid())

                // Each selected member gets one SendGiftInfo, in the same order as
                // selectedUidList.
                val sendGiftInfo = SendGiftInfo()
                sendGiftInfo.targetAvatar = (it.getAvatar())
                sendGiftInfo.targetUid = (it.getUid())
                sendGiftInfo.targetNick = (it.getNick())
                sendGiftInfos.add(sendGiftInfo)
            }
        }

        submitGiftTicket(
            count, giftSelectedInfo, selectedUidList, giftType, sendGiftInfos, needNotify
        )
    }

    fun sortListDefault(list: MutableList<GiftInfo>, isTop: Boolean) {
        try {
            mIsTop = isTop
            // Sorts the caller's list in place. Any exception is logged and not rethrown.
            Collections.sort(list, mComp)
        } catch (e: Exception) {
            L.logError(TAG, "sortListDefault exception: ", e)
        }
    }

    /**
     * Built once from occupied seats, with the uid parsed from the member account and the position
     * taken from the chair key. With no chairs, a viewer who is not the room owner gets the owner
     * entry at -1. A boss entry at -99 is added when the boss is not the owner. Example: seats
     * with uids 7 and 8 and uid 8 select 8 and clear 7; uid 0 selects the first entry.
     */
    fun getChairPlayers(uid: Long): MutableList<MicMember> {
        L.log("mira", "getChairPlayers uid: $uid")
        if (mMicPlayers == null) {
            mMicPlayers = ArrayList<MicMember>()
            var hasSelected = false
            val service =
                SC.get(IRoomService::class.java)
            val roomSession = service.roomSession
            val chairBeans = roomSession.chairsInfo.chairBeans
            if (chairBeans.size > 0) {
                for (chairBean in chairBeans) {
                    if (chairBean.roomQueue.member != null) {
                        val members = MicMember()
                        members.setUid(
                            JavaUtil.parseLong(chairBean.roomQueue.member.account)
                        )
                        members.setAvatar(chairBean.roomQueue.member.getAvatar())
                        members.setPosition(chairBean.key)
                        members.setNick(chairBean.roomQueue.member.getNick())
                        L.log("mira", "getChairPlayers playerId: " + members.getUid())
                        if (members.getUid() == uid) {
                            members.setSelected(true)
                            hasSelected = true
                        }
                        if (mMicPlayers != null) {
                            mMicPlayers!!.add(members)
                        }
                    }
                }
            } else {
                // When there are no chairs and the viewer is the room owner, only the boss can be
                // added, so the list may stay empty and nothing is selected.
                if (!isRoomOwner) {
                    val members = MicMember()
                    val general = roomSession.roomInfo
                    members.setUid(general.getUid())
                    members.setAvatar(general.getAvatar())
                    members.setNick(general.getNick())
                    members.setPosition(-1)
                    members.setSelected(true)
                    if (mMicPlayers != null) {
                        mMicPlayers!!.add(members)
                    }
                }
            }
            val bossInfo: RoomBossInfo? = roomSession.roomEnterInfo.bossInfo
            if (bossInfo != null && bossInfo.uid > 0 && bossInfo.uid != roomSession.roomInfo.getUid()) {
                // 把老板查出来
                val entity1 = MicMember()
                entity1.setUid(bossInfo.uid)
                entity1.setAvatar(bossInfo.avatar)
                entity1.setNick(bossInfo.nick)
                entity1.setPosition(-99)

                if (!hasSelected) {
                    hasSelected = uid == bossInfo.uid
                    entity1.setSelected(hasSelected)
                }

                mMicPlayers?.add(entity1)

                // Reached only when nothing matched, so the first entry is set selected here. When
                // the list holds only the boss, the boss becomes the selection.
                if (!hasSelected) {
                    mMicPlayers?.get(0)?.setSelected(uid != bossInfo.uid)
                }
            }

            // Same fix-up as getVideoPlayer. A match anywhere clears the first entry unless the
            // match is that entry itself.
            if (mMicPlayers!!.size > 0) {
                if (hasSelected) {
                    if (mMicPlayers!![0].getUid() != uid) {
                        mMicPlayers!![0].setSelected(false)
                    } else {
                        mMicPlayers!![0].setSelected(true)
                    }
                } else {
                    mMicPlayers!![0].setSelected(true)
                }
            }
        }

        return mMicPlayers!!
    }
}
