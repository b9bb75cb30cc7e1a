/*
 * Shows a centred dialog that greets the current user by nickname and offers two actions: one
 * routes to the URL passed in the arguments under "url" and the other just closes. setView and
 * setListener use mBinding, so they need getContentView to have inflated it first, or the lateinit
 * access throws.
 */
package com.jaldavia.home.home.game

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeDialogFragmentGameBinding
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment

class HomeGameDialog : BaseDialogFragment() {
    private lateinit var mBinding: HomeDialogFragmentGameBinding

    override fun getContentView(): View {
        mBinding = HomeDialogFragmentGameBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.g)
        // Back presses and outside touches don't close it; the listeners below dismiss it.
        isCancelable = false
    }

    override fun setView() {
        super.setView()
        val secondText = getString(R.string.R0)
        val userService = SC.get(IUserService::class.java)
        // If the service, profile or user info is null, the nick falls back to empty, so the
        // placeholder is removed rather than filled.
        val nick: String = userService?.profile?.userInfo?.nick ?: ""
        mBinding.secondText.text = secondText.replace("xxx", nick)
    }

    override fun setListener() {
        super.setListener()
        mBinding.firstText.onSingleClick {
            val url = arguments?.getString("url")
            // With no url argument, the dialog closes without routing anywhere.
            url?.let { RouterManager.routeTo(it) }
            // Unlike dismiss, this doesn't throw if the state has already been saved.
            dismissAllowingStateLoss()
        }
        mBinding.firstImage.onSingleClick {
            dismissAllowingStateLoss()
        }
    }
}
