/*
 * Shows a dialog at the top of the screen, full width, announcing that an anchor has started a
 * broadcast, with the avatar and nickname from the notice. onCreate inflates the binding, then
 * sets up the window, binds the content (which also reports a display stat) and attaches the click
 * listeners; bindContent and setClickListeners rely on the binding that onCreate sets. A tap on
 * the content reports a click stat and enters the notice's room, and the action layout only closes
 * the dialog.
 */
package com.jaldavia.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.app.databinding.NotificationStartLiveBinding
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.bean.AnchorNoticeRoute
import com.jaldavia.service.api.home.bean.ConnectDTO
import com.jaldavia.service.api.home.bean.ConnectData
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import java.util.HashMap

class NotificationStartLiveDialog(context: Context, private var notice: ConnectDTO<ConnectData<AnchorNoticeRoute>>) : AppCompatDialog(context) {

    private lateinit var mBinding: NotificationStartLiveBinding

    /**
     * The click stat is sent before navigating. The ticket carries the room id and an enter_scene
     * extra; a room type equal to RoomConstants.startLevel enters the live room, and any other
     * value enters the audio room. The dialog closes in both cases.
     */
    private fun onEnterRoomClick(view: View) {
        StatHelper.reportTrafficExposureClick(10, "开播通知进入",
                2, notice.custom.data.roomId.toString(), 0L)

        val roomTicket = RoomTicket()
        roomTicket.roomId = notice.custom.data.roomId
        val extras: HashMap<String, Any> = HashMap()
        extras["enter_scene"] = "开播通知"
        roomTicket.bundleParams = extras
        if (notice.custom.data.roomType == RoomConstants.startLevel) {
            SC.get(IRoomModulesSvr::class.java).enterLiveRoom(context, roomTicket)
        } else {
            SC.get(IRoomModulesSvr::class.java).enterAudioRoom(context, roomTicket)
        }
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The dialog is pinned to the top, full width and as tall as its content, and the transparent
     * background leaves only the content visible.
     */
    private fun configureWindow() {
        window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.TOP
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Uses the lateinit binding, so a call before onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun bindContent() {
        //高度加上状态栏高度
        var h = context.resources.getDimensionPixelSize(R.dimen.c) + StatusBarCompat.getStatusBarHeight(context)
        val params = FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, h)
        // The same dimen b margin goes on the left and right, with none on the top or bottom.
        val margin = context.resources.getDimensionPixelSize(R.dimen.b)
        params.setMargins(margin, 0, margin, 0)
        mBinding.root.layoutParams = params

        val avatar = notice.custom.data.avatar
        ImageLoadUtils.loadDefaultImage(context, avatar, mBinding.avatarImage)
        mBinding.subtitleView.text = notice.custom.data.nick
        //流量日志
        StatHelper.reportTrafficExposureClick(9, "开播通知展示",
                1, notice.custom.data.roomId.toString(), 0L)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = NotificationStartLiveBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        configureWindow()
        bindContent()
        setClickListeners()
    }

    /**
     * Uses the binding from onCreate, so it is valid only after that has run.
     */
    fun setClickListeners() {
        mBinding.contentLayout.setOnClickListener {
            onEnterRoomClick(it)
        }
        mBinding.actionLayout.setOnClickListener {
            onCloseClick(it)
        }
    }
}
