/*
 * Shows a bottom dialog inviting the user into a recommended room, with a countdown appended to
 * the enter button's text. A main-looper Handler reposts the same Runnable every second to update
 * the count, and the dialog is dismissed when the count runs out. dismissSafely and
 * onDetachedFromWindow remove pending callbacks so no tick runs after the dialog is gone. Tapping
 * enter logs a room event and opens a live room for roomType 1 or an audio room otherwise, and
 * every dismissal logs through the dismiss listener.
 */
package com.jaldavia.home

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeDialogRecommendBinding
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.home.bean.RecommendRoomInfo
import com.jaldavia.service.api.room.session.RoomTicket
import com.dalvenix.core.util.JsonParserUtil

/**
 * roomInfo may be null; the views then get null values and the enter button only closes the
 * dialog.
 */
class RecommendRoomDialog(
    context: Context,
    private val roomInfo: RecommendRoomInfo?
) : AppCompatDialog(context) {

    // Remaining countdown seconds
    private var countdown = 60

    // View binding
    private lateinit var binding: HomeDialogRecommendBinding

    // Handler and Runnable for countdown
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created in onCreate and reposted for every tick.
     */
    private var countdownRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Set dialog properties
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        
        // Set window properties
        window?.apply {
            val attributes = this.attributes
            attributes.gravity = Gravity.BOTTOM
            // getDimension is truncated to whole pixels here. The blocks below write R.dimen.E
            // again with getDimensionPixelSize and replace WRAP_CONTENT with the height from
            // R.dimen.t, both after setContentView.
            attributes.width = BaseApp.gContext.resources.getDimension(R.dimen.E).toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.attributes = attributes
            setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent))
            )
        }

        // Inflate binding
        binding = HomeDialogRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let { dialogWindow ->
            dialogWindow.attributes?.let { attrs ->
                attrs.width = context.resources.getDimensionPixelSize(R.dimen.E)
            }
        }

        window?.let { dialogWindow ->
            dialogWindow.attributes?.let { attrs ->
                attrs.height = context.resources.getDimensionPixelSize(R.dimen.t)
            }
        }


        // Set data
        ImageLoadUtils.loadAvatarSmall(context, roomInfo?.avatar, binding.ivAvatarSecond)
        if (!Constants.isAuditMode()) {
            // Hide avatar decoration in audit mode
            ImageLoadUtils.loadImageAuto(context, roomInfo?.headwearUrl, binding.ivAvatarThird)
        }
        binding.tvContent.text = roomInfo?.nick
        // Starts as the label followed by (60).
        binding.tvMore.text = ResUtils.getText(R.string.I1) + "(${countdown})"
        
        // Set click listeners
        binding.ivAvatarFourth.setOnClickListener { onCloseClicked(it) }
        binding.tvMore.setOnClickListener { onEnterRoomClicked(it) }

        // Start countdown
        countdownRunnable = Runnable { onCountdownTick() }
        // The first tick comes one second after creation.
        handler.postDelayed(countdownRunnable!!, 1000)

        // Every dismissal, whether from the countdown, the close button, the enter button or an
        // outside touch, logs the same event through logDismiss.
        setOnDismissListener { dialog -> logDismiss(dialog) }
    }

    /**
     * Close dialog
     */
    private fun onCloseClicked(view: View) {
        dismissSafely()
    }

    /**
     * Enter room
     */
    private fun onEnterRoomClicked(view: View) {
        // Dismissing before the null check means a null roomInfo still closes the dialog.
        dismissSafely()
        
        val info = roomInfo ?: return

        SC.getService(IAppSvr::class.java).logCtrl
            .tryLogEvents("100002", JsonParserUtil.toJson(
                LogRoomInfoAction(
                    "15",
                    LogRoomInfo(
                        info.roomId.toLong(),
                        if (info.roomType == 1) 2 else 1,
                        0,
                        0,
                        info.uid.toLong(),
                        -1,
                        0,
                        0,
                    )
                )
            ))

        // Enter room
        if (info.roomType == 1) {
            // Enter live room
            info.uid?.let { roomUid ->
                val roomTicket = RoomTicket().apply {
                    // Entry happens only when uid is non-null.
                    this.roomUid = roomUid.toLong()
                    this.roomId = info.roomId
                    // Only the live-room ticket sets type to 0; the audio branch leaves it unset.
                    this.type = 0
                    this.sourceType = 10000215L
                    this.bundleParams = HashMap<String, Any>().apply {
                        put("enter_scene", "房间邀请（底部弹窗）")
                    }
                }
                SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(view.context, roomTicket)
            }
        } else {
            // Enter audio room
            info.uid?.let { roomUid ->
                val roomTicket = RoomTicket().apply {
                    this.roomUid = roomUid.toLong()
                    this.roomId = info.roomId
                    this.sourceType = 10000215L
                    this.bundleParams = HashMap<String, Any>().apply {
                        put("enter_scene", "房间邀请（底部弹窗）")
                    }
                }
                SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(view.context, roomTicket)
            }
        }
    }

    /**
     * Countdown tick
     */
    private fun onCountdownTick() {
        // With countdown starting at 60, the text steps down to (0) on the sixtieth tick, and the
        // sixty-first tick reaches -1 and dismisses, so the dialog closes about 61 seconds after
        // onCreate.
        countdown--
        if (countdown == -1) {
            dismissSafely()
        } else {
            binding.tvMore.text = ResUtils.getText(R.string.I1) + "(${countdown})"
            handler.postDelayed(countdownRunnable!!, 1000)
        }
    }

    /**
     * Log dialog dismiss
     */
    private fun logDismiss(dialog: DialogInterface) {
        SC.getService(IAppSvr::class.java).logCtrl
            .tryLogEvents("100002", JsonParserUtil.toJson(
                BaseLogAction("14")
            ))
    }

    /**
     * Safely dismiss dialog (handle exceptions)
     */
    private fun dismissSafely() {
        // All pending ticks are removed before dismiss so none fires afterwards; any exception
        // from dismiss is swallowed.
        try {
            // Clear Handler callbacks
            handler.removeCallbacksAndMessages(null)
            dismiss()
        } catch (e: Exception) {
            // Ignore exceptions
        }
    }

    /**
     * Covers detachment that did not go through dismissSafely, such as cancelling by back or by
     * touching outside, so a queued tick is removed there too.
     */
    override fun onDetachedFromWindow() {
        // Clean up resources
        countdownRunnable?.let { handler.removeCallbacks(it) }
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
