/*
 * Converts the lucky card info reply into HomeEvent.OnLuckyCardInfo and logs each branch. The card
 * is included only when the reply is non-null, successful and has data. Otherwise, and on a
 * request error, the event carries null.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.base.core.base.LuckyCard
import com.jaldavia.service.api.home.HomeEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * cardEnabled is not read from the reply; the value given at construction goes into every event
 * this callback sends.
 */
class LuckyCardInfoCallBack(private val cardEnabled: Boolean) : RetrofitManager.MyCallBack<ServiceResult<LuckyCard?>?>() {
    override fun onError(e: Exception) {
        L.a(TAG, "luckyCardInfo onError:$e")
        CoreUtils.send(HomeEvent.OnLuckyCardInfo(false, null, cardEnabled))
    }

    override fun onResponse(sr: ServiceResult<LuckyCard?>?) {
        if (sr != null && sr.isSuccess && sr.data != null) {
            L.a(TAG, "luckyCardInfo onResponse success:" + sr.data.toString())
            CoreUtils.send(HomeEvent.OnLuckyCardInfo(false, sr.data, cardEnabled))
        } else {
            L.a(TAG, "luckyCardInfo onResponse fail")
            CoreUtils.send(HomeEvent.OnLuckyCardInfo(false, null, cardEnabled))
        }
    }
}
