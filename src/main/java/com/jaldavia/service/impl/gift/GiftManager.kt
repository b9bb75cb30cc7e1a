package com.jaldavia.service.impl.gift

import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.gift.GiftInfo
import com.base.core.gift.GiftMessage
import com.base.core.gift.OldGiftEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.IGiftManager
import com.jaldavia.service.api.gift.bean.GiftActiveTab
import com.jaldavia.service.api.gift.bean.GiftMagicInfo
import com.jaldavia.service.api.gift.bean.GiftTabData
import com.jaldavia.service.api.gift.bean.GiftTicket
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gift catalogue, sending and gift animation files for the gift panel. Lists land in the shared
 * GiftSession; results go out on the bus (GiftEvent): queryGiftList asks for a tab's gift list,
 * requestActiveTabs for the active tabs, queryUpgradeInfo for a gift's upgrade info,
 * sendTicket/sendMagicTicket send the gift a ticket describes.
 */
class GiftManager(val giftSession: GiftSession) : IGiftManager {
    /** Download callbacks by the key each download was started with. */
    val downloadCallbacks = SparseArray<DownloadCallback>()

    /** Room of the last room gift sent. */
    var roomId6: Long = 0

    private val tickets = CopyOnWriteArrayList<GiftTicket>()
    private var downloadKey = 0
    private var svgaGiftAvailable = false

    override fun init() {
        giftSession.initData()
    }

    override fun queryGuideUserInfo() {
        RetrofitManager.getInstance().post(UriProvider.getNoviceGuideUserUrl(), ParamUtil.getDefaultParam(), NoviceGuideUserCallback())
    }

    override fun fetchTabData(uid: Long, type: Int, liveData: MutableLiveData<List<GiftTabData>>?, gameId: String?) {
        val params = ParamUtil.getDefaultParam()
        params["uid"] = uid.toString()
        params["type"] = type.toString()
        if (!TextUtils.isEmpty(gameId)) params["gameId"] = gameId!!
        @Suppress("UNCHECKED_CAST")
        RetrofitManager.getInstance().post(NewUrl.getGiftTagListUrl(), params,
            GiftTabListCallback(liveData as MutableLiveData<List<GiftTabData>?>?, this, type))
    }

    override fun downloadGiftRes(callback: DownloadCallback?) {
        if (callback == null) return // the Java interface allows null (a screen with nothing downloading passes its unset callback)
        val gifts = giftSession.allGifts
        for (gift in gifts) {
            val url = gift.vggUrl
            if (!url.isNullOrEmpty()) downloadFile(url, "svga", callback)
        }
    }

    override fun downloadFile(url: String, name: String, callback: DownloadCallback) {
        val key = ++downloadKey
        downloadCallbacks.put(key, callback)
        SingleGiftFileDownloader(name, url, this, key).run()
    }

    override fun download(url: String, name: String, callback: DownloadCallback) {
        downloadFile(url, name, callback)
    }

    override fun observeDownload(owner: LifecycleOwner, url: String, name: String, callback: DownloadCallback) {
        downloadFile(url, name, callback)
    }

    /**
     * The gift list of one tab (type 1 room panel, 2 chat panel).
     */
    override fun queryGiftList(tabId: Int, type: Int, uid: Long, notify: Boolean, position: Int) {
        val params = ParamUtil.getDefaultParam()
        params["tabId"] = tabId.toString()
        params["type"] = type.toString()
        params["receiveUid"] = uid.toString()
        params["position"] = position.toString()
        RetrofitManager.getInstance().post(NewUrl.getGiftListUrl(), params, RequestGiftsCallback(type, this, tabId, notify))
    }

    /**
     * Magic (multi-target) tickets: sent as a magic gift to every uid of the ticket.
     */
    override fun sendMagicTicket(ticket: GiftTicket) {
        tickets.add(ticket)
        val params = ticketParams(ticket)
        params["magicId"] = ticket.position.toString()
        RetrofitManager.getInstance().post(UriProvider.getSendMagicGiftUrl(), params, SendMagicRoomGiftCallback(ticket, this))
    }

    /**
     * The chat panel's send (GiftDialogPresenter.sendPersonalGiftToNIM): a ticket with no room, sent
     * as a private chat gift to its one uid.
     */
    override fun sendChatTicket(ticket: GiftTicket) {
        tickets.remove(ticket)
        sendTicket(ticket)
    }

    /**
     * A room gift (the ticket names its room) or a private chat gift to the ticket's one uid.
     */
    override fun sendTicket(ticket: GiftTicket) {
        val params = ticketParams(ticket)
        val roomId = ticket.timestamp
        if (roomId > 0) {
            roomId6 = roomId
            params["roomId"] = roomId.toString()
            RetrofitManager.getInstance().post(UriProvider.getSendRoomGiftUrl(), params, RoomGiftSendCallback(ticket, this))
        } else {
            val target = ticket.uidList?.firstOrNull()
            RetrofitManager.getInstance().post(UriProvider.getPrivateChatGiftUrl(), params, SendChatGiftCallback(ticket, target, this))
        }
    }

