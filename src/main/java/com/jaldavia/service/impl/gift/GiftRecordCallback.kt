/*
 * Relays each gift-record reply as exactly one event. A successful result sends
 * OnGetGiftRecordSuccess with its list. A thrown error or an unsuccessful result sends
 * OnGetGiftRecordFailed, so listeners hear back once per reply.
 */
package com.jaldavia.service.impl.gift

import com.base.core.gift.GiftRecordInfo
import com.jaldavia.service.api.gift.GiftEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class GiftRecordCallback : RetrofitManager.MyCallBack<ServiceResult<List<GiftRecordInfo>>>() {

    override fun onError(e: Exception) {
        L.exception("GiftManager", "requestGiftInfos onError ", e)
        CoreUtils.send(GiftEvent.OnGetGiftRecordFailed())
    }

    override fun onResponse(response: ServiceResult<List<GiftRecordInfo>>) {
        L.debug("GiftManager", "requestGiftInfos code =  ${response?.code}, errorMsg = ${response?.errorMessage}")
        if (response.isSuccess) {
             // response.data is passed on as it stands, even when it is null or an empty list.
             CoreUtils.send(GiftEvent.OnGetGiftRecordSuccess(response.data))

        } else {
            L.error("GiftManager", "onResponse errorMsg = ${response?.errorMessage}")
            CoreUtils.send(GiftEvent.OnGetGiftRecordFailed())
        }
    }
}
