/*
 * A dialog where the user types an invite code. Focusing the field, closing and confirming each
 * log an event through the app log controller, each with its own action id. Confirming trims the
 * input and, only when something is left, sends it to the invite controller and dismisses. Empty
 * input still logs the confirm event but keeps the dialog open.
 */
package com.jaldavia.user.invite

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogInviteCodeBinding
import com.dalvenix.core.util.JsonParserUtil

class InviteCodeDialog(context: Context) : AppCompatDialog(context) {
    private lateinit var mBinding: UserDialogInviteCodeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserDialogInviteCodeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Width comes from a dimension resource and height wraps the content; both are set after
        // setContentView.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.q)
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Listeners are attached as bound function references to the private handlers below.
        mBinding.inputField.onFocusChangeListener = View.OnFocusChangeListener(::onCodeFocusChanged)
        mBinding.closeButton.setOnClickListener(::onCloseClick)
        // The confirm handler is attached to titleText.
        mBinding.titleText.setOnClickListener(::onConfirmClick)
    }

    private fun onCodeFocusChanged(view: View, hasFocus: Boolean) {
        // Logs only when the field gains focus; losing focus logs nothing.
        if (hasFocus) {
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100005",
                JsonParserUtil.toJson(BaseLogAction("119"))
            )
        }
    }

    private fun onCloseClick(view: View) {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100005",
            JsonParserUtil.toJson(BaseLogAction("121"))
        )
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Trimming means input made only of spaces counts as empty.
        val value = mBinding.inputField.text.toString().trim()
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100005",
            JsonParserUtil.toJson(BaseLogAction("120"))
        )
        // Empty input returns here and the dialog stays open; the confirm event has already been
        // logged.
        if (!TextUtils.isEmpty(value)) {
            SC.get(IUserService::class.java).mgr.getInviteCtrl().submitInviteCode(value)
            dismiss()
        }
    }
}
