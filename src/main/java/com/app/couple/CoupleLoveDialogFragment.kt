/*
 * Shows a centered, fixed-size dialog that ignores outside touches and back presses, taking
 * content, uid and type from its arguments. Confirm sets CoupleConstant.enabled, posts a close
 * event for the P2P view, opens a P2P session with the uid after a short delay, and logs an event.
 * Cancel logs an event and dismisses the dialog. The binding is created in getContentView and
 * cleared in onDestroyView and onDestroy, so getBinding works only between those calls.
 */
package com.app.couple

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.app.couple.databinding.CoupleDialogFragmentLoveBinding
import com.base.core.BaseApp
import com.base.core.common.CommonEvent
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.couple.CoupleConstant
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils

class CoupleLoveDialogFragment : BaseDialogFragment() {

    private var binding: CoupleDialogFragmentLoveBinding? = null

    /**
     * Throws NullPointerException if called before getContentView or after the view has been
     * destroyed.
     */
    private fun getBinding(): CoupleDialogFragmentLoveBinding {
        return binding!!
    }

    private var uid: Long = 0L

    private var type = 0

    override fun getContentView(): View {
        binding = CoupleDialogFragmentLoveBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * The dimension resource is read in pixels and truncated to Int; getWidth does the same.
     */
    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.couple_love_dialog_height).toInt()
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.couple_love_dialog_width).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        arguments?.run {
            // A missing or empty content string keeps the layout's default text.
            getString("content")?.apply {
                if (!TextUtils.isEmpty(this)) {
                    getBinding().tvContent.text = this
                }
            }
            // uid
            uid = getLong("uid")
            type = getInt("type")
        }

        getBinding().btnConfirm.setOnClickListener {
            CoupleConstant.enabled = true
            CoreUtils.send(CommonEvent.OnCloseP2PView())
            // The session starts 100 ms after the close event is sent, with the uid converted to a
            // string.
            mHandler.postDelayed({
                SC.get(IChatModuleSvr::class.java)
                    .startP2PSession(it.context, "$uid")
            }, 100)
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100018",
                mutableMapOf<String, Any>().apply {
                    put("action", 5)
                }
            )
        }
        getBinding().btnCancel.setOnClickListener {
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100018",
                mutableMapOf<String, Any>().apply {
                    put("action", 6)
                }
            )
            // dismissAllowingStateLoss does not throw when the host's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }
}
