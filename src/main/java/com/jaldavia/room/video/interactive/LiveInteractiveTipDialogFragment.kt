/*
 * Shows a centered dialog, sized from dimension resources, whose text reports the distance given
 * to the constructor. getContentView creates the binding and onDestroyView drops it, so the views
 * are reachable only between those two calls. One button just closes the dialog. The other first
 * sends OnShowGiftView with the current room's uid, then closes it.
 */
package com.jaldavia.room.video.interactive

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentLiveInteractiveTipBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils

class LiveInteractiveTipDialogFragment(private val mDistance: Int = 0) : BaseDialogFragment() {

    private var _binding: RoomDialogFragmentLiveInteractiveTipBinding? = null
    /**
     * Non-null only from getContentView until onDestroyView; the !! throws if a listener or
     * setView touches it outside that span.
     */
    private val binding get() = _binding!!

    override fun getContentView(): View {
        _binding = RoomDialogFragmentLiveInteractiveTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.getResources().getDimension(R.dimen.room_interactive_tip_dialog_height).toInt()
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.getResources().getDimension(R.dimen.room_interactive_dialog_width).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setListener() {
        binding.textView2.setOnClickListener { dismissAllowingStateLoss() }
        binding.textView3.setOnClickListener {
            // The uid is looked up when the button is tapped, not when the dialog opens.
            CoreUtils.send(RoomAction.OnShowGiftView(SC.get(IRoomService::class.java).roomSession.getRoomInfo().uid))
            dismissAllowingStateLoss()
        }
    }

    override fun setView() {
        // Restored by the fragment manager without its distance: close.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        // The distance fills the resource's format placeholder, so a dialog created with no
        // argument shows 0.
        binding.textView1.text = String.format(ResUtils.getText(R.string.room_interactive_tip_distance), mDistance)
    }

}
