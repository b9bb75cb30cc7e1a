/*
 * Bottom-anchored dialog fragment that shares a room link to WhatsApp. getContentView creates the
 * binding, setListener wires the share row, and onDestroyView clears it. binding() may only be
 * called between those points, or the !! throws. The room id lives only in the constructor
 * argument, not in saved state.
 */
package com.jaldavia.room.audio.function

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.share.CommonShare
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentShareBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseDialogFragment

/**
 * Because rid has a default, Kotlin also emits the no-argument constructor used when the fragment
 * manager recreates the fragment, which yields rid 0.
 */
class RoomShareDialog(private val rid: Long = 0L) : BaseDialogFragment() {

    private var binding: RoomDialogFragmentShareBinding? = null

    override fun getContentView(): View {
        binding = RoomDialogFragmentShareBinding.inflate(layoutInflater)
        return binding().root
    }

    override fun setListener() {
        // Restored by the fragment manager without its room id: close.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        binding().thirdLayout.setOnClickListener { shareToWhatsApp(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun binding() = binding!!

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.shareDialogHeight).toInt()
    }

    fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        // Set before super.onStart, which is where DialogFragment shows the dialog, so the
        // animation is in place for the first appearance.
        dialog?.getWindow()?.setWindowAnimations(R.style.dialogAnimation)
        super.onStart()
    }

    private fun shareToWhatsApp(view: View){
        if(CommonShare.isAppInstalled(BaseApp.gContext, "com.whatsapp")){
            // For rid 42 this builds the share room URL + "?uid=42&region=" + the current room's
            // region.
            CommonShare.shareText(BaseApp.gContext, "com.whatsapp", WebUrl.getShareRoomUrl()+"?uid=${rid}&region="+SC.get(IRoomService::class.java).getRoomSession().getRoomInfo().region)
        }
        // Runs whether or not WhatsApp is installed; without it, the tap just closes the dialog
        // and nothing is shared.
        dismiss()
    }

}
