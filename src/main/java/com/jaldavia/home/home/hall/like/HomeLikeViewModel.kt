/*
 * Loads the "like" list for the hall and publishes it through likeItems as a UiData that carries
 * either data or an error message. loadLikeInfo runs two requests with the same default
 * parameters: the liked items and the relation recommendations. If the recommendations are
 * present, they are turned into HomeRoomModel entries and put at the front of the liked list as
 * one extra item. The merged list goes to postLikeSuccess, and a thrown failure goes to
 * postLikeError.
 */
package com.jaldavia.home.home.hall.like

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.ApiClient
import com.base.http.model.BaseResponse
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.HomeLikeItem
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.jaldavia.service.api.home.bean.RoomExtraInfo

class HomeLikeViewModel: CommonViewModel() {
    val likeItems = MutableLiveData<UiData<List<HomeLikeItem>>>()
    val micInfos = MutableLiveData<List<RoomExtraInfo>>()

    /**
     * Fetches extra room info from the global mic-state URL, using the shared default headers and
     * the caller's parameter map.
     */
    private suspend fun loadMicInfo(param: MutableMap<String, String>): BaseResponse<List<RoomExtraInfo>?>?{
        val service = ApiClient.create(HomeApiService::class.java)
        return service.getRoomExtraList(
            NewUrl.getGlobalRoomMicStateInfoUrl(),
            ParamUtil.getHeaders(),
            param
        )
    }

    private fun postLikeSuccess(list: List<HomeLikeItem>?) {
        // Assigning LiveData.value must happen on the main thread, so this depends on the success
        // callback running there.
        likeItems.value = UiData.createWithData(t = list)
    }

    //处理报错的逻辑
    private fun postLikeError(it: Throwable) {
        // The message may be null, so observers can get an error state with no text.
        likeItems.value = UiData.createWithMessage(message = it.message)
    }

    fun loadLikeInfo(){
        // The same map is passed to both requests below, so they are sent with identical
        // parameters.
        val param = ParamUtil.getDefaultParam()
        launch {
            setCallValidated {
                // Both results are nullable, which is why every check after this uses safe calls.
                val likeResult = asyncSafeCallWithNull {
                    val service = ApiClient.create(HomeApiService::class.java)
                    return@asyncSafeCallWithNull service.getHomeLikeItems(
                        NewUrl.getHomeLikeInfoUrl(),
                        ParamUtil.getHeaders(),
                        param
                    )
                }
                val recommendUser = asyncSafeCallWithNull{
                    val service = ApiClient.create(HomeApiService::class.java)
                    return@asyncSafeCallWithNull service.getRelationRecommendation(
                        ParamUtil.getHeaders(),
                        param
                    )
                }
                // Recommendations are merged only when the liked request succeeds. If only the
                // recommendation request fails, the liked list passes through unchanged.
                if (likeResult?.isSuccess() == true) {
                    // A null list becomes an empty mutable copy, so the recommendation item can
                    // still be added alone.
                    val localList = likeResult.data?.toMutableList() ?: arrayListOf()
                    if (recommendUser?.isSuccess() == true
                        && recommendUser.data?.recommendations?.isNotEmpty() == true) {
                        val localUserList = recommendUser.data?.recommendations
                        val newData = localUserList?.map {
                            HomeRoomModel(
                                roomId = it.roomId,
                                uid = it.uid,
                                nick = it.user?.nick,
                                avatar = it.user?.avatar
                            )
                        }
                        // All recommended rooms go into one item at index 0. For example, 3 liked
                        // items plus 5 recommendations give 4 items, and the first holds 5 rooms.
                        val newItem = HomeLikeItem(1,newData?.toMutableList(),false)
                        localList.add(0,newItem)
                        likeResult.data = localList
                    }
                }
                // This is the block's result. It is null when the liked request failed or returned
                // no data.
                likeResult?.data
            }
            setOnSuccess {
                postLikeSuccess(it)
            }
            setOnError {
                postLikeError(it)
            }
        }
    }

}
