/*
 * Loads the titles of a user and publishes them, or an error message, through a LiveData wrapped
 * in UiData. loadUserTitles starts one request through quickLaunch and sets three blocks in order:
 * the request, the success handler and the error handler.
 */
package com.jaldavia.user.main.title

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.title.QueryTitlesRsp
import com.base.core.title.Title
import com.base.http.api.ApiClient
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.medal.data.api.MedalApiService

class UserTitleViewModel : CommonViewModel(){

    /**
     * Holds the title list when the request succeeds, or only the error message when it fails.
     */
    val titles = MutableLiveData<UiData<List<Title>>>()

    fun loadUserTitles(uid: Long) {
        launchUserTitles(uid, this)
    }

    private fun launchUserTitles(
        uid: Long,
        model: UserTitleViewModel
    ) = quickLaunch {
        setCallValidated {
        // The "toUid" entry selects whose titles are queried.
        val param = ParamUtil.getDefaultParam()!!
        param.put("toUid", "$uid")
        return@setCallValidated ApiClient.getService(MedalApiService::class.java)
                .queryOwnTitles(ParamUtil.getHeaders(), param)
        }
        setOnSuccess {
            (it.data as QueryTitlesRsp).let { data ->
                model.titles.value = UiData.createWithData(t = data.titleVos)
            }
        }
        setOnError {
            model.titles.value = UiData.createWithMessage(message = it.message)
        }
    }

}
