/*
 * Shows a bottom-anchored dialog for sending a red envelope in a family channel. The user picks
 * one of five preset amounts, types a count, and confirms through a second dialog that calls the
 * family manager's sendRedEnvelope with the family config id, the count and the picked amount.
 * onCreateView inflates the binding and styles the window, onViewCreated builds the amount buttons
 * and wires every listener, and updateAmountButtons restyles the buttons from selectedIndex. The
 * dialog closes itself when the success event arrives on the main thread through EventBus.
 */
package com.jaldavia.family.channel.red_envelope

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.keyboard.SoftKeyboardStateHelper
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyDialogSendRedEnvelopeBinding
import com.jaldavia.mobile.base.fragment.BaseDialogFragment
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.TextWatcherListener
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.OnSendFamilyChannelRedEnvelopeSucEvent
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sj.keyboard.utils.EmoticonsKeyboardUtils

class SendRedEnvelopeDialog : BaseDialogFragment() {

    companion object {
        /**
         * A null bundle is replaced by an empty Bundle, so arguments is never null after this.
         */
        fun newInstance(bundle: Bundle?): SendRedEnvelopeDialog {
            return SendRedEnvelopeDialog().apply {
                val finalBundle = bundle ?: Bundle()
                arguments = finalBundle
            }
        }
    }

