/*
 * Sends HomeEvent.OnGetExchangeDataSuccess only when the register gift package reply succeeds, has
 * data and that data's show flag equals 1. A failed reply, missing data, any other show value or a
 * request error sends nothing and logs nothing.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeExchangeReward
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CheckRegisterGiftPackageCallBack : RetrofitManager.MyCallBack<ServiceResult<HomeExchangeReward?>>() {
    override fun onError(e: Exception) {

    }

    override fun onResponse(sr: ServiceResult<HomeExchangeReward?>) {
        if (sr.isSuccess && sr.data != null) {
            if (sr.data!!.show == 1) {
                CoreUtils.send(HomeEvent.OnGetExchangeDataSuccess(sr.data))
            }
        }
    }
}
