/*
 * Shows a centered notification prompt, sized from dimension resources, that can only be closed
 * through its own views. The image just dismisses, while secondText first posts 0 on the
 * HOME_SHOW_NOTIFICATION LiveDataBus channel so a listener elsewhere can act on it.
 */
package com.jaldavia.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogFragmentNotificationBinding
import com.jaldavia.ui.baseview.BaseDialogFragment

class HomeNotificationDialog : BaseDialogFragment() {

    private lateinit var binding: HomeDialogFragmentNotificationBinding

    override fun getContentView(): View {
        binding = HomeDialogFragmentNotificationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return ResUtils.getDimen(R.dimen.G)
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.H)
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
        binding.image.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.secondText.setOnClickListener {
            LiveDataBus.with("HOME_SHOW_NOTIFICATION").postValue(0)
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Turning off back-key and outside-touch cancel leaves the two click handlers as the only
        // ways this code provides to close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        super.onViewCreated(view, savedInstanceState)
    }
}
