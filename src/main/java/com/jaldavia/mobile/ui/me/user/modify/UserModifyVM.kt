/*
 * Holds the nickname-card purchase for the modify dialogs. buyModifyNick runs the buyNicknameCard
 * request with the default headers and parameters through the repository's launchWithLiveData,
 * which delivers into buyResult. UserBuyNickDialog observes that result.
 */
package com.jaldavia.mobile.ui.me.user.modify

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class UserModifyVM : BaseViewModel<BaseRepository>() {

    private val buyResult = MutableLiveData<Any>()

    fun getBuyResult(): MutableLiveData<Any> = buyResult

    fun buyModifyNick() {
        mRepository.launchWithLiveData({
            val service = AC.create(UserApiService::class.java)
            val headers = ParamUtil.getHeaders()
            val param = ParamUtil.getDefaultParam()
            service.buyNicknameCard(
                headers, param
            )
        }, buyResult)
    }
}
