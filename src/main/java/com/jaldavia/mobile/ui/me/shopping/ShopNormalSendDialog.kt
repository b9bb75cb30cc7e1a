/*
 * Shows a centered confirmation for a DressUpBean with two purchase paths and a close button, and
 * reports purchases through onPurchase. setView writes the point or gold price texts and hides
 * textView4 when the item has no noblePoints. setListener routes textView4 through a wallet check
 * against IPayCore and a BaseDialog, sends textView3 straight to onPurchase with true, and makes
 * textView close the dialog. It sets no payType and shows no preview image.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.pay.IPayCore
import com.base.core.user.bean.DressUpBean
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentShopNormalSendBinding
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.coremanager.CoreManager

class ShopNormalSendDialog : BaseDialogFragment {
    /**
     * Assigned in getContentView and cleared in onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: CommonDialogFragmentShopNormalSendBinding? = null

    private var listener: OnClickListener? = null

    /**
     * Read with !! in every click handler, so those handlers rely on setView having dismissed the
     * dialog when it is null.
     */
    private var dressUp: DressUpBean? = null

    constructor() {}

    /**
     * The no-arg constructor leaves dressUp null, and setView then closes the dialog.
     */
    constructor(data: DressUpBean) {
        dressUp = data
    }

    private fun getBinding(): CommonDialogFragmentShopNormalSendBinding {
        return binding!!
    }

    override fun getContentView(): View {
        this.binding = CommonDialogFragmentShopNormalSendBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.P).toInt()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.g)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.binding = null
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        // The base setup runs before these handlers are attached.
        super.setListener()
        getBinding().textView4.setOnClickListener {
            // With 500 wallet points and an item needing 300, the noble confirmation opens; with
            // 200, the insufficient dialog opens.
            val info = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
            // Without wallet info the noble confirmation is shown
            if (info == null || info.noblePoints >= dressUp!!.noblePoints) {
                showNobleDialog()
            } else {
                showInsufficientDialog()
            }
        }
        // Skips the wallet check and passes true.
        getBinding().textView3.setOnClickListener {
            listener?.onPurchase(dressUp!!, true)
            dismissAllowingStateLoss()
        }
        // Closes without calling the listener.
        getBinding().textView.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun setView() {
        super.setView()
        // Leaves the dialog when there is no item to show.
        if (dressUp == null) {
            dismissAllowingStateLoss()
            return
        }

        // When the item has noblePoints, textView2 shows the points and textView4 offers them;
        // otherwise textView2 shows goldPrice and textView4 is hidden, which makes the wallet
        // check unreachable.
        if (dressUp!!.noblePoints > 0L) {
            getBinding().textView2.text =
                String.format(ResUtils.getText(R.string.o1), dressUp!!.noblePoints)
            getBinding().textView4.text =
                String.format(ResUtils.getText(R.string.n1), dressUp!!.noblePoints)
            getBinding().textView4.visibility = View.VISIBLE
        } else {
            getBinding().textView2.text =
                String.format(ResUtils.getText(R.string.A0), dressUp!!.goldPrice)
            getBinding().textView4.visibility = View.GONE
        }

        // buyType 2 only switches the format string; both branches show goldPrice.
        if (dressUp!!.buyType == 2) {
            getBinding().textView3.text =
                String.format(ResUtils.getText(R.string.V0), dressUp!!.goldPrice)
        } else {
            getBinding().textView3.text =
                String.format(ResUtils.getText(R.string.y0), dressUp!!.goldPrice)
        }
    }

    /**
     * The prompt reuses the format string that setView put in textView2. OK reports false and
     * closes this dialog, while cancel keeps it open.
     */
    private fun showNobleDialog() {
        val text = String.format(ResUtils.getText(R.string.o1), dressUp!!.noblePoints)
        val dialog = BaseDialog(
            getContext(),
            text, object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    listener?.onPurchase(dressUp!!, false)
                    dismissAllowingStateLoss()
                }

                override fun onCancel() {
                }
            })
        dialog.show()
    }

    /**
     * OK still reports a purchase with true, and the OK button gets its own text.
     */
    private fun showInsufficientDialog() {
        val dialog = BaseDialog(
            getContext(),
            ResUtils.getText(R.string.k1), object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    listener?.onPurchase(dressUp!!, true)
                    dismissAllowingStateLoss()
                }

                override fun onCancel() {
                }
            })
        dialog.setOkText(ResUtils.getText(R.string.z0))
        dialog.show()
    }

    fun getClickListener(): OnClickListener? {
        return listener
    }

    fun setClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    /**
     * The Boolean is false only from the noble confirmation and true from textView3 and the
     * insufficient-points confirmation.
     */
    interface OnClickListener {
        fun onPurchase(data: DressUpBean, state: Boolean)
    }
}
