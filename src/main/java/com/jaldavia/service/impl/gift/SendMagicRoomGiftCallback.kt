/*
 * Handles the result of a room gift send that returns GiftMagicInfo. Each log goes to "100006"
 * with action "57": type-2 tickets use LogGiftActiveInfo and others use LogGiftInfo. The status is
 * 1 with code 0 on success, 0 with the response code on failure, and 0 with code -1 plus the
 * exception text on error, logged only when that text is non-empty. On success coins are reported,
 * the info goes to the manager, and then a refresh event is posted or gold is deducted. Failures
 * with recharge codes prompt a recharge and a wallet query, and other failures show the server
 * message.
 */
package com.jaldavia.service.impl.gift

import android.text.TextUtils
import com.base.core.pay.IPayCore
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogGiftActiveInfo
import com.jaldavia.service.api.app.log.LogGiftInfo
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.bean.GiftMagicInfo
import com.jaldavia.service.api.gift.bean.GiftTicket
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * Amounts scale with the number of recipients: coins × value × uidList.size, e.g. 5 × 2 × 3 = 30.
 */
class SendMagicRoomGiftCallback(
    val ticket: GiftTicket,
    val manager: GiftManager,
) : RetrofitManager.MyCallBack<ServiceResult<GiftMagicInfo?>>() {

    override fun onError(e: Exception) {
        // 失败
        CoreUtils.send(GiftEvent.OnSendGiftFailed())

        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
        L.info("GiftManager", "onError: %s", e.message)

        if (!TextUtils.isEmpty(e.message)) {
            if (ticket.type == 2) {
                // The message cannot be null here because the surrounding check rejects null or
                // empty messages.
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                    LogGiftActiveInfo(
                        "57",
                        6,
                        ticket.index,
                        ticket.count,
                        0,
                        ticket.value,
                        ticket.uidList.size,
                        -1,
                        e.message!!
                    )
                ))
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100006",
                    JsonParserUtil.toJson(
                        LogGiftInfo(
                            "57",
                            ticket.count,
                            0,
                            ticket.value,
                            ticket.uidList.size,
                            -1,
                            e.message!!
                        )
                    ),
                )
            }
        }
    }

    override fun onResponse(response: ServiceResult<GiftMagicInfo?>) {
        val magicInfo = response.data
        // A successful response with null data takes the failure branch and is logged with its
        // response code.
        if (response.isSuccess && magicInfo != null) {
            // 成功
            if (ticket.type == 2) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(LogGiftActiveInfo("57", 6, ticket.index, ticket.count, 1, ticket.value, ticket.uidList.size, 0, "")))
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(LogGiftInfo("57", ticket.count, 1, ticket.value, ticket.uidList.size, 0, "")))
            }

            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_send_gift_success")

            // Combo sends skip the coin report but still update the wallet below.
            if (!ticket.isCombo) {
                EventHelper.logGiftPanelRoomCoins((ticket.coins * ticket.value * ticket.uidList.size))
            }

            manager.onGiftMagicNoble(magicInfo)
            if (ticket.isMulti) {
                // Multi tickets post a refresh with the position and total count value ×
                // recipients, e.g. 2 × 3 = 6, instead of deducting gold.
                CoreUtils.send(GiftEvent.OnRefreshGift(ticket.position, ticket.value * ticket.uidList.size))
            } else {
                CoreManager.getCore(IPayCore::class.java).minusGold((ticket.coins * ticket.value * ticket.uidList.size))
            }

        } else {
            if (ticket.type == 2) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(LogGiftActiveInfo("57", 6, ticket.index, ticket.count,
                                0, ticket.value, ticket.uidList.size, response.code, response.message)))
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(LogGiftInfo("57", ticket.count, 0, ticket.value, ticket.uidList.size, response.code, response.message)))
            }

            // Codes 2103 and 200007 prompt a recharge and a wallet refresh for the logged-in uid,
            // and all other codes show the server's message.
            if (response.code == 2103 || response.code == 200007) {
                CoreUtils.send(GiftEvent.OnNeedRecharge())
                CoreManager.getCore(IPayCore::class.java).queryWalletInfo(SC.get(IUserService::class.java).profile.userAccount.uid)
            } else {
                CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
            }
        }
    }

}
