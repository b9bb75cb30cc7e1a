/*
 * Shows a centered dialog, sized from dimension resources, that offers two choices. Each choice
 * sends OnRequestLiveGuest with its own code, 2 for the first text view and 1 for the second, and
 * then closes the dialog at once without waiting for a reply.
 */
package com.jaldavia.room.video.interactive

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentLiveInteractiveTypeBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils

class LiveInteractiveTypeDialogFragment : BaseDialogFragment() {

    private var _binding: RoomDialogFragmentLiveInteractiveTypeBinding? = null
    /**
     * Valid only from getContentView until onDestroyView, which sets it back to null.
     */
    private val binding get() = _binding!!

    override fun getContentView(): View {
        _binding = RoomDialogFragmentLiveInteractiveTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.getResources().getDimension(R.dimen.room_interactive_type_dialog_height).toInt()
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
        binding.textView1.setOnClickListener {
            CoreUtils.send(RoomAction.OnRequestLiveGuest(2))
            // Allowing state loss lets the click close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        binding.textView2.setOnClickListener {
            CoreUtils.send(RoomAction.OnRequestLiveGuest(1))
            dismissAllowingStateLoss()
        }
    }

}
