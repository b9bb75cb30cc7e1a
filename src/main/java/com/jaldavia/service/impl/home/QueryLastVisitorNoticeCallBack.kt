/*
 * Reports the latest visitor notice. A thrown error or a failed reply sends
 * OnGetVisitNoticeFailed. A successful reply sends the notice only when it has data.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeVisitorNotice
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryLastVisitorNoticeCallBack : RetrofitManager.MyCallBack<ServiceResult<HomeVisitorNotice>>() {
    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "queryLastVisitorNotice onError: ", e)
        CoreUtils.send(HomeEvent.OnGetVisitNoticeFailed())
    }

    override fun onResponse(sr: ServiceResult<HomeVisitorNotice>) {
        if (sr.isSuccess) {
            // With a successful reply but null data, neither a success nor a failure event is
            // sent, so listeners waiting for one of them get nothing.
            sr.data?.let {
                CoreUtils.send(HomeEvent.OnGetVisitNoticeSuccess(it))
            }
        } else {
            L.m(HomeMgr.TAG, "queryLastVisitorNotice errorCode: ${sr.code}, msg: ${sr.message}")
            CoreUtils.send(HomeEvent.OnGetVisitNoticeFailed())
        }
    }
}
