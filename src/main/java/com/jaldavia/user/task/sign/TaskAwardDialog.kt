/*
 * Shows the reward for one weekly mission in a fixed-width dialog that a touch outside cannot
 * close. The constructor runs its setup in a set order: it configures the window and inflates the
 * binding, then renders the mission bean into the binding, and wires the buttons last. Whether the
 * bean carries a freebie image URL decides the award text and which icons show. Confirm opens the
 * award page and closes the dialog; close only closes it.
 */
package com.jaldavia.user.task.sign

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.TaskData.WeeklyMissionsBean
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogTaskAwardBinding

/**
 * 签到成功弹框
 */
class TaskAwardDialog(ctx: Context, taskItem: WeeklyMissionsBean) : AppCompatDialog(ctx) {

    private lateinit var binding: UserDialogTaskAwardBinding

    /**
     * setupWindow must run before bindAwardInfo and bindClickListeners, because both read the
     * lateinit binding and would throw if it were not yet inflated.
     */
    init {
        configureDialog()
        setupWindow()
        bindAwardInfo(taskItem)
        bindClickListeners()
    }

    private fun setupWindow() {
        window?.setWindowAnimations(R.style.DialogAnimation)

        binding = UserDialogTaskAwardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The width comes from a dimension resource, and the height wraps the content.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.task_award_dialog_width)
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun configureDialog() {
        setCanceledOnTouchOutside(false)
    }
    
    private fun bindClickListeners() {
        binding.btnConfirm.setOnClickListener { view -> onConfirmClicked(this, view) }
        binding.btnClose.setOnClickListener { view -> onCloseClicked(this, view) }

    }

    private fun bindAwardInfo(bean: WeeklyMissionsBean) {
        // TextUtils.isEmpty counts null as empty, so a missing URL also takes the coin-only
        // branch; for example, mcoinAmount 50 gives "<coin text> + 50".
        if (TextUtils.isEmpty(bean.freebiesUrl)) {
            binding.tvAward.text = "${context.getText(R.string.task_award_coin)} + ${bean.mcoinAmount}"
            binding.coinIcon.visibility = View.VISIBLE
            binding.coinHint.visibility = View.VISIBLE
            binding.freebieHint.visibility = View.GONE
            binding.freebieFrame.visibility = View.GONE
        } else {
            // freebiesType 1 picks one freebie label and any other value picks the other; with
            // freebiesDay 3 the text ends in "x 3 <days text>".
            if (bean.freebiesType == 1) {
                binding.tvAward.text =
                    "${BaseApp.getContext().getText(R.string.task_award_coin)} + ${bean.mcoinAmount} " + "${context.getText(R.string.task_award_freebie_type_one)} x ${bean.freebiesDay} ${BaseApp.getContext().getText(R.string.task_award_days)}"
            } else {
                binding.tvAward.text =
                    "${BaseApp.getContext().getText(R.string.task_award_coin)} + ${bean.mcoinAmount} " + "${context.getText(R.string.task_award_freebie_other)} x ${bean.freebiesDay} ${BaseApp.getContext().getText(R.string.task_award_days)}"
            }
            ImageLoadUtils.loadImage(context, bean.freebiesUrl, binding.ivFreebie)
            // The coin views become INVISIBLE rather than GONE, so they keep their layout space
            // while the freebie frame is shown.
            binding.coinIcon.visibility = View.INVISIBLE
            binding.coinHint.visibility = View.INVISIBLE
            binding.freebieFrame.visibility = View.VISIBLE
            binding.freebieHint.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            // This runs on each start, after super.onStart, and makes the window background
            // transparent.
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)))
        }
    }

    companion object {

        /**
         * 确认点击事件
         */
        private fun onConfirmClicked(dialog: TaskAwardDialog, view: View) {
            // Opens the award page with the dialog's context before dismissing the dialog.
            SC.get(IUserModuleSvr::class.java).openAwardPage(dialog.context)
            dialog.dismiss()
        }

        /**
         * 关闭点击事件
         */
        private fun onCloseClicked(dialog: TaskAwardDialog, view: View) {
            dialog.dismiss()
        }


    }



}
