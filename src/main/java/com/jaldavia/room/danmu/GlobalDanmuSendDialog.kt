/*
 * Lets the user type a global danmu message, shows their coin balance and the per-message cost,
 * and sends the message through GlobalDanmuViewModel. setView attaches the click handlers, creates
 * the view model, observes coinInfo and sendSuccess, and then calls loadCoinInfo. Each coinInfo
 * update refreshes both labels and the coins and sendCost fields that the send click checks. A
 * successful send reports a stat, shows a toast and dismisses. A failed send, or too few coins,
 * opens a charge dialog instead.
 */
package com.jaldavia.room.danmu

import android.content.DialogInterface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.room.databinding.RoomDialogGlobalDanmuSendBinding
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.DanmuCoinInfoCheckRsp
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class GlobalDanmuSendDialog : BaseDialogFragment() {

    private lateinit var binding: RoomDialogGlobalDanmuSendBinding
    private var dismissCallback: (() -> Unit)? = null
    private lateinit var viewModel: GlobalDanmuViewModel
    /**
     * Stays 0 until the first coinInfo update arrives, so a send before then opens the charge
     * dialog.
     */
    private var coins: Long = 0
    private var sendCost: Long = 0

    companion object {
        fun show(fragmentManager: FragmentManager): GlobalDanmuSendDialog {
            val dialog = GlobalDanmuSendDialog()
            dialog.show(fragmentManager, GlobalDanmuSendDialog::class.java.simpleName)
            return dialog
        }
    }

    override fun getContentView(): View {
        binding = RoomDialogGlobalDanmuSendBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth(): Int {
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_horizontal_margin)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun initBefore() {
        super.initBefore()
    }

    override fun setView() {
        super.setView()
        binding.ivClose.onSingleClick {
            dismissAllowingStateLoss()
        }
        binding.ivInputTip.onSingleClick {
            GlobalDanmuRuleDialog.show(childFragmentManager)
        }
        binding.ivBg.mirrorView()
        // Both labels start at "0" until coin info loads; the placeholder string in each template
        // is replaced with the coin icon.
        binding.tvBalanceCount.setTextWithCoinIcon(
            getString(R.string.global_danmu_balance), "{金币}", R.drawable.ic_coin,
            resources.getDimension(R.dimen.global_danmu_balance_icon_size), "0"
        )
        binding.tvCoinCount.setTextWithCoinIcon(
            getString(R.string.global_danmu_cost), "{金币}", R.drawable.ic_coin,
            resources.getDimension(R.dimen.global_danmu_cost_icon_size), "0"
        )

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                // Counts raw characters, spaces included; for example, 12 typed characters show
                // 12/30, where 30 is fixed text in this label.
                binding.tvInputCount.text = "$length/30"
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // viewModel is assigned later in setView, which works because this handler reads it only
        // when clicked, after setView has returned.
        binding.llSend.onSingleClick {
            // Input made only of whitespace counts as empty and shows the empty-input toast.
            if (binding.etInput.text.trim().toString().isEmpty()) {
                BellToast.showToast(getString(R.string.global_danmu_input_empty))
                return@onSingleClick
            }
            // With 50 coins and a cost of 100 the charge dialog opens; with 100 coins and a cost
            // of 100 the message is sent. A balance of 0 always opens the charge dialog.
            if (coins == 0L || coins < sendCost) {
                showChargeDialog()
                return@onSingleClick
            }
            // The result comes back through sendSuccess, observed below.
            viewModel.sendDanmu(binding.etInput.text.toString().trim(), 1)
        }

        // 初始化 ViewModel
        viewModel = ViewModelProvider(this)[GlobalDanmuViewModel::class.java]

        // 观察余额更新
        viewModel.coinInfo.observe(viewLifecycleOwner) { rsp: DanmuCoinInfoCheckRsp ->
            binding.tvBalanceCount.setTextWithCoinIcon(
                getString(R.string.global_danmu_balance), "{金币}", R.drawable.ic_coin,
                resources.getDimension(R.dimen.global_danmu_balance_icon_size), rsp.coins.toString()
            )
            // The cost label shows rsp.coinsCostBullet, which is also stored with coins for the
            // send check.
            binding.tvCoinCount.setTextWithCoinIcon(
                getString(R.string.global_danmu_cost), "{金币}", R.drawable.ic_coin,
                resources.getDimension(R.dimen.global_danmu_cost_icon_size), rsp.coinsCostBullet.toString()
            )
            coins = rsp.coins
            sendCost = rsp.coinsCostBullet.toLong()
            // Makes the send row clickable again each time coin info arrives.
            binding.llSend.isClickable = true
        }

        // 观察发送结果
        viewModel.sendSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                val roomSvr = SC.getService(IRoomService::class.java)
                // The stat is reported only when a room session exists; the toast and dismissal
                // happen either way.
                roomSvr?.getRoomSession()?.let { roomSession ->
                    val roomId = roomSession.roomInfo.roomId
                    // A missing user service or profile reports an empty country code.
                    val myCountryCode = SC.getService(IUserService::class.java)?.getProfile()?.countryCode ?: ""
                    StatHelper.reportAllServerPost(roomId, myCountryCode, 1)
                }
                BellToast.showToast(getString(R.string.global_danmu_send_success))
                dismissAllowingStateLoss()
            } else {
                // Any failed send opens the same charge dialog used for an insufficient balance.
                showChargeDialog()
            }
        }

        // 拉取金币余额
        viewModel.loadCoinInfo()
    }

    /**
     * Replaces the first match of placeholder with an icon, a space and replacementText; if there
     * is no match, the plain template is shown. For example, "Cost: P" with P as the placeholder
     * and amount 5 becomes "Cost: [icon] 5".
     */
    fun TextView.setTextWithCoinIcon(
        template: String, placeholder: String, iconRes: Int,
        iconSize: Float, replacementText: String
    ) {
        val index = template.indexOf(placeholder)
        if (index < 0) {
            text = template
            return
        }
        val spannable = SpannableStringBuilder(template)
        // The !! throws if the drawable resource cannot be loaded.
        val drawable = context.getDrawable(iconRes)!!
        // The size is truncated to whole pixels for a square icon; for example, 14.7 becomes 14.
        drawable.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
        // A single space carries the image span, so the icon takes up exactly one character
        // position.
        val iconMark = SpannableString(" ").apply {
            setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 图标 + 空格 + 金额
        val replacement = TextUtils.concat(iconMark, " ", replacementText)
        // Because the replacement is a Spanned CharSequence, the icon span survives the replace.
        spannable.replace(index, index + placeholder.length, replacement)
        text = spannable
    }

    private fun showChargeDialog() {
        // Both buttons also dismiss this send dialog; OK additionally starts the charge flow with
        // the root view's context.
        BaseDialog(
            binding.root.context, ResUtils.getString(R.string.coin_not_enough),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                    dismissAllowingStateLoss()
                }

                override fun onOk() {
                    dismissAllowingStateLoss()
                    SC.getService(IUserModuleSvr::class.java)
                        .startCharge(binding.root.context)
                }
            }
        ).run {
            setTitleText(ResUtils.getString(R.string.charge_dialog_title))
            setCancelText(ResUtils.getText(R.string.cancel))
            setOkText(ResUtils.getText(R.string.go_charge))
            show()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs at most once and is cleared afterwards.
        dismissCallback?.invoke()
        dismissCallback = null
    }
}
