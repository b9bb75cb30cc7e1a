/*
 * Shows a full-width sheet at the bottom of the screen with two tap targets: opening a room at
 * RoomConstants.maxLevel, or the anchor-application path. Each handler first logs an event through
 * the IAppSvr log controller. It then asks for navigation by posting CommonAction events with
 * CoreUtils.send instead of starting screens itself, and finally dismisses the sheet. When the
 * room session says the user is already in a room, OnLeaveRoom is sent before OnOpenRoom, so the
 * leave is dispatched first. Users without anchor certification get a follow-up BaseDialog instead
 * of an immediate room opening.
 */
package com.jaldavia.home

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeDialogRoomSelectBinding
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil

class HomeRoomDialog(context: Context) : AppCompatDialog(context) {
    private lateinit var binding: HomeDialogRoomSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set Dialog window properties
        window?.apply {
            // Reassigning attributes hands the edited gravity and size back to the window, so the
            // dialog spans the screen width, sizes to its content and sits at the bottom edge.
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Set transparent background
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Inflate binding
        binding = HomeDialogRoomSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title opens a room directly; the subtitle goes through the certification check in
        // onAnchorApplyClicked.
        binding.titleText.setOnClickListener { onOpenRoomClicked(it) }
        binding.subtitleText.setOnClickListener { onAnchorApplyClicked(it) }
    }


    /**
     * Click to open room
     */
    private fun onOpenRoomClicked(view: View) {
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002", JsonParserUtil.toJson(BaseLogAction("11"))
        )
        if (SC.getService(IRoomService::class.java).roomSession.roomEnterInfo.isEnterRoom) {
            CoreUtils.send(CommonAction.OnLeaveRoom())
        }
        // Uses maxLevel, whereas the anchor path opens with startLevel through sendOpenRoom.
        CoreUtils.send(CommonAction.OnOpenRoom(RoomConstants.maxLevel))
        dismiss()
    }


    /**
     * Click anchor application
     */
    private fun onAnchorApplyClicked(view: View) {
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002", JsonParserUtil.toJson(BaseLogAction("12"))
        )
        // Check if already an anchor
        if (SC.getService(IUserService::class.java).profile.userInfo.isHasAnchorCertified) {
            if (SC.getService(IRoomService::class.java).roomSession.roomEnterInfo.isEnterRoom) {
                CoreUtils.send(CommonAction.OnLeaveRoom())
            }
            sendOpenRoom()
        } else {
            val context = getContext()
            // Both placeholder spellings, xxx and XXX, are replaced with the user's videoTicket
            // value, so the message is filled whichever casing the string resource uses.
            val message = ResUtils.getText(R.string.S)
                .replace(
                    "xxx",
                    SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString()
                )
                .replace(
                    "XXX",
                    SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString()
                )
            
            val dialogClickListener: BaseDialog.OnDialogClickListener = object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                    // Cancel still opens a room at startLevel, but unlike the certified branch it
                    // sends no OnLeaveRoom first.
                    sendOpenRoom()
                }
                
                override fun onOk() {
                    // OK opens the anchor application page in the in-app web view and logs under a
                    // different event id than the clicks in this dialog.
                    CommonWebViewActivity.start(getContext(), WebUrl.getAnchorApplyUrl())
                    SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(
                        BaseLogAction("131")
                    ))
                }
            }

            val dialog = BaseDialog(context, message, dialogClickListener)
            
            val cancelText = ResUtils.getText(R.string.P0)
                .replace(
                    "xxx",
                    SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString()
                )
            dialog.setCancelText(cancelText)
            dialog.setOkText(ResUtils.getText(R.string.R))
            dialog.show()
        }
        // Runs in both branches, so this sheet closes right after the follow-up dialog has been
        // shown.
        dismiss()
    }

    /**
     * Send open room event
     */
    private fun sendOpenRoom() {
        CoreUtils.send(CommonAction.OnOpenRoom(RoomConstants.startLevel))
    }
}
