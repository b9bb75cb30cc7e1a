/*
 * Asks the user to confirm a background upload and keeps a per-user never-remind flag in Config
 * under a key built from the uid. The companion factory reads that flag and returns null once it
 * is set, so callers must handle a missing dialog. Tapping the check icon toggles the flag and
 * saves it at once. The confirm button saves the flag again, runs the listener given to
 * setOnConfirmListener, then dismisses, while the upload button only dismisses.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.content.Context
import android.view.Gravity
import android.view.View
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.app.databinding.FragmentCustomBackgroundUploadConfirmBinding
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.ScreenUtil

class BackgroundUploadConfirmDialog : BaseDialogFragment() {

    companion object {
        fun createIfNotRemind(context: Context): BackgroundUploadConfirmDialog? {
            val userService = SC.get(IUserService::class.java)
            val uid: Long = userService.profile.getUserInfo().uid
            val preferences = Config.getInstance(context)
            // For uid 123 the key is bg_upload_never_remind123; an absent key reads as false, so
            // the dialog is created.
            if (preferences.getBoolean("bg_upload_never_remind$uid", false)) {
                return null
            }
            return BackgroundUploadConfirmDialog()
        }
    }

    private var onConfirmListener: (() -> Unit)? = null

    /**
     * Assigned in getContentView; setView, onDestroyView and the neverRemind setter all rely on
     * that having run first.
     */
    private lateinit var binding: FragmentCustomBackgroundUploadConfirmBinding

    // The check icon follows the toggled state
    private var neverRemind = true
        set(value) {
            // The initial value true does not run this setter, so the first icon comes from the
            // layout; later assignments need binding to be inflated already.
            field = value
            if (value) {
                binding.backgroundImage.setImageResource(R.drawable.ic_check_selected)
            } else {
                binding.backgroundImage.setImageResource(R.drawable.ic_check_unselected)
            }
        }

    fun setOnConfirmListener(listener: (() -> Unit)?) {
        onConfirmListener = listener
    }

    override fun getContentView(): View {
        binding = FragmentCustomBackgroundUploadConfirmBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity() = Gravity.CENTER

    override fun getWidth() = ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_margin) * 2

    override fun isSetWindow() = true

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the fragment from holding the caller's lambda after it is
        // destroyed.
        onConfirmListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    override fun setView() {
        super.setView()
        val userService = SC.get(IUserService::class.java)
        val uid: Long = userService.profile.getUserInfo().uid
        binding.backgroundImage.setOnClickListener {
            neverRemind = !neverRemind
            // The new state is stored on every tap, so it persists even if the dialog is then
            // closed with the upload button.
            Config.getInstance(requireActivity()).setBoolean("bg_upload_never_remind$uid", neverRemind)
        }
        binding.uploadButton.onSingleClick {
            dismissAllowingStateLoss()
        }
        binding.confirmButton.onSingleClick {
            // Saves the current state even if the icon was never tapped, so with the default true,
            // confirming alone turns reminders off for this uid.
            Config.getInstance(requireActivity()).setBoolean("bg_upload_never_remind$uid", neverRemind)
            onConfirmListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

}
