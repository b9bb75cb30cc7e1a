package com.netease.nim.uikit.newstreamer

import androidx.lifecycle.MutableLiveData
import com.base.core.BaseApp
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.CheckUserLiveState
import com.jaldavia.service.api.home.bean.NewStreamGuildStateRule
import com.jaldavia.service.api.home.bean.NewStreamUserNoticeRsp
import com.dalvenix.core.util.Config
import kotlinx.coroutines.Job

class NewStreamViewModel : CommonViewModel() {

    private var checkStateJon: Job? = null

    val userListLiveData = MutableLiveData<UiData<NewStreamUserNoticeRsp>>()

    val ruleLiveData = MutableLiveData<NewStreamGuildStateRule?>()

    val checkLiveStateLiveData = MutableLiveData<CheckUserLiveState?>()

    // Paging cursor for the user notice list; reset to 0 on refresh
    private var lastMessageId: Long = -1L

    fun cleanReadCount() {
        Config.getInstance(BaseApp.gContext).setLong("new_stream_unread_count", 0L);
    }

    fun loadUserList(loadMore: Boolean) {
        if (!loadMore) {
            lastMessageId = 0
        }

        userListLiveData.value =
            if (loadMore) UiData.createLoadMore() else UiData.createRefresh()
        val params = ParamUtil.getDefaultParam()
        params["lastMessageId"] = lastMessageId.toString()
        quickLaunch {
            onComplete {
                userListLiveData.value =
                    if (loadMore) UiData.createWithStatus(LoadStatus.LoadMore) else UiData.createWithStatus(
                        LoadStatus.Refresh
                    )
            }
            setCallValidated {
                AC.create(HomeApiService::class.java)
                    .getLastNewOpenNotice(ParamUtil.getHeaders(), params)!!
            }
            onSuccess {
                lastMessageId = it.data!!.lastMessageId
                val bizListData = UiData(
                    it.data,
                    if (loadMore) LoadStatus.LoadMoreFinish else LoadStatus.RefreshFinish
                )
                userListLiveData.value = bizListData
            }
            onError {
                userListLiveData.value =
                    if (loadMore) UiData.createWithStatus(LoadStatus.LoadMoreFailed) else UiData.createWithStatus(
                        LoadStatus.RefreshFailed
                    )
            }
        }

    }

    fun queryRule() {
        if(ruleLiveData.value == null){
            quickLaunch(ruleLiveData) {
                setCallValidated {
                    AC.create(HomeApiService::class.java)
                        .getGuildStatRule(ParamUtil.getHeaders(), ParamUtil.getDefaultParam())!!
                }
            }
        }else{
            ruleLiveData.value = ruleLiveData.value
        }
       
    }

    fun queryUserLiveState(uid: Long) {
        checkStateJon?.cancel()
        checkStateJon = quickLaunch(checkLiveStateLiveData) {
            setCallValidated {
                val params = ParamUtil.getDefaultParam()
                params["toUid"] = uid.toString()
                AC.create(HomeApiService::class.java)
                    .checkOpeningRoom(ParamUtil.getHeaders(), params)!!
            }
        }
    }

    companion object{
        fun addUnreadCount():Long{
            val unRead = Config.getInstance(BaseApp.gContext).getLong("new_stream_unread_count", 0L);
            Config.getInstance(BaseApp.gContext).setLong("new_stream_unread_count", unRead + 1);
            return unRead +1
        }

        fun unReadCount():Long{
            return Config.getInstance(BaseApp.gContext).getLong("new_stream_unread_count", 0L);
        }
    }
}
