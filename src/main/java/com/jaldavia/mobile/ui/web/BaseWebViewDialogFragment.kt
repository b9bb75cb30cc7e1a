/*
 * Shows a dialog that hosts a BaseWebViewFragment inside its flContainer view. onCreate reads
 * height, key-dismiss and opacity flags from the arguments. setView then styles the container by
 * type and adds the web fragment, passing it the same arguments bundle. setView dereferences
 * binding, so getContentView must have run first. Back presses go through onBack: the page steps
 * back in its history if it can, otherwise the dialog closes. The companion show builds the
 * arguments for the common type 1 case.
 */
package com.jaldavia.mobile.ui.web

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.app.databinding.DialogFragmentWebViewBinding
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.ui.baseview.BaseDialogFragment

class BaseWebViewDialogFragment : BaseDialogFragment(), BaseWebViewFragment.OnBackListener {
    private var binding: DialogFragmentWebViewBinding? = null
    private var webViewFragment: BaseWebViewFragment? = null
    private var customWidth = 0
    private var keyDismissEnabled = false
    private var type = 0
    private var gravity = Gravity.BOTTOM
    private var cancelable = true
    /**
     * Default height from a dimension resource. A height argument replaces it only when the
     * argument is positive.
     */
    private var height = BaseApp.gContext.resources.getDimension(R.dimen.W).toInt()
    private var opaqueBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, so a missing, zero or negative height keeps the
            // current value.
            if (it.getInt("height") > 0) height = it.getInt("height")
            if (it.containsKey("keyDismissEnabled")) keyDismissEnabled = it.getBoolean("keyDismissEnabled")
            if (it.containsKey("opaqueBackground")) opaqueBackground = it.getBoolean("opaqueBackground")
        }
    }

    override fun getGravity(): Int {
        return gravity
    }

    override fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int): BaseWebViewDialogFragment {
        this.height = height
        return this
    }

    /**
     * A nonzero customWidth wins. Otherwise bottom gravity fills the parent, and any other gravity
     * uses the screen width minus a dimension margin.
     */
    override fun getWidth(): Int {
        return if (customWidth != 0) customWidth else {
            if (gravity == Gravity.BOTTOM) ViewGroup.LayoutParams.MATCH_PARENT else Utils.getScreenWidth(
                activity
            ) - BaseApp.gContext.resources.getDimension(R.dimen.z).toInt()
        }
    }

    /**
     * Always returns true, so the back event counts as handled whether the page navigated back or
     * the dialog was dismissed.
     */
    override fun onBack(): Boolean {
        if (webViewFragment != null && webViewFragment!!.goBackInWeb()) {
            return true
        }
        dismissAllowingStateLoss()
        return true
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getContentView(): View {
        binding = DialogFragmentWebViewBinding.inflate(
            layoutInflater
        )
        return binding!!.root
    }

    /**
     * Drops the view binding and child fragment reference once the view is gone. setView builds
     * them again for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        webViewFragment = null
    }

    override fun setListener() {
        super.setListener()
    }

    override fun setView() {
        super.setView()
        val dialog = getDialog()
        if (keyDismissEnabled) {
            dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
                if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    return@setOnKeyListener  onBack()
                }
                false
            }
        }
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        if (arguments != null) {
            // Reread on every setView. Type 1, which show uses, skips the container background and
            // padding below.
            type = requireArguments().getInt("type")
        }
        if (type != 1) {
            val padding =
                BaseApp.gContext.resources.getDimension(R.dimen.i).toInt()
            if (gravity == Gravity.BOTTOM) {
                binding!!.flContainer.setBackgroundResource(R.drawable.c2)
                binding!!.flContainer.setPadding(0, padding, 0, 0)
            } else {
                binding!!.flContainer.setBackgroundResource(R.drawable.a2)
                binding!!.flContainer.setPadding(padding, padding, padding, padding)
            }
        }
        // Runs after the type styling, so it replaces any background chosen there, including for
        // type 1.
        if (opaqueBackground) {
            binding!!.flContainer.setBackgroundResource(R.drawable.c2)
        }
        webViewFragment = BaseWebViewFragment.newInstance(arguments)
        // Type 2 lets the web page close this dialog
        if (type == 2 && webViewFragment != null) {
            webViewFragment!!.setWebViewEvent { dismissDialog() }
        }
        if (webViewFragment != null) {
            webViewFragment!!.setOnBackListener(this)
        }
        val fm = childFragmentManager
        val fmTransaction = fm.beginTransaction()
        fmTransaction.replace(binding!!.flContainer.id, webViewFragment!!)
        // Allowing state loss lets the transaction commit even after the host has saved its state,
        // at the cost of not restoring it.
        fmTransaction.commitAllowingStateLoss()
    }

    /**
     * Reached only through the web event set for type 2.
     */
    private fun dismissDialog() {
        dismiss()
    }

    companion object {
        /**
         * For example, show(fm, url) gives type 1, height 0 so the default height is kept, key
         * dismissal on, and an opaque background. The fields set directly match the arguments, so
         * onCreate reading them back changes nothing.
         */
        fun show(
            fragmentManager: FragmentManager,
            url: String,
            height: Int = 0,
            isBgTrans: Boolean = false
        ) {
            val baseWebViewDialogFragment = BaseWebViewDialogFragment()
            baseWebViewDialogFragment.arguments = bundleOf(
                "url" to url, "type" to 1, "height" to height,
                "keyDismissEnabled" to true, "opaqueBackground" to !isBgTrans
            )
            if (height > 0) {
                baseWebViewDialogFragment.setHeight(height)
            }
            baseWebViewDialogFragment.keyDismissEnabled = true
            baseWebViewDialogFragment.opaqueBackground = !isBgTrans
            baseWebViewDialogFragment.show(
                fragmentManager,
                BaseWebViewDialogFragment::class.java.simpleName
            )
        }
    }
}
