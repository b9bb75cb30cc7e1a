/*
 * Handles the server's reply to a room gift send described by a GiftTicket. On success it logs a
 * "100006" event with a success flag, posts events, records metrics, passes the message to
 * GiftManager and updates either the gift bag or the wallet. On failure it turns known error codes
 * into recharge or CP-only prompts and logs the code and message. onError covers exceptions: it
 * shows a generic hint and logs with code -1.
 */
package com.jaldavia.service.impl.gift

import android.text.TextUtils

import com.base.core.base.LiveDataBus
import com.base.core.gift.GiftMessage
import com.base.core.pay.IPayCore
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogGiftActiveInfo
import com.jaldavia.service.api.app.log.LogGiftInfo
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.bean.GiftTicket
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * Handles the result of sending a gift in a room: logs the outcome, notifies listeners
 * and updates the wallet or gift state.
 */
class RoomGiftSendCallback(private val ticket: GiftTicket,
                           private val manager: GiftManager) : RetrofitManager.MyCallBack<ServiceResult<GiftMessage>>() {
    /**
     * The hint is shown even when the exception has no message, but the log event is written only
     * when e.message is non-empty, so the `!!` below cannot throw.
     */
    override fun onError(e: Exception) {
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
        L.error("GiftManager", "onError: %s", e.message)
        if (!TextUtils.isEmpty(e.message)) {
            // Type 2 uses the LogGiftActiveInfo record, which also carries ticket.index; other
            // types use LogGiftInfo. Here 0 is the failure flag (success passes 1) and -1 marks
            // that no server code was received.
            if (ticket.type == 2) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                        LogGiftActiveInfo("57", 6, ticket.index, ticket.count, 0, ticket.value,
                                ticket.uidList.size, -1, e.message!!)))
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                        LogGiftInfo("57", ticket.count, 0, ticket.value,
                                ticket.uidList.size, -1, e.message!!)))
            }
        }
    }

    override fun onResponse(response: ServiceResult<GiftMessage>) {
        val data: GiftMessage? = response.getData()
        // A successful response with null data also falls to the failure branch, which then
        // reports the code and response.getMessage().
        if (response.isSuccess && data != null) {
            if (ticket.type == 2) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                        LogGiftActiveInfo("57", 6, ticket.index, ticket.count, 1, ticket.value,
                                ticket.uidList.size, 0, "")))
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                        LogGiftInfo("57", ticket.count, 1, ticket.value,
                                ticket.uidList.size, 0, "")))
            }

            // Only CP gifts post to the ROOM_GIFT_SENT_SUCCEED bus, tagged with the manager's
            // roomId6.
            if (ticket.isCpGift) {
                LiveDataBus.with("ROOM_GIFT_SENT_SUCCEED")
                        .postValue(GiftEvent.OnSendGiftSucceedEvent(manager.roomId6))
            }
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_send_gift_success")
            // Hidden or mode-4 gifts log a metric with no amount; combo sends skip the coin metric
            // entirely. The amount is coins × value × recipients, e.g. 10 × 3 × 2 = 60.
            if (ticket.isHidden || ticket.mode == 4) {
                EventHelper.logGiftPanelRoomMcoins()
            } else {
                if (!ticket.isCombo) {
                    EventHelper.logGiftPanelRoomCoins(ticket.coins * ticket.value * ticket.uidList.size)
                }
            }

            GiftManager.onGiftMessageNoble(manager, data)

            // Exactly one state update runs. Multi sends refresh the bag entry at ticket.index by
            // value × recipients. Hidden sends re-query the wallet from the server. All others
            // subtract the cost locally, e.g. 60 gold for the numbers above.
            if (ticket.isMulti) {
                CoreUtils.send(GiftEvent.OnRefreshGift(ticket.index, ticket.value * ticket.uidList.size, data.expiredTimestamps))
            } else if (ticket.isHidden) {
                CoreManager.i(IPayCore::class.java).queryWalletInfo(SC.get(IUserService::class.java).profile.userInfo.uid)
            } else {
                CoreManager.i(IPayCore::class.java).minusGold(ticket.coins * ticket.value * ticket.uidList.size)
            }
        } else {
            // Codes 2103 and 200007 prompt a recharge and re-query the wallet. Codes 300088 and
            // 301077 show the CP-only hint, with a flag that is true only for 300088. Any other
            // code shows the server message. Every failure is then logged with its real code.
            val needCharge: Boolean = response.getCode() == 2103 || response.getCode() == 200007
            val onlyCp: Boolean = response.getCode() == 300088 || response.getCode() == 301077
            if (needCharge) {
                CoreUtils.send(GiftEvent.OnNeedRecharge())
                CoreManager.i(IPayCore::class.java).queryWalletInfo(SC.get(IUserService::class.java).profile.userInfo.uid)
            } else if (onlyCp) {
                CoreUtils.send(GiftEvent.ShowOnlyCPHintEvent(response.getCode() == 300088))
            } else {
                CoreUtils.send(BellsCommonEvent.CommonMessage(response.getMessage()))
            }
            if (ticket.type == 2) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                        LogGiftActiveInfo("57", 6, ticket.index, ticket.count, 0, ticket.value,
                                ticket.uidList.size, response.getCode(), response.getMessage())))
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                        LogGiftInfo("57", ticket.count, 0, ticket.value,
                                ticket.uidList.size, response.getCode(), response.getMessage())))
            }
        }
    }
}
