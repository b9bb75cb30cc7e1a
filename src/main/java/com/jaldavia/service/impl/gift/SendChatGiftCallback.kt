/*
 * Handles the result of a one-to-one gift send for one GiftTicket and an optional target uid. An
 * error or failed response posts a dismiss-dialog event and logs a "100004" event with send_status
 * 0, while success logs send_status 1 and reports analytics. On success the returned GiftMessage
 * goes to the manager, gets filled with the sender profile and ticket data, and is wrapped in a
 * custom P2P message. The wallet is then updated in one of three ways, and the built message is
 * always posted as OnSendGiftMessage.
 */
package com.jaldavia.service.impl.gift

import android.text.TextUtils
import com.base.core.gift.GiftMessage
import com.base.core.gift.OldGiftEvent
import com.base.core.im.custom.bean.nim.NimGiftAttachment
import com.base.core.pay.IPayCore
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.bean.GiftTicket
import com.jaldavia.service.api.user.IUserService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * Ticket fields feed the log keys as count to gift_id, value to gift_num and index to
 * sub_gift_pop_type; a null targetUid is logged as the text "null" and stored as 0 on the gift
 * info.
 */
class SendChatGiftCallback(
    val ticket: GiftTicket,
    val targetUid: Long?,
    val manager: GiftManager,
) :
    RetrofitManager.MyCallBack<ServiceResult<GiftMessage?>>() {
    override fun onError(e: Exception) {
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
        CoreUtils.send(OldGiftEvent.OnDismissCoupleDialog())
        L.info("GiftManager", "onError: %s", e.message)

        //点击发送礼物埋点
        if (!TextUtils.isEmpty(e.message)) {
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100004",
                mutableMapOf<String, Any>().apply {
                    put("action", 36)
                    // Only type-2 tickets add the two pop-type keys, with gift_pop_type fixed at
                    // 6.
                    if (ticket.type == 2) {
                        put("sub_gift_pop_type", ticket.index)
                        put("gift_pop_type", 6)
                    }
                    put("uid", "${targetUid}")
                    put("gift_id", ticket.count)
                    put("send_status", 0)
                    put("gift_num", ticket.value)
                    put("error_code", 0)
                    put("error_msg", "${e.message ?: ""}")
                })
        }

    }

    override fun onResponse(response: ServiceResult<GiftMessage?>) {
        if (response.isSuccess) {
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100004",
                mutableMapOf<String, Any>().apply {
                    put("action", 36)
                    if (ticket.type == 2) {
                        put("sub_gift_pop_type", ticket.index)
                        put("gift_pop_type", 6)
                    }
                    put("uid", "${targetUid}")
                    put("gift_id", ticket.count)
                    put("send_status", 1)
                    put("gift_num", ticket.value)
                })

            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_send_gift_success")
            // Hidden or mode-4 tickets log an extra Firebase event and an Adjust event. Other
            // tickets log panel coins as coins × value, e.g. 10 × 3 = 30, except for combo sends.
            if (ticket.isHidden || ticket.mode == 4) {
                SC.get(IAppSvr::class.java).firebaseCollector.logEvent("gift_panel_msg_mcoins")
                AdjustUtil.trackTokenEvent("52vpuj")
            } else {
                if (!ticket.isCombo) {
                    EventHelper.logGiftPanelMsgCoins((ticket.coins * ticket.value))
                }
            }

            // The data is asserted non-null, so a successful response with null data throws here.
            val giftMessage = response.data!!
            val userInfo =
                SC.get(IUserService::class.java).profile.userInfo
            // The manager receives the server's message before the assignments below change fields
            // on that same object.
            manager.onGiftMessageNoble(giftMessage)
            L.info("GiftManager", "doSendPersonalGiftToNIMNew success, uid: %d, giftId: %d", userInfo.uid, giftMessage.giftId)
            val giftAttachment = NimGiftAttachment(
                3,
                31
            )
            giftAttachment.uid = "" + userInfo.uid
            // This is the same object as giftMessage, not a copy, so the following assignments
            // also change what the manager was given.
            val giftRecieveInfo = giftMessage
            giftRecieveInfo.nick = userInfo.nick
            giftRecieveInfo.targetUid = targetUid ?: 0
            giftRecieveInfo.avatar = userInfo.avatar
            giftRecieveInfo.giftId = ticket.count
            giftRecieveInfo.uid = userInfo.uid
            giftRecieveInfo.giftType = ticket.mode
            giftRecieveInfo.giftNum = ticket.value
            giftRecieveInfo.giftUrl = giftRecieveInfo.giftPic
            giftAttachment.giftReceiveInfo = giftRecieveInfo

            val config =
                CustomMessageConfig()
            config.enablePush = false
            // The session id is built from targetUid as text, so a null uid becomes "null" here.
            val data2 = MessageBuilder.createCustomMessage("" + targetUid, SessionTypeEnum.P2P, "", giftAttachment, config)
            // isMulti is checked before isHidden, so a ticket that is both only gets the refresh
            // event. Plain tickets deduct coins × value locally, e.g. 10 × 3 = 30.
            if (ticket.isMulti) {
                CoreUtils.send(
                    OldGiftEvent.OnRefreshGift(
                        ticket.count,
                        ticket.value,
                        giftRecieveInfo.expiredTimestamps
                    )
                )
            } else if (ticket.isHidden) {
                CoreManager.getCore(IPayCore::class.java)
                    .queryWalletInfo(
                        SC.get(IUserService::class.java).profile.userAccount.uid
                    )
            } else {
                CoreManager.getCore(IPayCore::class.java)
                    .minusGold(ticket.coins * ticket.value)
            }

            // Only type 9990 sends the message through the chat service here; every success path
            // still posts it as an event below.
            if (ticket.type == 9990) {
                SC.get(IChatSvr::class.java).sendMessage(data2)
            }
            CoreUtils.send(OldGiftEvent.OnSendGiftMessage(data2))
        } else {
            CoreUtils.send(OldGiftEvent.OnDismissCoupleDialog())

            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100004",
                mutableMapOf<String, Any>().apply {
                    put("action", 36)
                    if (ticket.type == 2) {
                        put("sub_gift_pop_type", ticket.index)
                        put("gift_pop_type", 6)
                    }
                    put("uid", "${targetUid}")
                    put("gift_id", ticket.count)
                    put("send_status", 0)
                    put("gift_num", ticket.value)
                    put("error_code", response.code)
                    put("error_msg", "${response.message ?: ""}")
                })
            // Codes 2103 and 200007 lead to a recharge prompt plus a wallet query, and 10410 asks
            // for a CP gift resend. All other codes show the server message, after a CP-only hint
            // for 300088 or 301077, whose flag is true only for 300088.
            if (response.code == 2103 || response.code == 200007) {
                CoreUtils.send(GiftEvent.OnNeedRecharge())
                CoreManager.getCore(IPayCore::class.java).queryWalletInfo(
                    SC.get(IUserService::class.java).profile.userAccount.uid
                )
            } else if (response.code == 10410) {
                // Only the first uid in uidList is used, and an empty list throws here.
                CoreUtils.send(GiftEvent.OnReSendCpGift(ticket.count, ticket.uidList[0]))
            } else {
                if (response.code == 300088 || response.code == 301077) {
                    // 当前直播间价值礼物只限CP专属
                    // 当前麦位价值礼物只限CP专属
                    CoreUtils.send(GiftEvent.ShowOnlyCPHintEvent(response.code == 300088))
                }
                CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
            }
        }
    }

}
