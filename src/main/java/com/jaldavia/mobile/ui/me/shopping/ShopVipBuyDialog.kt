/*
 * Shows a purchase dialog for a dress-up item that can be paid with noble points or gold, and
 * reports the user's choice to a caller-set OnClickListener. The item and the cancel-button flag
 * come in through the constructor. getContentView inflates the binding, setListener wires the
 * three buttons to the companion handlers, and setView fills the layout from the item. Each pay
 * handler sets payType on the shared DressUpBean before it notifies the listener. The points
 * button first checks the wallet balance to decide which secondary BaseDialog to open.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.pay.IPayCore
import com.base.core.user.bean.DressUpBean
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentShopVipBuyBinding
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.JavaUtil
import java.util.Locale

class ShopVipBuyDialog : BaseDialogFragment {
    companion object {
        /**
         * Points button: when wallet info exists, a balance at or above the item's noblePoints
         * opens the points confirmation, and a lower balance opens the not-enough prompt that
         * offers gold. With no wallet info it falls back to the points confirmation. Example:
         * balance 500 and price 300 confirms with points, while balance 200 shows the gold offer.
         */
        private fun onNoblePayClick(
            dialog: ShopVipBuyDialog,
            v: View,
        ) {
            // payType 2 is set before either secondary dialog opens, so it stays on the bean
            // whichever prompt the user then answers.
            dialog.dressUpBean!!.payType = 2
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
         * Gold button: sets payType 1, reports onConfirm with state true and closes, with no
         * balance check.
         */
        private fun onConfirmClick(
            dialog: ShopVipBuyDialog,
            v: View,
        ) {
            dialog.dressUpBean!!.payType = 1
            if (dialog.clickListener != null) {
                dialog.clickListener!!.onConfirm(dialog.dressUpBean!!, true)
            }
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Cancel passes the item back to the listener before closing.
         */
        private fun onCancelClick(
            dialog: ShopVipBuyDialog,
            v: View,
        ) {
            if (dialog.clickListener != null) {
                dialog.clickListener!!.onCancel(dialog.dressUpBean!!)
            }
            dialog.dismissAllowingStateLoss()
        }
    }

    private var binding: CommonDialogFragmentShopVipBuyBinding? = null

    /**
     * Non-null accessor that throws if read before getContentView or after onDestroyView.
     */
    private val bindings get() = binding!!

    /**
     * The item being bought; it stays null after the no-argument constructor, and setView then
     * dismisses the dialog.
     */
    private var dressUpBean: DressUpBean? = null
    private var clickListener: OnClickListener? = null
    /**
     * Read only by setView, where it toggles btnCancel.
     */
    private var showOkButton = false

    /**
     * The state argument is false when the points confirmation is accepted and true when gold is
     * chosen, either from the gold button or from the not-enough prompt.
     */
    interface OnClickListener {
        fun onConfirm(
            data: DressUpBean,
            state: Boolean,
        )

        fun onCancel(data: DressUpBean)
    }

    /**
     * Fragments recreated by the framework go through this constructor, so the item and flag are
     * not restored and setView dismisses.
     */
    constructor() : super()
    constructor(data: DressUpBean, isShow: Boolean) {
        dressUpBean = data
        showOkButton = isShow
    }

    /**
     * Asks the user to confirm spending noblePoints. OK reports state false and also closes this
     * dialog, while cancel closes only the prompt.
     */
    private fun showPointsDialog() {
        BaseDialog(
            context,
            java.lang.String.format(
                ResUtils.getText(R.string.shop_buy_noble_points_confirm),
                dressUpBean!!.noblePoints,
                Locale.ENGLISH,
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

    /**
     * Says the points are not enough and relabels OK as buying with gold. Accepting reports state
     * true and closes this dialog.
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
        dialog.setOkText(ResUtils.getText(R.string.shop_buy_with_gold))
        dialog.show()
    }

    override fun getWidth(): Int = BaseApp.gContext.resources.getDimension(R.dimen.dialog_width).toInt()

    override fun isSetWindow() = true

    /**
     * setListener and setView read the binding through bindings, so they rely on this having run
     * first.
     */
    override fun getContentView(): View {
        binding = CommonDialogFragmentShopVipBuyBinding.inflate(layoutInflater)
        return bindings.root
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun setListener() {
        // The companion handlers have no instance of their own, so each receives this fragment
        // explicitly.
        bindings.tvNobleBuy.setOnClickListener { v -> onNoblePayClick(this@ShopVipBuyDialog, v) }
        bindings.tvGoldBuy.setOnClickListener { v -> onConfirmClick(this@ShopVipBuyDialog, v) }
        bindings.btnCancel.setOnClickListener { v -> onCancelClick(this@ShopVipBuyDialog, v) }
    }

    fun getClickListener(): OnClickListener? = clickListener

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun setView() {
        // Without an item there is nothing to show, so the dialog closes before any binding
        // access.
        if (dressUpBean == null) {
            dismissAllowingStateLoss()
            return
        }
        val bean = dressUpBean!!
        // Exactly one image view is shown: bubbles take priority over entrance, and every other
        // item uses ivDressUp.
        if (bean.isBubbles) {
            ImageLoadUtils.loadImageAuto(context, bean.picUrl, bindings.ivBubble)
            bindings.ivBubble.visibility = View.VISIBLE
            bindings.ivDressUp.visibility = View.GONE
            bindings.ivEntrance.visibility = View.GONE
        } else if (bean.isEntrance) {
            ImageLoadUtils.loadImageAuto(context, bean.picUrl, bindings.ivEntrance)
            bindings.ivBubble.visibility = View.GONE
            bindings.ivEntrance.visibility = View.VISIBLE
            bindings.ivDressUp.visibility = View.GONE
        } else {
            ImageLoadUtils.loadImageAuto(context, bean.picUrl, bindings.ivDressUp)
            bindings.ivBubble.visibility = View.GONE
            bindings.ivEntrance.visibility = View.GONE
            bindings.ivDressUp.visibility = View.VISIBLE
        }
        dressUpBean?.let {
            // Items of type 37 show name, and all others show dressUpName.
            val text =
                if (it.type == 37) {
                    it.name
                } else {
                    it.dressUpName
                }
            bindings.tvName.text = text
        }
        // The points button appears only for a positive noblePoints price, and is hidden for zero
        // or less.
        if (bean.noblePoints > 0) {
            bindings.tvNobleBuy.visibility = View.VISIBLE
            bindings.tvNobleBuy.text =
                String.format(
                    ResUtils.getText(R.string.shop_buy_noble_points_price),
                    bean.noblePoints,
                )
        } else {
            bindings.tvNobleBuy.visibility = View.GONE
        }

        // buyType 2 picks an alternate gold price string, and both strings format goldPrice.
        if (bean.buyType == 2) {
            bindings.tvGoldBuy.text =
                String.format(
                    ResUtils.getText(R.string.shop_buy_gold_price_type_2),
                    bean.goldPrice,
                )
        } else {
            bindings.tvGoldBuy.text =
                String.format(
                    ResUtils.getText(R.string.shop_buy_gold_price),
                    bean.goldPrice,
                )
        }
        bindings.tvEffectiveTime.text =
            java.lang.String.format(
                ResUtils.getText(R.string.shop_effective_time),
                JavaUtil.formatTime(bean.effectiveTime),
            )
        // The showOkButton flag controls the cancel button's visibility.
        if (showOkButton) {
            bindings.btnCancel.visibility = View.VISIBLE
        } else {
            bindings.btnCancel.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog is created, so the animation is set here and skipped
        // when there is no dialog.
        if (dialog != null) {
            val window = dialog!!.window
            window?.setWindowAnimations(R.style.dialog_animation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding after the view is destroyed, and any later bindings read throws.
        binding = null
    }
}
