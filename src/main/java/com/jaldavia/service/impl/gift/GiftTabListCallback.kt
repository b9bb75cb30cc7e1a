/*
 * Feeds the tab-list reply to two places on every response. The optional LiveData is posted for
 * observers, and the manager's gift session tab list for tabKey is cleared and then refilled.
 */
package com.jaldavia.service.impl.gift

import androidx.lifecycle.MutableLiveData
import com.jaldavia.service.api.gift.bean.GiftTabData
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils

/**
 * 礼物标签列表
 */
class GiftTabListCallback(data: MutableLiveData<List<GiftTabData>?>?, manager: GiftManager, tabKey: Int) : RetrofitManager.MyCallBack<ServiceResult<List<GiftTabData>>>() {

    private val data: MutableLiveData<List<GiftTabData>?>? = data

    private val manager: GiftManager = manager

    private val tabKey: Int = tabKey

    override fun onError(e: Exception) {
        data?.postValue(null)
    }

    override fun onResponse(result: ServiceResult<List<GiftTabData>>?) {
        data?.postValue(result?.data)

        // Clearing first means a null or empty result leaves the stored tab list empty rather than
        // keeping the earlier entries.
        manager.giftSession.getGiftTabs(tabKey)?.clear()
        if (result != null && !ListUtils.isEmpty(result.data)) {
            manager.giftSession.getGiftTabs(tabKey)?.addAll(result.data)
        }
    }
}
