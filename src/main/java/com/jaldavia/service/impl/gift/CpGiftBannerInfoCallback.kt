/*
 * Turns the banner-info reply into a GiftEvent.ShowCpGiftBannerInfo event sent through
 * CoreUtils.send, but only when the result reports success and carries data. Errors are printed
 * and logged, and no event is sent.
 */
package com.jaldavia.service.impl.gift

import com.jaldavia.service.api.couple.CoupleGiftBoardBannerInfo
import com.jaldavia.service.api.gift.GiftEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CpGiftBannerInfoCallback: RetrofitManager.MyCallBack<ServiceResult<CoupleGiftBoardBannerInfo>>() {
    override fun onError(e: Exception?) {
        e?.printStackTrace()
        L.log("queryCpGiftBannerInfo ${e?.message}")

    }

    override fun onResponse(sr: ServiceResult<CoupleGiftBoardBannerInfo>?) {
        // A null result, a failed result or a null data field ends here, and nothing is sent.
        if (sr != null && sr.isSuccess && sr != null) {
            sr.data?.let {
                CoreUtils.send(GiftEvent.ShowCpGiftBannerInfo(it))
            }
        }
    }

}
