/*
 * Loads one page of boss invite records for UserBossRecordActivity.
 */
package com.jaldavia.user.money.boss

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.service.api.room.bean.RoomBossInviteInfo
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class UserBossVM : BaseViewModel<BaseRepository>() {


    val records = MutableLiveData<RoomBossInviteInfo>()

    /**
     * Adds the paging cursor under the key "value" to the default parameters. It then hands the
     * API call and the records LiveData, which the activity observes, to launchWithLiveData.
     */
    fun queryBossRecord(value: String) {
        val map = ParamUtil.getDefaultParam()!!
        map["value"] = value
        mRepository.launchWithLiveData({
            val apiSvr = AC.create(
                UserApiService::class.java
            )
            apiSvr.getRoomBossInviteInfo(NewUrl.getBossRecordUrl(), ParamUtil.getHeaders(), map)
        }, records)
    }
}
