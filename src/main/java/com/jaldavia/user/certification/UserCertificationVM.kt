/*
 * Fetches the signing-center data for the certification screen and exposes the result through a
 * LiveData that the activity observes.
 */
package com.jaldavia.user.certification

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.UserCertification
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class UserCertificationVM : BaseViewModel<BaseRepository>() {
    val certificationLiveData: MutableLiveData<UserCertification> = MutableLiveData<UserCertification>()

    fun queryAgency() {
        // The request is handed to the repository together with certificationLiveData, the same
        // object the activity observes.
        mRepository.launchWithLiveData({
            AC.create(UserApiService::class.java)
                    .submitSigningCenter(ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, certificationLiveData)
    }
}
