/*
 * Answers a financial backers query with QueryFinancialBackersResultEvent. The event carries the
 * reply data on success and null on a failed reply or a request error, so listeners get an answer
 * in each of those cases.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.service.api.home.QueryFinancialBackersResultEvent
import com.jaldavia.service.api.home.bean.FinancialBackersInfoRsp
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryFinancialBackersCallBack : RetrofitManager.MyCallBack<ServiceResult<FinancialBackersInfoRsp?>?>() {
    override fun onError(e: Exception) {
        e.printStackTrace()
        L.g(TAG, "queryFinancialBackers onError: ", e)
        CoreUtils.send(QueryFinancialBackersResultEvent(null))
    }

    override fun onResponse(sr: ServiceResult<FinancialBackersInfoRsp?>?) {
        // A null reply is skipped by sr?.run, so, unlike the other failure paths, it sends no
        // event.
        sr?.run {
            if (isSuccess) {
                // Only isSuccess is checked, so a successful reply without a body also produces an
                // event with null.
                CoreUtils.send(QueryFinancialBackersResultEvent(data))
            } else {
                L.m(TAG, "queryFinancialBackers failed errorCode: $code, msg: $message")
                CoreUtils.send(QueryFinancialBackersResultEvent(null))
            }
        }
    }
}
