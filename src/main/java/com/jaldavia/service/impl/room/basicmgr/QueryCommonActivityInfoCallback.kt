/*
 * Handles the reply to the room's common-activity query. It stores the new info in the room enter
 * info, carries over a close flag for the same activity, publishes the info to the LiveData and
 * the RoomEvent bus, and, when the switch is on, downloads the special video file.
 */
package com.jaldavia.service.impl.room.basicmgr

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.utils.FileUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.DESUtils

class QueryCommonActivityInfoCallback(private val ctrl: EntranceCtrl, private val liveData: MutableLiveData<RoomCommonActivityInfo>) :
    RetrofitManager.MyCallBack<ServiceResult<RoomCommonActivityInfo>>() {
    override fun onError(e: Exception) {
        L.error(ctrl.tag, "queryCommonActivityInfo onError: ", e)
    }

    override fun onResponse(result: ServiceResult<RoomCommonActivityInfo>) {
        L.debug(ctrl.tag, "queryCommonActivityInfo onResponse")
        if (result.isSuccess && result.data != null) {
            // A matching endTimestamp counts as the same activity, so a user's earlier close is
            // kept. An activity that was not closed takes the server value.
            if (ctrl.roomSession.getRoomEnterInfo().commonActivityInfo != null
                && ctrl.roomSession.getRoomEnterInfo().commonActivityInfo.endTimestamp == result.data.endTimestamp
                && ctrl.roomSession.getRoomEnterInfo().commonActivityInfo.isClose
            ) {
                result.data.isClose = ctrl.roomSession.getRoomEnterInfo().commonActivityInfo.isClose
            }
            ctrl.roomSession.getRoomEnterInfo().commonActivityInfo = result.data

            liveData.postValue(result.data);
            CoreUtils.send(RoomEvent.OnCommonActivityUpdate())
            if (result.data.isSwitch) {
                val specialUrl = result.data.specialUrl
                // The download starts only when the URL is non-empty and FileUtil.checkFileExit(1,
                // specialUrl) returns an empty result.
                if (!TextUtils.isEmpty(specialUrl) && TextUtils.isEmpty(
                        FileUtil.checkFileExit(
                            1,
                            specialUrl
                        )
                    )
                ) {
                    // Exceptions from decrypting or downloading are caught here, so the callback
                    // still finishes after the info has been posted.
                    try {
                        // A value starting with "http" is used as it is. Anything else is first
                        // decrypted with DESUtils.
                        val url = if (specialUrl!!.startsWith("http")) specialUrl else DESUtils.decrypt(
                            specialUrl,
                            "DES_KEY_PLACEHOLDER"
                        )
                        SC.get(IGiftService::class.java).giftManager.downloadFile(
                            url,
                            "mp4",
                            null
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }


}
