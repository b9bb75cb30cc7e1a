/*
 * Forwards a successful list of home tabs as HomeEvent.OnGetTagListSuccess. The event is tagged
 * with the tagType given at construction, so listeners can tell which tag request the list
 * answers.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryTagDataCallback(
    private val tagType: Int
) : RetrofitManager.MyCallBack<ServiceResult<MutableList<HomeTabBean>>>() {

    override fun onError(e: Exception) {
        L.warn(HomeMgr.getTag(), "queryInterestedData error: ${e.message}")
    }

    override fun onResponse(sr: ServiceResult<MutableList<HomeTabBean>>?) {
        // Success needs a non-null result, a success flag and non-null data. An empty list still
        // counts as success and is sent.
        if (sr != null && sr.isSuccess && sr.data != null) {
            CoreUtils.send(HomeEvent.OnGetTagListSuccess(tagType, sr.data))
        } else {
            L.info(HomeMgr.getTag(),
                "queryInterestedData failed: ${sr!!.code} , ${sr.errorMessage}"
            )
        }
    }

}
