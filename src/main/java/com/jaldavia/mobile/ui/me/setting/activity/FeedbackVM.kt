/*
 * Backs the feedback screen: it triggers log collection, exposes the current user's uid, uploads a
 * photo file, and posts a feedback form whose outcome is delivered to resultLiveData.
 * submitFeedback copies its arguments into the default parameter map. It sends that map with the
 * default headers through the repository's launchWithLiveData, which is handed resultLiveData as
 * its target, so observers of that LiveData see the response.
 */
package com.jaldavia.mobile.ui.me.setting.activity

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.file.IFileCore
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager
import java.io.File

class FeedbackVM : BaseViewModel<BaseRepository>() {
    val resultLiveData = MutableLiveData<Any>()

    fun collectLogs() {
        val appSvr = SC.get(IAppSvr::class.java)
        appSvr.logCollector.collect(true)
    }

    /**
     * Read from the user profile on every access, so it gives the uid current at that moment
     * rather than one captured when the view model was built.
     */
    val userId: Long
        get() = SC.get(IUserService::class.java).profile.getUserInfo().uid

    fun submitFeedback(
        content: String,
        phone: String,
        email: String,
        img1: String,
        img2: String,
        log: String,
        type: Int,
        userNo: String
    ) {
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val url: String = NewUrl.getFeedbackUrl()
            val headers = ParamUtil.getHeaders()
            val params = ParamUtil.getDefaultParam()
            // Fields are written into the map from getDefaultParam, so a default entry with the
            // same key is overwritten by the form value.
            params["content"] = content
            params["phone"] = phone
            params["email"] = email
            params["img1"] = img1
            params["img2"] = img2
            params["log"] = log
            // The numeric type is sent as its decimal string, for example 3 becomes "3".
            params["type"] = type.toString()
            // An empty user number is sent as "0"
            if (TextUtils.isEmpty(userNo)) {
                params["userNo"] = "0"
            } else {
                params["userNo"] = userNo
            }
            apiService.postUrlAndAck(url, headers, params)
        }, resultLiveData)

    }

    fun uploadPhoto(photo: File) {
        val fileService = CoreManager.getCore(IFileCore::class.java)
        // The upload is only started here; this view model does not observe its result.
        fileService.upload(photo, 0)
    }

}
