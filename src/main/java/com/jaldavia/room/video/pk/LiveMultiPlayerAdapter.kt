/*
 * Binds each seat of a multi-player video grid to a video view. Every bind clears the holder's
 * frame and makes it visible. A seat with a positive uid is wired to the local camera when that
 * uid matches the signed-in user; otherwise that user's remote audio and video are unmuted and
 * rendered. Seats with uid 0 or below keep an empty visible frame.
 */
package com.jaldavia.room.video.pk

import android.view.View
import android.widget.FrameLayout
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.bean.LiveMulti
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveMultiPlayerAdapter protected constructor() : BaseQuickAdapter<LiveMulti, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, multi: LiveMulti?) {
        if (multi == null) return
        val frame = helper.getView<FrameLayout>(R.id.view_stub)
        // Recycled holders may still hold an earlier seat's video surface, so it is removed before
        // a new one is attached.
        frame.removeAllViews()
        frame.visibility = View.VISIBLE
        if (multi.uid > 0) {
            //自己显示本地画面，其他人显示远端画面
            val userInfo = SC.get(IUserService::class.java).getProfile().getUserInfo()
            val uid = userInfo.uid
            if (uid == multi.uid) {
                SC.get(ILiveService::class.java).setupLocalVideo(frame, multi.uid.toInt())
            } else {
                SC.get(ILiveService::class.java).muteRemoteAudioStream(multi.uid, false);
                SC.get(ILiveService::class.java).muteRemoteVideoStream(multi.uid.toInt(), false);
                SC.get(ILiveService::class.java).setupRemoteVideo(frame, multi.uid.toInt(), true)
            }
        }
    }
}
