/*
 * Shows a fixed-height, centered noble level-up dialog that cannot be cancelled, with the medal
 * icon and level for levels 1 to 9, and closes it after a five-step countdown or a tap on the
 * countdown text. setView fills the views and starts an EasyTimer. Each tick lowers countdown and
 * redraws its label. closeDialog and onDestroy stop the timer, and onDestroyView drops the
 * binding.
 */
package com.jaldavia.user.medal

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.service.api.home.bean.NobleBean
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogFragmentMedalUpBinding
import com.dalvenix.core.util.EasyTimer

/**
 * The default NobleBean has nobleLevel 0, which skips the medal and level setup in setView.
 */
class UserMedalUpDialogFragment(private val nobleBean: NobleBean = NobleBean("", "", 0, 0, 0, 0, 0, 0, 0, 0, 0)) : BaseDialogFragment() {

    private var binding: UserDialogFragmentMedalUpBinding? = null
    /**
     * Valid only after getContentView and before onDestroyView. Unlike the keep dialog, setView
     * does not re-inflate, so it needs the binding from getContentView.
     */
    private val getBinding get() = binding!!
    private var timer: EasyTimer? = null
    private var countdown: Int = 5

    override fun isSetWindow(): Boolean = true

    override fun getContentView(): View {
        binding = UserDialogFragmentMedalUpBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.u).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun setView() {
        super.setView()
        // Restored by the fragment manager without its medal: close.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Levels outside 1..9 leave the image and level text as the layout defines them.
        if (nobleBean.nobleLevel in 1..9) {
            getBinding.ivMedal.setImageResource(MedalLevelUtil.getUpMedalIcon(nobleBean.nobleLevel))
            getBinding.tvLevel.text =
                String.format(ResUtils.getString(R.string.V1), nobleBean.nobleLevel)
        }
        getBinding.tvCountdown.text = String.format(ResUtils.getString(R.string.l1), countdown)
        startCountdown()
    }

    override fun setListener() {
        super.setListener()
        getBinding.tvCountdown.setOnClickListener {
            closeDialog()
        }
    }

    private fun closeDialog() {
        stopCountdown()
        dismissAllowingStateLoss()
    }

    // Ticks once a second and closes the dialog when the countdown runs out.
    private fun startCountdown() {
        // Creates the timer once. Later calls only restart it until stopCountdown clears it.
        if (null == timer) {
            timer = EasyTimer()
            timer?.setInterval(1000)
            timer?.setCallback {
                countdown--
                if (countdown < 0)
                    closeDialog()
                getBinding.tvCountdown.text = String.format(ResUtils.getString(R.string.l1), countdown)
            }
        }
        timer?.start(1000)
    }

    private fun stopCountdown() {
        timer?.stop()
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticking when the fragment is destroyed, so callbacks stop touching the views.
        stopCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