    private lateinit var mBinding: FamilyDialogSendRedEnvelopeBinding
    /**
     * One button is built per entry, and the entry at selectedIndex is both the amount sent and
     * the lowest count the confirm button accepts.
     */
    private val amounts = intArrayOf(20, 50, 75, 100, 150)
    /**
     * Starts at 0, so 20 is preselected when the dialog opens.
     */
    private var selectedIndex = 0
    /**
     * Created in onViewCreated and released in onDetach.
     */
    private var keyboardHelper: SoftKeyboardStateHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            // Passing the content view as parent with attachToRoot false lets the root's layout
            // params resolve without adding the view here; the fragment attaches the returned root
            // itself.
            mBinding = FamilyDialogSendRedEnvelopeBinding.inflate(
                LayoutInflater.from(this@SendRedEnvelopeDialog.context),
                findViewById<ViewGroup>(android.R.id.content),
                false
            )
            // A transparent window background, full width, wrapped height and bottom gravity make
            // the layout sit like a bottom sheet.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        return mBinding.root
    }

    /**
     * Releases the keyboard listener created in onViewCreated and clears the reference so it is
     * not reused.
     */
    override fun onDetach() {
        super.onDetach()
        keyboardHelper?.recycle()
        keyboardHelper = null
    }

    /**
     * Delivered only because isRegisterEventBus returns true; a successful send closes this
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendFamilyChannelRedEnvelopeSuc(event: OnSendFamilyChannelRedEnvelopeSucEvent) {
        dismiss()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            keyboardHelper = SoftKeyboardStateHelper(decorView, ResUtils.getDimen(R.dimen.keyboard_min_height), false)
            keyboardHelper?.listenState { isShowing, height ->
                // Grow the dialog by the keyboard height while the keyboard is shown
                var targetHeight: Int = ResUtils.getDimen(R.dimen.family_send_red_envelope_dialog_height)
                if (isShowing && height > 0) {
                    targetHeight += height
                }
                // For example, with a base height of 600 px and a keyboard of 800 px the window
                // becomes 1400 px, then returns to 600 px once the keyboard hides; setAttributes
                // is what applies the changed height.
                dialog?.window?.attributes?.height = targetHeight
                dialog?.window?.setAttributes(dialog?.window?.attributes)
            }
        }
        val infoLayout = mBinding.infoLayout
        val itemW: Int = ResUtils.getDimen(R.dimen.family_red_envelope_amount_size)
        val margin: Int = ResUtils.getDimen(R.dimen.family_red_envelope_amount_margin)
        amounts.forEachIndexed { index, amount ->
            val amountView = TextView(context)
            // Each button is a square itemW by itemW, and only buttons after the first get a start
            // margin, so spacing appears between buttons and not before the first one.
            val params = LinearLayout.LayoutParams(itemW, itemW).apply {
                if (index != 0) {
                    this.marginStart = margin
                }
            }
            amountView.gravity = Gravity.CENTER
            amountView.text = "$amount"
            amountView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResUtils.getDimen(R.dimen.family_red_envelope_amount_text_size).toFloat()
            )
            infoLayout.addView(amountView, params)
            // Storing the index before updateAmountButtons makes the restyle read the new
            // selection.
            amountView.onSingleClick {
                this.selectedIndex = index
                updateAmountButtons()
            }
        }
        // Styles the buttons once at startup so the default index 0 shows as selected before any
        // click.
        updateAmountButtons()
        mBinding.navBackIv.onSingleClick {
            dismiss()
        }
        mBinding.guideIv.onSingleClick {
            RouterManager.routeTo(WebUrl.getFamilyRedPacketPageUrl())
        }
        mBinding.confirmTv.onSingleClick {
            val countStr = this.mBinding.amountInput.text.toString()
            // An empty field shows a toast and stops here, before the config or the count is read.
            if (StrUtils.isEmpty(countStr)) {
                BellToast.showToast(getString(R.string.family_red_envelope_count_empty))
                return@onSingleClick
            }
            val minCoin = this.amounts[this.selectedIndex]
            // If the family config is null, the click does nothing further and shows no message.
            val redEnvelopeInfo = SC.get(IFamilyService::class.java).familyProfile.familyConfigInfo
            redEnvelopeInfo?.let { config ->
                try {
                    // For example, with 75 selected, a count of 60 shows the too-low toast, while
                    // 100 opens the confirmation; text that cannot parse as an Int throws and is
                    // caught below.
                    val count = countStr.toInt()
                    // The entered count may not be below the selected amount
                    if (count < minCoin) {
                        BellToast.showToast(getString(R.string.family_red_envelope_count_too_low))
                        return@let
                    }
                    context?.let { cxt ->
                        val builder = BaseCommonDialog.Builder(cxt)
                        builder.setDialogCancelable(false)
                        builder.setContent(getString(R.string.family_red_envelope_send_confirm))
                        // The send happens only on the right button of the confirmation; its
                        // result reaches this dialog through the success event handled above.
                        builder.setRightClickListener { view ->
                            SC.get(
                                IFamilyService::class.java
                            ).familyMgr.sendRedEnvelope(config.id, count, minCoin)
                        }
                        builder.build().show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    L.error("send red envelope convert error: ${e.message}")
                }
            }
        }
        mBinding.amountInput.addTextChangedListener(object : TextWatcherListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val countStr = mBinding.amountInput.text.toString()
                try {
                    // Parsing as BigInteger lets very long input be compared against the limit
                    // without overflowing an Int.
                    val count = countStr.toBigInteger()
                    // Typing past 500000 resets the field to 500000 with the cursor at the end.
                    // The setText call fires this listener again, but 500000 is not above the
                    // limit, so it does not loop. Empty text makes toBigInteger throw, which is caught
                    // and only logged.
                    if (count > 500000.toBigInteger()) {
                        BellToast.showToast(getString(R.string.family_red_envelope_count_too_high))
                        mBinding.amountInput.setText("500000")
                        mBinding.amountInput.setSelection("500000".length)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    L.error("input send count count error: ${e.message}")
                }
            }
        })
        // A touch on the content layout, which is a ConstraintLayout, opens the keyboard for the
        // amount input and consumes the event; any other view type leaves the touch unhandled.
        mBinding.contentLayout.setOnTouchListener(View.OnTouchListener { v: View, _: MotionEvent ->
            if (v is ConstraintLayout) {
                EmoticonsKeyboardUtils.openSoftKeyboard(mBinding.amountInput)
                return@OnTouchListener true
            }
            false
        })
    }

    /**
     * Only the child at selectedIndex gets the selected colour and background; children before and
     * after it both get the normal ones, and children that are not TextView are skipped.
     */
    private fun updateAmountButtons() {
        val infoLayout = mBinding.infoLayout
        val count: Int = infoLayout.childCount
        repeat(count) { i ->
            val amountView = infoLayout.getChildAt(i)
            val textColor = if (i < selectedIndex) {
                clickableTextColor
            } else if (i == selectedIndex) {
                selectTextColor
            } else {
                clickableTextColor
            }
            val bgResid = if (i < selectedIndex) {
                bgRes
            } else if (i == selectedIndex) {
                bgResSelected
            } else {
                bgRes
            }
            if (amountView is TextView) {
                amountView.setTextColor(ResUtils.getColor(textColor))
                amountView.setBackgroundResource(bgResid)
            }
        }
    }

    /**
     * These getters return resource ids, not colours; updateAmountButtons resolves the colour ids
     * through ResUtils.getColor and passes the drawable ids to setBackgroundResource.
     */
    private val clickableTextColor: Int
        get() = R.color.family_red_envelope_amount_normal_text

    private val selectTextColor: Int
        get() = R.color.family_red_envelope_amount_selected_text

    private val bgRes: Int
        get() = R.drawable.family_red_envelope_amount_normal_bg

    private val bgResSelected: Int
        get() = R.drawable.family_red_envelope_amount_selected_bg

}
