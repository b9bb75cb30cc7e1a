/*
 * Stores a gift-list reply in the manager's gift session under tabKey, choosing the store by
 * giftType. It then optionally sends the old event and, the first time only, the frequent-tab
 * event. Failed or data-less replies are only logged. A successful reply with an empty gift list
 * changes nothing.
 */
package com.jaldavia.service.impl.gift

import com.base.core.gift.OldGiftEvent
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.bean.GiftInfoData
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils

class RequestGiftsCallback(
    giftType: Int,
    manager: GiftManager,
    tabKey: Int,
    sendOldEvent: Boolean
) : RetrofitManager.MyCallBack<ServiceResult<GiftInfoData>>() {

    private val giftType: Int = giftType

    private val manager: GiftManager = manager

    private val tabKey: Int = tabKey

    private val sendOldEvent: Boolean = sendOldEvent


    override fun onError(e: Exception?) {
        e?.printStackTrace()
        L.error("GiftManager", "requestCPGifts error: ${e?.message}")
    }

    override fun onResponse(sr: ServiceResult<GiftInfoData>) {
        if (sr.isSuccess && sr.data != null) {
            if (!ListUtils.isEmpty(sr.data?.giftInfoList)) {
                // A giftType of 1 goes to putGiftInfo. Any other value, such as 2, goes to
                // putDisplayGiftInfo.
                if (giftType == 1) {
                    manager.giftSession.putGiftInfo(tabKey, sr.data);
                } else {
                    manager.giftSession.putDisplayGiftInfo(tabKey, sr.data);
                }
                if (sendOldEvent) {
                    CoreUtils.send(OldGiftEvent.OnGetGiftInfoSuccess())
                }
                // 9999: 常用礼物 tab，只提示一次
                if (!manager.giftSession.isFrequentTabShown() && tabKey == 9999) {
                    manager.giftSession.setFrequentTabShown(true)
                    CoreUtils.send(GiftEvent.OnShowTabFrequent())
                }
            }
        } else {
            L.info("GiftManager", "requestCPGifts failed: code: ${sr.code} , msg: ${sr.message}")
        }
    }
}
