/*
 * Uploads a user photo through the repository and publishes the String result in uploadResult for
 * observers. Each call builds the request from the GIF upload URL, the shared headers and the
 * default parameters, and sends the photo as the body.
 */
package com.jaldavia.mobile.ui.me.user.vm

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.http.api.AC
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.UserUploadPhoto
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class UserPhotoVM : BaseViewModel<BaseRepository>() {

    /**
     * Receives the String that launchWithLiveData delivers for each upload call.
     */
    val uploadResult: MutableLiveData<String> = MutableLiveData()

    fun uploadWithGif(photo: UserUploadPhoto) {
        mRepository.launchWithLiveData<String>({
            AC.create(UserApiService::class.java)
                .uploadUserPhoto(
                    UriProvider.getUploadWithGifUrl(),
                    ParamUtil.getHeaders(),
                    ParamUtil.getDefaultParam(),
                    photo
                )
        }, uploadResult)
    }

}
