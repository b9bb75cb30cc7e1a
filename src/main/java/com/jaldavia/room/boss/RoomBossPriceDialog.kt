/*
 * Bottom-anchored dialog where the user picks audio or video mode and then takes the boss seat at
 * a price passed in through its arguments. The price is shown in the tip text. On confirm, the
 * dialog asks for the runtime permissions that match the chosen mode. Only once every permission
 * is granted does it call the boss controller's takeBossSeat with the price and a mode flag,
 * dismiss itself and start DaemonService. Any value posted on the "ROOM_BOSS_PRICE_CLOSE" bus
 * channel closes the dialog from outside.
 */
package com.jaldavia.room.boss

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.app.R as AppR
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.DaemonService
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentBossPriceBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils

class RoomBossPriceDialog : BaseDialogFragment() {

    private lateinit var binding: RoomDialogFragmentBossPriceBinding

    /**
     * Stays 0 when there are no arguments or the "boss_price" key is missing, and that 0 is then
     * sent to takeBossSeat.
     */
    private var bossPrice: Long = 0L

    /**
     * Video starts selected, so confirming without tapping either mode button goes down the video
     * path.
     */
    private var videoMode = true

    override fun isSetWindow() = true
    override fun getContentView(): View {
        binding = RoomDialogFragmentBossPriceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getHeight() = ResUtils.getDimen(R.dimen.room_boss_price_dialog_height)
    override fun getGravity() = Gravity.BOTTOM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            bossPrice = it.getLong("boss_price", 0L)
            val isVideo = it.getBoolean("is_video", false)
            // The video option is shown only when "is_video" is true. This does not reset
            // videoMode.
            binding.videoContainer.vg(isVideo)
            // The "xxx" placeholder is swapped for the price, so a boss_price of 500 shows 500 in
            // its place. With no arguments, the layout's own text stays.
            binding.tvPriceTip.text = ResUtils.getText(R.string.room_boss_price_tip)
                .replace("xxx", bossPrice.toString())
        }
        // Tied to this fragment's lifecycle, so events are only handled while it is active. The
        // event's value is ignored.
        LiveDataBus.with<Any>("ROOM_BOSS_PRICE_CLOSE").observe(this) { onCloseEvent(it) }
    }

    override fun setListener() {
        super.setListener()
        binding.btnRule.setOnClickListener { onRuleClick(it) }
        binding.btnAudio.setOnClickListener { selectAudio(it) }
        binding.btnVideo.setOnClickListener { selectVideo(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    // Runs the action once all permissions are granted; when they are permanently denied,
    // offers to open the permission settings instead.
    private fun askPermissions(list: List<String>, action: BaseAction) {
        XXPermissions.with(this).permission(list).request(object : OnPermissionCallback {
            // Only a permanent denial gets the settings prompt. An ordinary denial does nothing,
            // so the user can tap confirm again to be asked again.
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) {
                    try {
                        val baseDialog = BaseDialog(
                            activity,
                            BaseApp.getContext().resources.getString(AppR.string.permission_denied_tip),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onCancel() {}

                                override fun onOk() {
                                    XXPermissions.startPermissionActivity(this@RoomBossPriceDialog, permissions)
                                }
                            }
                        )
                        baseDialog.setOkText(BaseApp.getContext().resources.getString(AppR.string.permission_go_setting))
                        baseDialog.setCancelText(BaseApp.getContext().resources.getString(AppR.string.permission_cancel))
                        baseDialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant, such as camera allowed but microphone refused, does not run the
                // action.
                if (all) {
                    action.call()
                }
            }
        })
    }

    private fun onRuleClick(view: View) {
        // Opens the rule page at the configured height. The dimension is truncated to whole
        // pixels.
        CoreUtils.send(
            CommonAction.OnShowGameView(
                WebUrl.getBossRuleUrl(),
                BaseApp.gContext.resources.getDimension(R.dimen.room_boss_rule_height).toInt()
            )
        )
    }

    private fun selectAudio(view: View) {
        // Only videoMode affects confirmation. The icon and colour swaps just highlight the chosen
        // option.
        videoMode = false
        binding.ivAudioCheck.setImageResource(R.drawable.room_boss_mode_selected)
        binding.ivVideoCheck.setImageResource(R.drawable.room_boss_mode_unselected)
        binding.tvAudio.setTextColor(Color.parseColor("#FBEBB9"))
        binding.tvVideo.setTextColor(Color.parseColor("#8B6D44"))
    }

    private fun selectVideo(view: View) {
        videoMode = true
        binding.ivAudioCheck.setImageResource(R.drawable.room_boss_mode_unselected)
        binding.ivVideoCheck.setImageResource(R.drawable.room_boss_mode_selected)
        binding.tvAudio.setTextColor(Color.parseColor("#8B6D44"))
        binding.tvVideo.setTextColor(Color.parseColor("#FBEBB9"))
    }

    private fun onConfirmClick(view: View) {
        // Video needs both camera and microphone, while audio needs only the microphone.
        if (videoMode) {
            askPermissions(
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
            ) { confirmVideoPrice() }
        } else {
            askPermissions(listOf(Manifest.permission.RECORD_AUDIO)) { confirmAudioPrice() }
        }
        // Runs as soon as the permission request starts, so it logs the tap whether or not
        // permission is granted.
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 0x000074)
    }

    private fun confirmVideoPrice() {
        // Mode flag 1 is used here for video, and confirmAudioPrice passes 0.
        SC.get(IRoomService::class.java).roomBasicMgr.bossCtrl.takeBossSeat(bossPrice, 1)
        dismissAllowingStateLoss()
        // Started with the application context after dismissal, so it does not rely on the
        // dismissed fragment.
        DaemonService.start(BaseApp.gContext)
    }

    private fun confirmAudioPrice() {
        SC.get(IRoomService::class.java).roomBasicMgr.bossCtrl.takeBossSeat(bossPrice, 0)
        dismissAllowingStateLoss()
        DaemonService.start(BaseApp.gContext)
    }

    private fun onCloseEvent(event: Any) {
        dismissAllowingStateLoss()
    }

}
