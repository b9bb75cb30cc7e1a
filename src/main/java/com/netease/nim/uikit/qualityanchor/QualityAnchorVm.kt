/*
 * Fetches the recommended-anchor list one page at a time and publishes every phase through
 * recommendRoomLiveData. Each call first posts a Refresh or LoadMore status and then sends the
 * request. On success it posts the data with the matching finish status and advances pageNum. On
 * error it posts the matching failed status.
 */
package com.netease.nim.uikit.qualityanchor

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.room.bean.RecommendRoomBanner

class QualityAnchorVm : CommonViewModel(){

    //推荐房列表
    val recommendRoomLiveData = MutableLiveData<UiData<List<RecommendRoomBanner>>>()
    /**
     * Next page to request, starting at 1. A refresh resets it, and it only goes up on success, so
     * a failed load-more asks for the same page again.
     */
    private var pageNum = 1
    fun loadRoomList(loadMore: Boolean) {
        if (!loadMore) {
            pageNum = 1
        }
        // Posted before the request, so the observer can turn off the other paging gesture while
        // this one runs.
        recommendRoomLiveData.value =
            if (loadMore) UiData.createLoadMore() else UiData.createRefresh()
        val params = ParamUtil.getDefaultParam().apply {
            put("pageNum", "$pageNum")
            // Fixed at 10, which matches the activity's short-page check for the last page.
            put("pageSize", "10")
        }
        quickLaunch {
            setCallValidated {
                RequestKtx.createApiService<HomeApiService>()
                    .getRecommendExcellentAnchors(
                        ParamUtil.getHeaders(),
                        params
                    )!!
            }
            setOnSuccess {
                // Incremented before posting, so any load-more started by the observer requests
                // the following page.
                pageNum++
                recommendRoomLiveData.value = UiData(
                    it.data,
                    if (loadMore) LoadStatus.LoadMoreFinish else LoadStatus.RefreshFinish
                )
            }
            setOnError {
                recommendRoomLiveData.value =
                    UiData.createWithStatus(if (loadMore) LoadStatus.LoadMoreFailed else LoadStatus.RefreshFailed)
            }
        }
    }
}
