/*
 * Decides from the game status reply whether to show a subsidy prompt. An event is sent only when
 * the server asks for a popup and gives a route. Every other outcome, including a successful reply
 * with no popup, sends nothing.
 */
package com.jaldavia.service.impl.home

import android.text.TextUtils

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeGameStatus
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryGameStatusCallBack : RetrofitManager.MyCallBack<ServiceResult<HomeGameStatus?>>() {

    override fun onError(e: Exception) {
        L.f(HomeMgr.TAG, "queryGameStatus error: ${e.message}")
    }

    override fun onResponse(sr: ServiceResult<HomeGameStatus?>) {
        if (sr.isSuccess() && sr.data != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so a popup flag without a route
            // is dropped silently.
            if (sr.data!!.isPopups && !TextUtils.isEmpty(sr.data!!.schemeRoute)) {
                CoreUtils.send(HomeEvent.OnShowGameSubsidy(sr.data!!.schemeRoute))
            }
        } else {
            L.m(HomeMgr.TAG, "queryGameStatus failed: ${sr.code} , ${sr.errorMessage}")
        }
    }
}
