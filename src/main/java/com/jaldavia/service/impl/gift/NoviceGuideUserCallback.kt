/*
 * Sends OnGetGuideUserInfoSuccess with the guide user info only when the reply is non-null,
 * successful and carries data. Errors and any other reply send no event.
 */
package com.jaldavia.service.impl.gift

import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.home.bean.GuideUserInfo
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class NoviceGuideUserCallback: RetrofitManager.MyCallBack<ServiceResult<GuideUserInfo>>() {
    override fun onError(e: Exception) {

    }

    override fun onResponse(result: ServiceResult<GuideUserInfo>?) {
        if (result != null) {
            if (result.isSuccess && result.data != null) {
                CoreUtils.send(GiftEvent.OnGetGuideUserInfoSuccess(result.data))
            }
        }
    }
}