    /**
     * The backpack gifts (type), shown as the panel's backpack tab: the list the panel reads as
     * GiftSession.getGiftList (the backpack list, as the backpack screen reads the same request).
     */
    override fun queryBackpackGifts(type: Int, notify: Boolean) {
        val params = ParamUtil.getDefaultParam()
        params["type"] = type.toString()
        RetrofitManager.getInstance().post(UriProvider.getGiftBackpack(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<List<GiftInfo>>>() {
                override fun onError(e: Exception?) {
                    L.error("GiftManager", "queryBackpackGifts error: ${e?.message}")
                }

                override fun onResponse(sr: ServiceResult<List<GiftInfo>>) {
                    if (!sr.isSuccess || sr.data == null) return
                    giftSession.giftList.clear()
                    giftSession.giftList.addAll(sr.data!!)
                    if (notify) CoreUtils.send(OldGiftEvent.OnGetGiftInfoSuccess())
                }
            })
    }

    /**
     * The active (event) tabs of the panel.
     */
    override fun requestActiveTabs(notify: Boolean, uid: Long, position: Int) {
        val params = ParamUtil.getDefaultParam()
        params["uid"] = uid.toString()
        params["vipType"] = position.toString()
        RetrofitManager.getInstance().post(NewUrl.getLabelGiftListUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<List<GiftActiveTab>>>() {
                override fun onError(e: Exception) {
                    CoreUtils.send(GiftEvent.OnGetActiveGiftFailed())
                }

                override fun onResponse(response: ServiceResult<List<GiftActiveTab>>) {
                    if (response.isSuccess && response.data != null) {
                        giftSession.putActiveTabs(position, response.data)
                        if (notify) CoreUtils.send(GiftEvent.OnGetActiveTabSuccess(position, response.data))
                    } else {
                        CoreUtils.send(GiftEvent.OnGetActiveGiftFailed())
                    }
                }
            })
    }

    /**
     * The gifts of an active tab.
     */
    override fun queryActiveTabGiftList(tabId: Int, labelId: Int) {
        val params = ParamUtil.getDefaultParam()
        params["tabId"] = tabId.toString()
        params["labelId"] = labelId.toString()
        RetrofitManager.getInstance().post(NewUrl.getOtherGiftListUrl(), params, RequestGiftsCallback(labelId, this, tabId, true))
    }

    override fun loadTabs() {
        fetchTabData(SC.get(IUserService::class.java).profile.userInfo.uid, 1, null, null)
    }

    /**
     * The upgrade info of one gift.
     */
    override fun queryUpgradeInfo(giftId: Int) {
        val params = ParamUtil.getDefaultParam()
        params["giftId"] = giftId.toString()
        RetrofitManager.getInstance().post(NewUrl.getGiftUpgradeInfoUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<GiftUpgradeInfo>>() {
                override fun onError(e: Exception) {
                    L.error("GiftManager", "queryUpgradeInfo: ${e.message}")
                }

                override fun onResponse(response: ServiceResult<GiftUpgradeInfo>) {
                    if (response.isSuccess && response.data != null) updateUpgradeInfo(response.data)
                }
            })
    }

    fun updateUpgradeInfo(info: GiftUpgradeInfo) {
        giftSession.addUpgradeInfo(info)
        CoreUtils.send(GiftEvent.OnGiftUpgradeInfo(info, true))
    }

    /**
     * The CP gift board banner.
     */
    override fun queryCpGiftBannerInfo() {
        RetrofitManager.getInstance().post(NewUrl.getCPGiftBoardBannerInfoUrl(), ParamUtil.getDefaultParam(), CpGiftBannerInfoCallback())
    }

    /** The gift records of the room the user is in (the record dialog and the owner card's record tab list the room's gifts). */
    override fun requestGiftRecords() {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId.toString()
        RetrofitManager.getInstance().post(UriProvider.getGiftRecordUrl(), params, GiftRecordCallback())
    }

    override fun stop() {
        tickets.clear()
    }

    override fun release() {
        tickets.clear()
        downloadCallbacks.clear()
    }

    fun onGiftMessageNoble(giftMessage: GiftMessage) {
        updateNobleLevel(giftMessage.nobleLevel)
    }

    fun onGiftMagicNoble(magicInfo: GiftMagicInfo) {
        updateNobleLevel(magicInfo.nobleLevel)
    }

    /**
     * Sending can lift the sender's noble level; the profile keeps the level the server answered.
     */
    private fun updateNobleLevel(level: Int) {
        val userInfo = SC.get(IUserService::class.java)?.profile?.userInfo ?: return
        if (level > 0 && level != userInfo.nobleLevel) {
            userInfo.nobleLevel = level
        }
    }

    fun invokeReplaceAccessUrl(url: String): String {
        if (url.startsWith("http")) return url
        return UriProvider.accessUrl + url.trimStart('/')
    }

    suspend fun invokeRealDownloadGiftFile(fileList: List<GiftInfo>) {
        for (gift in fileList) {
            val url = gift.vggUrl
            if (!url.isNullOrEmpty()) {
                SingleGiftFileDownloader("svga", url, this, ++downloadKey).run()
            }
        }
    }

    fun invokeFilterCachedGiftFiles(list: List<GiftInfo>?) {
        L.debug("GiftManager", "cached gift files: ${list?.size ?: 0}")
    }

    fun setSvgaGiftAvailable(available: Boolean) {
        svgaGiftAvailable = available
    }

    private fun ticketParams(ticket: GiftTicket): MutableMap<String, String> {
        val params = ParamUtil.getDefaultParam()
        params["giftId"] = ticket.count.toString()
        params["giftNum"] = ticket.value.toString()
        params["targetUids"] = ticket.uidList?.joinToString(",") ?: ""
        // 2: from the backpack (its tab, 9996, marks the ticket multi; the send callback takes the count off the backpack)
        params["sendType"] = if (ticket.isMulti) "2" else "1"
        return params
    }

    companion object {
        @JvmStatic
        fun onGiftMessageNoble(manager: GiftManager, data: GiftMessage) {
            manager.onGiftMessageNoble(data)
        }
    }
}
