/*
 * A dialog that shows the invite rules. Tapping ruleImage logs a close event and dismisses it. The
 * back key or a tap outside also cancels it, but these do not go through onCloseClick, so nothing
 * is logged.
 */
package com.jaldavia.user.invite

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogInviteRuleBinding
import com.dalvenix.core.util.JsonParserUtil

class InviteRuleDialog(context: Context) : AppCompatDialog(context) {
    private lateinit var mBinding: UserDialogInviteRuleBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserDialogInviteRuleBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Uses the same width dimension and wrap-content height as InviteCodeDialog.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.q)
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // ruleImage is the only view given a click handler, and it closes the dialog.
        mBinding.ruleImage.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100005",
            JsonParserUtil.toJson(BaseLogAction("116"))
        )
        dismiss()
    }
}
