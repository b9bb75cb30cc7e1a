/*
 * Shows a dialog fragment at the top of the screen with an underlined text link that opens
 * FeedbackActivity and then closes the dialog. show() reports a stat event, puts the optional
 * AppVerifyCode in the arguments under "code", and shows the dialog under the class tag.
 * BaseDialogFragment gets the view, gravity, size and window settings from the overrides, and
 * setView attaches the click handler. A listener set through setDismissListener runs once when the
 * dialog is dismissed and is then cleared.
 */
package com.jaldavia.user.login.register

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.ui.me.setting.activity.FeedbackActivity
import com.jaldavia.service.api.app.AppVerifyCode
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogFeedbackBinding
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ScreenUtil

class FeedbackDialog : BaseDialogFragment() {

    private lateinit var binding: UserDialogFeedbackBinding

    /**
     * Invoked from onDismiss and then set to null, so it runs at most once for each time it is
     * set.
     */
    private var dismissListener: (() -> Unit)? = null

    companion object {
        private val TAG = FeedbackDialog::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        /**
         * The stat is reported before the dialog is created, and code may be null in the
         * arguments.
         */
        fun show(fragmentManager: FragmentManager, code: AppVerifyCode?): FeedbackDialog {

            StatHelper.reportRegistrationLogin(6, "登录页反馈弹窗", 1)

            val dialog = FeedbackDialog()
            dialog.arguments = bundleOf("code" to code)
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    override fun getContentView(): View {
        binding = UserDialogFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity() = Gravity.TOP

    override fun getHeight() = ResUtils.getDimen(R.dimen.d)

    /**
     * Leaves one dimen c margin on each side. For example, a 1080 px screen with c of 48 px gives
     * 1080 - 96 = 984 px.
     */
    override fun getWidth() = ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.c) * 2

    override fun initBefore() {
        super.initBefore()
    }

    override fun isSetWindow() = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling and is dropped, so a later dismiss does not call
        // it again.
        dismissListener?.invoke()
        dismissListener = null
    }

    override fun setView() {
        super.setView()
        // 点击跳转意见反馈
        binding.feedbackText.setOnClickListener(::onFeedbackClick)
        // 文字加下划线
        binding.feedbackText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Assigning flags replaces every earlier paint flag, which is why anti-aliasing is turned
        // back on afterwards.
        binding.feedbackText.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
    }

    private fun onFeedbackClick(view: View?) {
        L.info(TAG, "feedback")
        // Starts the activity from the host activity, then dismisses, which triggers onDismiss and
        // the dismiss listener.
        startActivity(Intent(activity, FeedbackActivity::class.java))
        dismiss()
    }

    /**
     * Passing null removes the listener.
     */
    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }
}
