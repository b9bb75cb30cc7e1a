/*
 * Shows a centred dialog where the user enters a target charm value and toggles a clean flag, then
 * reports both through OnCharmSetListener. show() packs the current value and the target into the
 * arguments and attaches the listener. setView() reads them back, puts the current value in the
 * title and seeds the input field. A TextWatcher reformats the input as the user types, and the
 * increase, decrease and confirm handlers all read the number back through getInputValue(), which
 * strips the commas. Confirming or cancelling dismisses the dialog.
 */
package com.jaldavia.room.create.video.charm

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.base.core.utils.StringUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLiveCharmSettingBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class LiveCharmSettingDialog : BaseDialogFragment() {

    companion object {
        fun show(
            charmValue: Long,
            charmTarget: Long,
            fragmentManager: FragmentManager,
            listener: OnCharmSetListener
        ) {
            val dialog = LiveCharmSettingDialog().apply {
                arguments = bundleOf(
                    "charmValue" to charmValue,
                    "charmTarget" to charmTarget
                )
                // The listener is stored in a field rather than the bundle, so only this instance
                // holds it, and onDestroy() clears it.
                this.listener = listener
            }
            dialog.show(fragmentManager, LiveCharmSettingDialog::class.java.simpleName)
        }
    }

    private lateinit var binding: RoomDialogLiveCharmSettingBinding
    private var listener: OnCharmSetListener? = null
    /**
     * Toggled by the clean button and sent with the value on confirm; it starts false, so the
     * unchecked icon is shown first.
     */
    private var clean = false

    override fun getContentView(): View {
        binding = RoomDialogLiveCharmSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth(): Int {
        // Screen width minus the dialog horizontal margin on each side.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_horizontal_margin) * 2
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun setListener() {
        super.setListener()
        binding.run {
            ivCancel.setOnClickListener { onCancelClick(it) }
            ivClean.setOnClickListener { onCleanToggle(it) }
            ivIncrease.setOnClickListener { onIncreaseClick(it) }
            ivDecrease.setOnClickListener { onDecreaseClick(it) }
            tvDone.onSingleClick {
                onConfirmClick(it)
            }
        }
    }

    override fun setView() {
        super.setView()
        binding.run {
            etValue.textAlignment = View.TEXT_ALIGNMENT_CENTER
            etValue.addTextChangedListener(object : TextWatcher {
                // Holds the last comma-free text seen, so the watcher can tell its own setText
                // apart from a real edit.
                private var previousText = ""

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Calling setText here fires this watcher again. On that second pass the
                // comma-free text equals previousText, so the formatting is skipped and the
                // recursion ends. For example, typing "12345" gets formatted and set, and the
                // re-entry strips the commas back to "12345" and stops.
                override fun afterTextChanged(s: Editable) {
                    val text = s.toString().replace(",", "")
                    if (previousText != text) {
                        previousText = text
                        if (StringUtils.isEmpty(text)) {
                            // 清空文本
                            etValue.setText("")
                        } else {
                            // 获取当前输入框中的数值
                            val value = text.toLong()
                            // 格式化为千分位形式的字符串
                            val formattedText = StringUtils.getGoldText(value)
                            // 设置格式化后的文本到输入框
                            etValue.setText(formattedText)
                            // 将光标移动到文本末尾
                            if (s.toString().isNotEmpty()) {
                                etValue.setSelection(etValue.text.length)
                            }
                        }
                    }
                    // Runs on every change, re-entries included, so the done button is enabled and
                    // coloured as enabled only while the field holds text.
                    val b = s.toString().isNotEmpty()
                    tvDone.isEnabled = b
                    tvDone.delegate.backgroundColor = ContextCompat.getColor(requireActivity(),
                        if(b){ R.color.charm_done_enabled }else{ R.color.charm_done_disabled })
                }

            })

            tvTitle.text = "${getString(R.string.current_charm_value)}  ${StringUtils.getGoldText(arguments?.getLong("charmValue")?:0)}"
            // The watcher is already registered at this point, so the raw target number is
            // formatted through it straight away.
            etValue.setText((arguments?.getLong("charmTarget") ?: 0).toString())

            ivClean.setImageResource(if (clean) R.drawable.ic_charm_clean_checked else R.drawable.ic_charm_clean_unchecked)

            // 输入为空时不可确认
            tvDone.isEnabled = etValue.text.toString().isNotEmpty()
        }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onCleanToggle(view: View) {
        clean = !clean
        binding.ivClean.setImageResource(if (clean) R.drawable.ic_charm_clean_checked else R.drawable.ic_charm_clean_unchecked)
    }

    private fun onIncreaseClick(view: View) {
        // Reads the comma-free value, so "1,000" becomes 1000 and then 1001. The result is capped
        // at 999,999,999,999 and reformatted.
        val newValue = (getInputValue() + 1).coerceAtMost(999_999_999_999)
        setInputText(StringUtils.getGoldText(newValue))
    }

    private fun onDecreaseClick(view: View) {
        // Stops at zero, so decreasing from an empty field, which reads as 0, stays at 0.
        val newValue = (getInputValue() - 1).coerceAtLeast(0)
        setInputText(StringUtils.getGoldText(newValue))
    }

    private fun onConfirmClick(view: View) {
        // Sends the parsed value, which is 0 if the field is empty, with the current clean flag
        // before closing.
        listener?.onCharmSet(getInputValue(), clean)
        dismissAllowingStateLoss()
    }

    private fun setInputText(text: String) {
        binding.etValue.setText(text)
        // Keeps the cursor at the end after the text is replaced.
        binding.etValue.setSelection(binding.etValue.text.length)
    }

    private fun getInputValue():Long{
        return if(binding.etValue.text.toString().isEmpty()){
            0.toLong()
        }else{
            // Commas are removed before parsing because the field shows formatted text.
            binding.etValue.text.toString().replace(",", "").toLong()
        }
    }

    /**
     * Implemented by the caller of show() to receive the chosen target and the clean flag.
     */
    interface OnCharmSetListener {
        fun onCharmSet(charmTarget: Long, clean: Boolean)
    }
}
