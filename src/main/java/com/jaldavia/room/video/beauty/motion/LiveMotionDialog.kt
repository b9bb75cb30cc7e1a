/*
 * Shows the motion picker as a bottom dialog and applies the chosen motion through LiveBeautyVM.
 * The motion list is read on Dispatchers.IO, then handed to bindMotions through mHandler.
 * bindMotions builds the grid adapter on first use and swaps its data afterwards. A click either
 * clears the motion or applies one by path and stores that path under BEAUTY_MOTION_SAVE. A
 * separate button turns beauty off while it is held, and cancelling the dialog sends an
 * OnBeautyDialogDismiss action.
 */
package com.jaldavia.room.video.beauty.motion

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseApp
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentMotionBinding
import com.jaldavia.room.video.beauty.LiveBeautyVM
import com.jaldavia.service.api.live.LiveConstant
import com.jaldavia.service.api.live.beauty.BeautyEffectValue
import com.jaldavia.service.api.live.beauty.BeautyMotion
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.LimitClickUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveMotionDialog : MVVMBaseDialogFragment<LiveBeautyVM>() {

    private var binding: RoomDialogFragmentMotionBinding? = null
    private var adapter: LiveMotionAdapter? = null
    /**
     * Position last applied. The value -1 means nothing has been picked in this dialog yet, so the
     * first click on any item, including Close, goes through.
     */
    private var selectedPosition = -1
    private val clickLimiter = LimitClickUtils()

    override fun getContentView(): View {
        binding = RoomDialogFragmentMotionBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.room_motion_dialog_height).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setView() {
        super.setView()

        lifecycleScope.launch(Dispatchers.IO) {
            val data = mViewModel.getMotions()
            // The list is bound through mHandler rather than inside the IO coroutine, since
            // bindMotions touches the RecyclerView.
            mHandler.post {
                bindMotions(data)
            }
        }

        // Holding the button turns beauty off to compare; releasing turns it back on
        binding!!.imageView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mViewModel.updateBeauty2(false)
                MotionEvent.ACTION_UP -> mViewModel.updateBeauty2(true)
                MotionEvent.ACTION_CANCEL -> mViewModel.updateBeauty2(true)
                else -> {
                }
            }
            // Returning true consumes the touch, which keeps UP and CANCEL events coming to this
            // listener after DOWN so beauty is turned back on.
            true
        }
    }

    override fun isDimAmount(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
        dialog?.setOnCancelListener { CoreUtils.send(RoomAction.OnBeautyDialogDismiss()) }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    private fun bindMotions(data: List<BeautyMotion>) {
        if (adapter == null) {
            val current = LiveMotionAdapter(data)
            adapter = current
            binding!!.recyclerView.layoutManager = GridWrapContentLLManager(requireContext(), 5)
            binding!!.recyclerView.adapter = current
            current.setOnItemClickListener { _, _, position ->
                if (selectedPosition == position) {
                    return@setOnItemClickListener
                }

                if (clickLimiter.isFastClick(position, 500)) {
                    return@setOnItemClickListener
                }

                // Position 0 is the Close entry that getMotions inserts. It sends a motion effect
                // with no path and overwrites the stored motion path.
                if (position == 0) {
                    mViewModel.setBeautyEffect2(BeautyEffectValue("motion", 0))
                    Config.getInstance(BaseApp.getContext()).setString("BEAUTY_MOTION_SAVE", "")
                } else {
                    val motion = adapter?.getItem(position)
                    motion?.let {
                        val path = LiveConstant.getBeautyMotionDir() + motion.resourceUri
                        val value = BeautyEffectValue("motion", 0, path)
                        Config.getInstance(BaseApp.getContext()).setString("BEAUTY_MOTION_SAVE", path)
                        mViewModel.setBeautyEffect2(value)
                    }
                }
                // Updated only after an effect is sent, so clicks dropped above leave the previous
                // selection in place.
                selectedPosition = position
            }
        } else {
            adapter?.setNewData(data)
        }
    }
}
