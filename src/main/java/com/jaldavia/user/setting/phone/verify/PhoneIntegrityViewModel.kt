/*
 * Sends the full number to checkFullMobile and publishes each outcome to checkResult as data or as
 * an error message. Only the most recently launched request is kept in job, so cancelCheck stops
 * just that one.
 */
package com.jaldavia.user.setting.phone.verify

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.http.api.AC
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.MobileLackCheck
import kotlinx.coroutines.Job

/**
 * @description: 输入完成手机号码
 */
class PhoneIntegrityViewModel : CommonViewModel() {

    /**
     * Set from onSuccess or onError, and observed by PhoneIntegrityVerifyFragment.
     */
    val checkResult = MutableLiveData<UiData<MobileLackCheck?>>()

    private var job: Job? = null

    fun cancelCheck() {
        job?.cancel()
    }

    fun checkMobile(mobile: String) {
        // Captured by the onFinally block so that it can compare itself with the current job.
        var launched: Job? = null
        launched = quickLaunch {
            call {
                AC.create(UserApiService::class.java).checkFullMobile(
                    ParamUtil.getHeaders(),
                    ParamUtil.getDefaultParam(),
                    RequestKtx.toRequestBody(mapOf("mobile" to mobile))
                )
            }
            onSuccess {
                checkResult.value = UiData.createWithData(t = it.data)
            }

            onError {
                checkResult.value = UiData.createWithMessage(message = it.message)
            }

            onFinally {
                // Clears job only if no newer check has replaced it. This stops an older call from
                // forgetting a later one.
                if (job === launched) job = null
            }
        }
        job = launched
    }
}
