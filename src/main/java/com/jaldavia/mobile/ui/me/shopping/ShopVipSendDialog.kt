/*
 * Shows a dialog for sending a dress-up item, paid with noble points or gold, and reports the
 * choice through a caller-set OnClickListener. The item arrives through the constructor.
 * getContentView inflates the binding, setListener wires three buttons to the companion handlers,
 * and setView fills in the texts. The points button checks the wallet balance to choose between a
 * points confirmation and a not-enough prompt that offers gold, while the gold button confirms
 * directly. No payType is set here, and cancel does not notify the listener.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.pay.IPayCore
import com.base.core.user.bean.DressUpBean
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentShopVipSendBinding
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.coremanager.CoreManager

class ShopVipSendDialog : BaseDialogFragment {
    companion object {
        /**
         * When wallet info exists, a balance at or above noblePoints opens the points
         * confirmation, and a lower balance opens the gold offer. Without wallet info it shows the
         * points confirmation. Example: price 100 with balance 100 confirms with points, while
         * balance 99 offers gold.
         */
        private fun onSendClick(
            dialog: ShopVipSendDialog,
            v: View,
        ) {
            if (CoreManager
                    .getCore(
                        IPayCore::class.java,
                    ).currentWalletInfo != null
            ) {
                val currentNobleNumber =
                    CoreManager
                        .getCore(
                            IPayCore::class.java,
                        ).currentWalletInfo.noblePoints
                if (currentNobleNumber >= dialog.dressUpBean!!.noblePoints) {
                    dialog.showPointsDialog()
                } else {
                    dialog.showBuyConfirmDialog()
                }
            } else {
                dialog.showPointsDialog()
            }
        }

        /**
         * Gold button: reports state true and closes, with no balance check.
         */
        private fun onConfirmClick(
            dialog: ShopVipSendDialog,
            v: View,
        ) {
            if (dialog.clickListener != null) {
                dialog.clickListener!!.onConfirm(dialog.dressUpBean!!, true)
            }
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Closes without calling the listener, since OnClickListener has no cancel callback.
         */
        private fun onCancelClick(
            dialog: ShopVipSendDialog,
            v: View,
        ) {
            dialog.dismissAllowingStateLoss()
        }
    }

    private var binding: CommonDialogFragmentShopVipSendBinding? = null

    /**
     * Throws if read before getContentView or after onDestroyView.
     */
    private val bindings get() = binding!!

    /**
     * Stays null after the no-argument constructor, and setView then dismisses the dialog.
     */
    private var dressUpBean: DressUpBean? = null

    private var clickListener: OnClickListener? = null

    /**
     * The state argument is false when the points confirmation is accepted and true when gold is
     * chosen.
     */
    interface OnClickListener {
        fun onConfirm(
            data: DressUpBean,
            state: Boolean,
        )
    }

    constructor() : super()
    constructor(data: DressUpBean) {
        dressUpBean = data
    }

    /**
     * OK reports state true and also closes this dialog, while cancel closes only the prompt.
     */
    private fun showBuyConfirmDialog() {
        val dialog =
            BaseDialog(
                context,
                ResUtils.getText(R.string.shop_noble_points_not_enough),
                object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        if (clickListener != null) {
                            clickListener!!.onConfirm(dressUpBean!!, true)
                        }
                        dismissAllowingStateLoss()
                    }
                },
            )
        dialog.setOkText(ResUtils.getText(R.string.shop_send_with_gold))
        dialog.show()
    }

    /**
     * Confirms spending noblePoints. OK reports state false and closes this dialog as well.
     */
    private fun showPointsDialog() {
        BaseDialog(
            context,
            java.lang.String.format(
                ResUtils.getText(R.string.shop_send_noble_points_confirm),
                dressUpBean!!.noblePoints,
            ),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {}

                override fun onOk() {
                    if (clickListener != null) {
                        clickListener!!.onConfirm(dressUpBean!!, false)
                    }
                    dismissAllowingStateLoss()
                }
            },
        ).show()
    }

    override fun getWidth(): Int = BaseApp.gContext.resources.getDimension(R.dimen.dialog_width).toInt()

    override fun isSetWindow() = true

    /**
     * setListener and setView use bindings, so this must have run before them.
     */
    override fun getContentView(): View {
        binding = CommonDialogFragmentShopVipSendBinding.inflate(layoutInflater)
        return bindings.root
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun setListener() {
        super.setListener()
        bindings.tvNobleSend.setOnClickListener { v -> onSendClick(this@ShopVipSendDialog, v) }
        bindings.tvGoldSend.setOnClickListener { v -> onConfirmClick(this@ShopVipSendDialog, v) }
        bindings.btnCancel.setOnClickListener { v -> onCancelClick(this@ShopVipSendDialog, v) }
    }

    fun getClickListener(): OnClickListener? = clickListener

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun setView() {
        super.setView()
        // Dismisses before touching the binding when no item is present.
        if (dressUpBean == null) {
            dismissAllowingStateLoss()
            return
        }
        val bean = dressUpBean!!
        // A positive noblePoints fills the content with the points confirmation text and shows the
        // points button. Otherwise the content shows dressUpName and the points button is hidden.
        if (bean.noblePoints > 0) {
            bindings.tvContent.text =
                String.format(
                    ResUtils.getText(R.string.shop_send_noble_points_confirm),
                    bean.noblePoints,
                )
            bindings.tvNobleSend.visibility = View.VISIBLE
            bindings.tvNobleSend.text =
                String.format(
                    ResUtils.getText(R.string.shop_send_noble_points_price),
                    bean.noblePoints,
                )
        } else {
            bindings.tvContent.text = bean.dressUpName
            bindings.tvNobleSend.visibility = View.GONE
        }

        // buyType 2 selects the alternate gold price string, and both strings format goldPrice.
        if (bean.buyType == 2) {
            bindings.tvGoldSend.text =
                String.format(
                    ResUtils.getText(R.string.shop_send_gold_price_type_2),
                    bean.goldPrice,
                )
        } else {
            bindings.tvGoldSend.text =
                String.format(
                    ResUtils.getText(R.string.shop_send_gold_price),
                    bean.goldPrice,
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The animation is applied in onStart, once the dialog window exists, and skipped when
        // there is no dialog.
        if (dialog != null) {
            val window = dialog!!.window
            window?.setWindowAnimations(R.style.dialog_animation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, so any later bindings read throws.
        binding = null
    }
}
