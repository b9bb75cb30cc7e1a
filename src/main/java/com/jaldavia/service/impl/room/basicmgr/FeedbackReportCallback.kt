/*
 * Reports the outcome of a feedback report as OnFeedReportSuccess or OnFeedReportFailed, so
 * listeners hear about either case. A transport error also reports the feedback URL through
 * logCtrl and uses the generic ServiceConstant hint as the failure text. A server rejection
 * carries the server's getMessage() text instead.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.RoomEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class FeedbackReportCallback : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: java.lang.Exception) {
        L.g("RoomVideoCtrl", "feedbackReport onError: ", e)
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.getFeedbackReportUrl(),
            "class:RoomVideoCtrl,fun:feedbackReport num:228"
        )
        CoreUtils.send(RoomEvent.OnFeedReportFailed(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess()) {
            CoreUtils.send(RoomEvent.OnFeedReportSuccess())
        } else {
            CoreUtils.send(RoomEvent.OnFeedReportFailed(response.getMessage()))
        }
    }
}
