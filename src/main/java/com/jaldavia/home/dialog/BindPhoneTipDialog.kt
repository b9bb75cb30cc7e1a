/*
 * Shows a centered tip inviting the user to bind a phone number, with a live countdown until the
 * offer in the passed BindPhoneState runs out. show stores the state under the "state" key.
 * setView reads it back and starts a once-per-second loop that rebuilds three lines of text, then
 * closes the dialog when no time remains. formatDuration turns the remaining milliseconds into a
 * clock string, and setHighlightText colors the nickname and that string before putting the text
 * on noPlaney.
 */
package com.jaldavia.home.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogBindPhoneTipBinding
import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.BindPhoneState
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindPhoneTipDialog : BaseDialogFragment() {

    /**
     * Assigned in getContentView; setView and setHighlightText both read it, so neither may run
     * before the content view is built.
     */
    private lateinit var binding: HomeDialogBindPhoneTipBinding

    private var nickName: String? = null

    override fun getContentView(): View {
        binding = HomeDialogBindPhoneTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity() = Gravity.CENTER

    override fun getWidth() = ScreenUtil.b - ResUtils.getDimen(R.dimen.p) * 2

    override fun isSetWindow() = true

    override fun setView() {
        super.setView()
        binding.closeTips.onSingleClick { dismissAllowingStateLoss() }
        // The bind button opens the bind-phone page with invite_bind_jump set to true, then closes
        // this tip.
        binding.isSave.onSingleClick {
            RouterManager.openPage("/MGSet/BindPhone") {
                it["invite_bind_jump"] = true
            }
            dismissAllowingStateLoss()
        }
        // Read from the user service's profile each time setView runs. It stays null if the
        // service, profile or user info is missing, and the highlight step then gets an empty
        // string instead.
        nickName = SC.getService(IUserService::class.java)?.profile?.userInfo?.nick

        // When the arguments hold no state, no countdown starts and the dialog stays open until
        // the close button is tapped.
        arguments?.getParcelable<BindPhoneState>("state")?.let { state ->
            lifecycle.coroutineScope.launch {
                // Refresh the countdown text once per second until the offer expires
                while (true) {
                    // Only expireTime is lowered below and sysTime never changes here, so diff
                    // drops by 1000 per pass. Example: with 3000 ms left, three passes show
                    // 00:00:03, 00:00:02 and 00:00:01, and the fourth pass dismisses.
                    val diff = state.expireTime - state.sysTime
                    if (diff <= 0) {
                        dismissAllowingStateLoss()
                        break
                    }
                    val time = formatDuration(diff)
                    val content = StringBuilder()
                        .append(context?.getFormattedString(R.string.i, nickName))
                        .append('\n')
                        .append(context?.getString(R.string.w0))
                        .append('\n')
                        .append(context?.getFormattedString(R.string.h, time))
                        .toString()
                    setHighlightText(content, nickName ?: "", time)
                    // Mutates the state object itself, so the countdown advances by fixed steps
                    // without reading the clock.
                    state.expireTime = state.expireTime - 1000
                    delay(1000)
                }
            }
        }
    }


    /**
     * Negative input clamps to zero; otherwise milliseconds are truncated to whole seconds, so
     * 1500 ms shows as 00:00:01. Example: 3725000 ms gives 3725 s, which is 1 hour with 125 s
     * left, then 2 minutes and 5 s, so "01:02:05". Hours are not wrapped at 24.
     */
    private fun formatDuration(millis: Long): String {
        var millis = millis
        if (millis < 0) {
            millis = 0
        } else {
            millis /= 1000
        }
        val hours = millis / 3600
        millis %= 3600
        val minutes = millis / 60
        val secs = millis % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    /**
     * Paints the whole text in the normal color, then lays highlight spans over the first match of
     * nick and the first match of time. A part that is not found keeps the normal color.
     */
    private fun setHighlightText(allText: String, nick: String, time: String) {
        val spannable = SpannableString(allText)

        val highlightColor = Color.parseColor("#FFEC2DFA")
        val normalColor = Color.parseColor("#FF333333")

        spannable.setSpan(
            ForegroundColorSpan(normalColor),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val nickStart = allText.indexOf(nick)
        if (nickStart != -1) {
            val nickEnd = nickStart + nick.length
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                nickStart,
                nickEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val timeStart = allText.indexOf(time)
        if (timeStart != -1) {
            val timeEnd = timeStart + time.length
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                timeStart,
                timeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.noPlaney.text = spannable
    }

    companion object {
        /**
         * The state goes into the arguments before show because setView reads it from there; the
         * tag is the class's simple name.
         */
        fun show(
            fragmentManager: FragmentManager,
            bindPhoneState: BindPhoneState
        ): BindPhoneTipDialog {
            val dialog = BindPhoneTipDialog()
            dialog.arguments = bundleOf("state" to bindPhoneState)
            dialog.show(fragmentManager, BindPhoneTipDialog::class.java.simpleName)
            return dialog
        }
    }
}
