/*
 * Shows a centered confirmation for buying one DressUpBean and reports the user's choice through
 * OnClickListener. setView fills the preview image, title, duration and price texts from dressUp.
 * setListener wires the buttons: textView3 passes dressUp straight to onPurchase, textView4 first
 * checks the wallet's noblePoints from IPayCore and opens a BaseDialog, and textView5 (visible
 * only when isShow) cancels. The click handlers write payType onto the shared dressUp before
 * handing it on, and the view binding exists only from getContentView until onDestroyView.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.pay.IPayCore
import com.base.core.user.bean.DressUpBean
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentShopNormalBuyBinding
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.JavaUtil

class ShopNormalBuyDialog : BaseDialogFragment {
    /**
     * Assigned in getContentView and cleared in onDestroyView, so getBinding throws outside that
     * window.
     */
    private var binding: CommonDialogFragmentShopNormalBuyBinding? = null

    /**
     * Decides only whether textView5 is visible.
     */
    private var isShow: Boolean = false

    /**
     * Every call goes through ?., so with no listener the buttons still close the dialog but
     * report nothing.
     */
    private var listener: OnClickListener? = null

    /**
     * The same instance is handed to the listener, carrying the payType that the clicked button
     * wrote onto it.
     */
    private var dressUp: DressUpBean? = null

    /**
     * Leaves dressUp null, and setView then closes the dialog.
     */
    constructor() {}

    constructor(data: DressUpBean, isShow: Boolean) {
        dressUp = data
        this.isShow = isShow
    }

    private fun getBinding(): CommonDialogFragmentShopNormalBuyBinding {
        return binding!!
    }

    override fun getContentView(): View {
        this.binding = CommonDialogFragmentShopNormalBuyBinding.inflate(layoutInflater)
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
        getBinding().textView4.setOnClickListener {
            // 判断是否贵族
            dressUp!!.payType = 2

            // For example, a wallet with 500 points and an item needing 300 gets the noble
            // confirmation, while a wallet with 200 gets the insufficient dialog.
            val info = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
            // Without wallet info the noble confirmation is shown
            if (info == null || info.noblePoints >= dressUp!!.noblePoints) {
                showNobleDialog()
            } else {
                showInsufficientDialog()
            }
        }
        getBinding().textView3.setOnClickListener {
            // 不判断贵族，直接调用支付
            dressUp!!.payType = 1

            // Passes true, like the insufficient-points confirmation; only the noble confirmation
            // passes false.
            listener?.onPurchase(dressUp!!, true)
            dismissAllowingStateLoss()
        }

        getBinding().textView5.setOnClickListener {
            listener?.onCancel2(dressUp!!)
            dismissAllowingStateLoss()
        }

        if (isShow) {
            getBinding().textView5.visibility = View.VISIBLE
        } else {
            getBinding().textView5.visibility = View.GONE
        }
    }

    override fun setView() {
        // Nothing can be shown without an item, and the click handlers would fail on dressUp!!
        // later.
        if (dressUp == null) {
            dismissAllowingStateLoss()
            return
        }
        // Exactly one of the three image views stays visible. isBubbles is tested before
        // isEntrance, so an item flagged as both uses imageView.
        if (dressUp!!.isBubbles) {
            ImageLoadUtils.loadImageAuto(getContext(), dressUp!!.picUrl, binding!!.imageView)
            getBinding().imageView.visibility = View.VISIBLE
            getBinding().imageView3.visibility = View.GONE
            getBinding().imageView2.visibility = View.GONE
        } else if (dressUp!!.isEntrance) {
            ImageLoadUtils.loadImageAuto(getContext(), dressUp!!.picUrl, binding!!.imageView2)
            getBinding().imageView .visibility = View.GONE
            getBinding().imageView3.visibility = View.GONE
            getBinding().imageView2.visibility = View.VISIBLE
        } else {
            ImageLoadUtils.loadImageAuto(getContext(), dressUp!!.picUrl, binding!!.imageView3)
            getBinding().imageView .visibility = View.GONE
            getBinding().imageView2.visibility = View.GONE
            getBinding().imageView3.visibility = View.VISIBLE
        }


        // Without noblePoints, textView4 is hidden, so the wallet check in setListener can't be
        // reached. With them, a positive nobleLevel replaces the plain title.
        if (dressUp!!.noblePoints > 0L) {
            if (dressUp!!.nobleLevel > 0) {
                getBinding().textView.text = String.format(ResUtils.getText(R.string.j1), dressUp!!.nobleLevel)
            } else {
                updateTitle()
            }
            getBinding().textView4.visibility = View.VISIBLE
            getBinding().textView4.text = String.format(ResUtils.getText(R.string.l1), dressUp!!.noblePoints)
        } else {
            updateTitle()
            getBinding().textView4.visibility = View.GONE
        }

        // The duration text comes from effectiveTime passed through JavaUtil.formatTime.
        getBinding().textView2.text = String.format(
            ResUtils.getText(R.string.Q),
            JavaUtil.formatTime(dressUp!!.effectiveTime)
        )

        // buyType 2 only picks a different format string; both branches show goldPrice.
        if (dressUp!!.buyType == 2) {
            getBinding().textView3.text =
                String.format(ResUtils.getText(R.string.U0), dressUp!!.goldPrice)
        } else {
            getBinding().textView3.text =
                String.format(ResUtils.getText(R.string.w0), dressUp!!.goldPrice)
        }
    }

    /**
     * Type 37 items show name instead of dressUpName. Nothing happens when dressUp is null.
     */
    private fun updateTitle() {
        dressUp?.let {
            val title = it.dressUpName
            getBinding().textView.text = if (it.type == 37) {
                it.name
            } else {
                title
            }
        }
    }

    /**
     * OK reports the purchase with false and closes this dialog as well, while cancel leaves this
     * dialog open for another choice.
     */
    private fun showNobleDialog() {
        val text = String.format(ResUtils.getText(R.string.m1), dressUp!!.noblePoints)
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
     * OK here still reports a purchase with true and gets its own button text.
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
        dialog.setOkText(ResUtils.getText(R.string.x0))
        dialog.show()
    }

    fun getClickListener(): OnClickListener? {
        return listener
    }

    fun setClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    /**
     * The Boolean is true from textView3 and from the insufficient-points confirmation, and false
     * from the noble confirmation.
     */
    interface OnClickListener {
        fun onPurchase(data: DressUpBean, state: Boolean)

        fun onCancel2(data: DressUpBean)
    }
}
