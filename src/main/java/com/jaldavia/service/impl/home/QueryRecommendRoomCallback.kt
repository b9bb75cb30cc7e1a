/*
 * Handles the reply to a recommended-room query. Every outcome is logged as an AppSplashRoom event
 * under the same event id: a success, a failed result or a thrown error. Only a successful result
 * is passed on. On success the room data gets entry parameters attached and is then broadcast as
 * RoomEvent.OnGetRoomTypeSuccess, so listeners read extraParams from that same data object. When
 * the params map given at construction is null, a fresh map with a single enter_scene entry takes
 * its place.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.AppSplashRoom
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomTypeInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryRecommendRoomCallback(
    private val params: HashMap<String, Any>?
) : RetrofitManager.MyCallBack<ServiceResult<RoomTypeInfo>>() {

    override fun onError(e: Exception) {
        L.error(HomeMgr.getTag(), "onError: ", e)
        // The failure event carries a 0 status and a 0 room id. A null or empty exception message
        // is logged as "timeout", so the logged reason is never blank.
        SC.getService(
            IAppSvr::class.java
        ).logCtrl
            .tryLogEvents(
                "200000",
                JsonParserUtil.toJson(
                    AppSplashRoom(
                        "6", 0, 0,
                        if (e.message.isNullOrEmpty()) "timeout" else e.message!!
                    )
                )
            )
    }

    override fun onResponse(result: ServiceResult<RoomTypeInfo>) {
        if (result.isSuccess) {
            SC.getService(
                IAppSvr::class.java
            ).logCtrl
                .tryLogEvents(
                    "200000",
                    JsonParserUtil.toJson(AppSplashRoom("6", 1, result.data.roomId, ""))
                )
            // Caller-supplied params are used as they are and are not merged with the default
            // enter_scene entry.
            val extParams = params ?: HashMap<String, Any>().apply {
                put("enter_scene", "新用户自动进房")
            }
            result.data.apply {
                extraParams = extParams
            }
            // extraParams has to be set before this send, because listeners receive the same data
            // object.
            CoreUtils.send(RoomEvent.OnGetRoomTypeSuccess(result.data))
            L.debug(HomeMgr.getTag(), "result")
        } else {
            SC.getService(
                IAppSvr::class.java
            ).logCtrl
                .tryLogEvents(
                    "200000",
                    JsonParserUtil.toJson(AppSplashRoom("6", 0, 0, result.errorMessage))
                )
            L.warn(HomeMgr.getTag(), "onResponse: ${result.errorMessage}")
        }
    }

}
