/*
 * Offers a nickname change, showing the current nickname, the number of cards held and either a
 * free button or a use button, chosen by the isFree argument. The dialog makes no request itself.
 * It only picks the caller's confirm callback or cancel callback from the button tapped and the
 * card count, then closes. Back and outside taps cannot close it.
 */
package com.jaldavia.mobile.ui.me.user.modify

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogModifyNickBinding
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

/**
 *@Description:修改昵称弹窗
 */
class UserModifyNickDialog : MVVMBaseDialogFragment<UserModifyVM>() {

    private lateinit var binding: CommonDialogModifyNickBinding

    /**
     * Card count from the arguments; onSubmitClick uses it to choose between the two callbacks.
     */
    private var count = 0

    fun setConfirmCallback(confirmCallback: (() -> Unit)?) {
        this.confirmCallback = confirmCallback
    }

    private var confirmCallback: (() -> Unit)? = null

    fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
    }

    private var cancelCallback: (() -> Unit)? = null

    override fun isSetWindow(): Boolean = true

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidth(): Int = ResUtils.getDimen(R.dimen.dialog_width)

    override fun getContentView(): View {
        binding = CommonDialogModifyNickBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        super.setListener()
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        binding.closeButton.setOnClickListener { v ->
            onCloseClick(v)
        }
        binding.freeButton.setOnClickListener { v ->
            onConfirmClick(v)
        }
        binding.useButton.setOnClickListener { v ->
            onSubmitClick(v)
        }
    }

    override fun setView() {
        super.setView()
        arguments?.let {
            // The keys are "nick", "count" and "isFree"; missing ones give an empty name, 0 and
            // not free.
            val nickName = it.getString("nick", "")
            count = it.getInt("count", 0)
            val isFree = it.getBoolean("isFree", false)
            // With an empty nickname the text keeps whatever the layout sets.
            if (!TextUtils.isEmpty(nickName)) {
                val string = ResUtils.getText(R.string.modify_nick_content)
                binding.nickText.text = string.replace("xxx", nickName)
            }
            if (isFree) {
                binding.freeButton.visibility = View.VISIBLE
                binding.useButton.visibility = View.GONE
            } else {
                binding.freeButton.visibility = View.GONE
                binding.useButton.visibility = View.VISIBLE
            }
            // For example, a count of 3 shows "x3".
            binding.countText.text = "x$count"
        }

        binding.hintText.text = "(${ResUtils.getText(R.string.modify_nick_remark)})"
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The free path always confirms, whatever the count.
     */
    private fun onConfirmClick(view: View) {
        confirmCallback?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * With a count of 0 or less, the cancel callback runs instead of confirm; either way the
     * dialog then closes.
     */
    private fun onSubmitClick(view: View) {
        if (count > 0) {
            confirmCallback?.invoke()
        } else {
            cancelCallback?.invoke()
        }
        dismissAllowingStateLoss()
    }
}
