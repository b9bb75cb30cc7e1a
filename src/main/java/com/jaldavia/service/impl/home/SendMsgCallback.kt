/*
 * Reports the outcome of an IM message send. Two cases surface to users as a
 * BellsCommonEvent.CommonMessage with the given text: a send error, and a delivered message whose
 * report carries a non-zero errno. A delivered message with errno 0 is only logged.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.core.im.IMProCallBack
import com.jaldavia.core.im.IMReportBean
import com.jaldavia.service.api.BellsCommonEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

class SendMsgCallback: IMProCallBack() {

    override fun onError(code: Int, msg: String?) {
        // The message text is sent on even when msg is null. The code is only logged.
        CoreUtils.send(BellsCommonEvent.CommonMessage(msg))
        L.errorFormat(HomeMgr.getTag(), "onError, code: %d, msg: %s", code, msg)
    }

    override fun onSuccessPro(imReportBean: IMReportBean) {
        L.debug(HomeMgr.getTag(), "onSuccessPro: ${imReportBean.content}")

        // A non-zero report code carries a message to show to the user
        if (imReportBean.reportData.errno != 0) {
            CoreUtils.send(BellsCommonEvent.CommonMessage(imReportBean.reportData.errmsg))
        }

    }

}
