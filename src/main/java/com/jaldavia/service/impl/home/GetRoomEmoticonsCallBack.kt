/*
 * Stores the room emoticon from a successful reply in the room service's face controller. Failed
 * replies and request errors are only logged, and a null reply is ignored.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import android.text.TextUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.home.bean.RoomEmoticon
import com.jaldavia.service.api.room.IRoomService
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class GetRoomEmoticonsCallBack : RetrofitManager.MyCallBack<ServiceResult<RoomEmoticon?>>() {
    override fun onError(e: Exception) {
        e.printStackTrace()
        L.g(TAG, "getRoomEmoticons onError: ", e)
    }

    override fun onResponse(sr: ServiceResult<RoomEmoticon?>?) {
        sr?.run {
            if (isSuccess) {
                val emoticon = data
                // TextUtils.isEmpty treats null and an empty string alike, so an emoticon without
                // a resource string never reaches setRoomEmoticon.
                if (emoticon != null && !TextUtils.isEmpty(emoticon.resource)) {
                    SC.getSvc(IRoomService::class.java).roomBasicMgr.getFaceCtrl2().setRoomEmoticon(emoticon)
                }
            } else {
                L.m(TAG, "getRoomEmoticons failed errorCode: $code, msg: $message")
            }
        }
    }
}
