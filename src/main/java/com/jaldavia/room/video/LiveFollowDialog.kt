/*
 * A dialog anchored to the bottom of the screen that shows the current room's avatar and nickname,
 * read from the room session. Tapping the name text follows the room's uid, logs an attention
 * event and closes the dialog.
 */
package com.jaldavia.room.video

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLiveFollowBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogAttentionAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.util.JsonParserUtil

class LiveFollowDialog(context: Context) : AppCompatDialog(context) {

    private lateinit var binding: RoomDialogLiveFollowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // These settings run before setContentView. They set bottom gravity, a width from
        // R.dimen.o0 (a float truncated by toInt) and a wrap-content height, and they make the
        // window background transparent.
        window?.let {ww ->
            ww.attributes =
                ww.attributes.apply {
                    gravity = Gravity.BOTTOM
                    width = BaseApp.gContext.resources.getDimension(R.dimen.o0).toInt()
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            val color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            ww.setBackgroundDrawable(ColorDrawable(color))
        }

        binding = RoomDialogLiveFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // After the content is set, the width is recomputed from the same dimension with
        // getDimensionPixelSize. The height is replaced with R.dimen.j1, overriding the
        // WRAP_CONTENT set earlier.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.o0)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.j1)
        // The room info is read only once, at creation, so the avatar and name do not follow later
        // room changes while the dialog stays open.
        val info = SC.get(IRoomService::class.java).roomSession.roomInfo
        ImageLoadUtils.loadDefaultImage(context, info.avatar, binding.avatarView)
        binding.infoText.text = info.nick
        // The listener sits on nameText, not on the avatar, and receives this dialog so the
        // handler can dismiss it.
        binding.nameText.setOnClickListener {
            onAttentionClick(info,this,it)
        }

    }

    private fun onAttentionClick(info: RoomInfo, dialog: LiveFollowDialog, view: View) {
        // When CommonConstant.isEnabled() returns false, a click does nothing: there is no follow,
        // no log, and the dialog stays open.
        if (!CommonConstant.isEnabled()) return
        SC.get(IUserService::class.java).mgr.follow(info.uid, info.nick)
        // The log payload is built from the room's userNo and uid plus fixed values, then
        // serialized to JSON.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("200000", JsonParserUtil.toJson(
            LogAttentionAction("12",info.userNo,info.uid, -1, 1,6)))
        // The dismiss is reached only after both the follow and the log calls.
        dialog.dismiss()
    }

}
