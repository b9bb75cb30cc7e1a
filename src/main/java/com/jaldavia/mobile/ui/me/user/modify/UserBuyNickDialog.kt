/*
 * Asks the user to confirm buying a nickname card, with the price in gold passed in the arguments
 * and shown as an icon followed by the coloured amount. Confirm calls the shared view model's
 * buyModifyNick. Each value that later arrives on its buy result LiveData shows a success toast,
 * runs the caller's success callback and closes the dialog. Neither the back key nor an outside
 * tap closes it; only the cancel view does.
 */
package com.jaldavia.mobile.ui.me.user.modify

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogBuyNickBinding
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.log.L

class UserBuyNickDialog : MVVMBaseDialogFragment<UserModifyVM>() {

    companion object {
        private const val GOLD_KEY = "gold"
    }

    private lateinit var binding: CommonDialogBuyNickBinding

    private var successCallback: (() -> Unit)? = null

    fun setSuccessCallback(successCallback: (() -> Unit)?) {
        this.successCallback = successCallback
    }

    override fun isSetWindow(): Boolean = true

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidth(): Int = ResUtils.getDimen(R.dimen.dialog_width)

    override fun getContentView(): View {
        binding = CommonDialogBuyNickBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        super.setListener()
        // The fragment flag and both dialog flags are set, so neither back nor a tap outside can
        // dismiss the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        binding.textView.setOnClickListener { v ->
            onCancelClick(v)
        }

        binding.textView2.setOnClickListener { v ->
            onConfirmClick(v)
        }
    }

    override fun setView() {
        super.setView()
        arguments?.let {
            // A missing "gold" argument shows an amount of 0.
            val gold = it.getInt(GOLD_KEY, 0)
            L.info("robin", "setView gold: $gold")
            val sourceStr = ResUtils.getText(R.string.buy_nick_content)
            // The spans below rely on this index of "xxx" in the template, taken before the
            // replace. Example: with "Cost xxx" and gold 50, indexStart is 5 and the text becomes
            // "Cost   50", length 9.
            val indexStart = sourceStr.indexOf("xxx")
            val targetStr = sourceStr.replace("xxx", "  $gold")
            val spannedString = SpannableString(targetStr)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_gold)
            // the icon takes the place of the first of the two spaces put before the amount
            drawable?.let {
                it.setBounds(
                    0, 0, ResUtils.getDimen(R.dimen.gold_icon_size),
                    ResUtils.getDimen(R.dimen.gold_icon_size)
                )
                spannedString.setSpan(
                    VerticalImageSpan(it), indexStart, indexStart + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gold_text_color))
            // Continuing the example, this colours indexes 6 to 8, which is the second space and
            // "50"; indexStart + 2 + length equals the end of the amount because "xxx" became two
            // spaces plus the digits.
            spannedString.setSpan(
                colorSpan,
                indexStart + 1,
                indexStart + 2 + gold.toString().length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.appCompatTextView.text = spannedString
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Each posted value counts as success, and handleBuySuccess never reads its content.
        mViewModel.getBuyResult().observe(this) {
            handleBuySuccess(it)
        }
    }

    private fun handleBuySuccess(result: Any?) {
        BellToast.showToast(ResUtils.getText(R.string.buy_nick_success))
        successCallback?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Messages from the base class are also shown as a toast here.
     */
    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        mViewModel.buyModifyNick()
    }
}
