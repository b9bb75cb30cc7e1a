/*
 * Requests a user's live record by adding dateType and queryUid to the default parameters and
 * posting them to postLiveRecord. The repository publishes the result into one of two LiveData
 * fields. Both loaders send identical requests and differ only in which LiveData receives the
 * reply.
 */
package com.jaldavia.user.record

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.UserLiveData
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class UserRecordVM : BaseViewModel<BaseRepository>() {

    /**
     * The private setter means only this view model can swap the instance, so observers stay
     * attached to the same LiveData.
     */
    var dayRecordData = MutableLiveData<UserLiveData>()
        private set
    fun loadRecord(type: Int, uid: String){
        val map = ParamUtil.getDefaultParam()
        // The Int is sent as text, so a type of 2 becomes "2".
        map["dateType"] = type.toString()
        map["queryUid"] = uid
        mRepository.launchWithLiveData({
            AC.create(UserApiService::class.java).postLiveRecord(
                ParamUtil.getHeaders(), map)
        },dayRecordData)
    }

    var weekRecordData = MutableLiveData<UserLiveData>()
        private set
    fun loadWeekRecord(type: Int, uid: String){
        val map = ParamUtil.getDefaultParam()
        map["dateType"] = type.toString()
        map["queryUid"] = uid
        mRepository.launchWithLiveData({
            AC.create(UserApiService::class.java)
                .postLiveRecord(ParamUtil.getHeaders(), map)
        },weekRecordData)
    }
}
