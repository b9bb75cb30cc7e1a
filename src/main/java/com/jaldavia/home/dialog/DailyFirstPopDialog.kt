/*
 * Shows a full-window dialog that hosts a web page described by a HomeDailyPop passed in the
 * arguments. setView reads that object, sizes the container inside a block posted to the frame
 * layout, and adds a BaseWebViewFragment into it as a child fragment. That fragment calls back
 * into onBack to close the dialog. Tapping the outer layout records a stat event for gameType 0
 * and dismisses. Every dismissal runs onDismiss, which fires the optional callback and, for
 * gameType 1, posts a not-clicked report with the gameId.
 */
package com.jaldavia.home.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.NewUrl
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentDailyPopDialogBinding
import com.jaldavia.mobile.ui.web.BaseWebViewFragment
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.BuriedPostData
import com.jaldavia.service.api.user.bean.HomeDailyPop
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ScreenUtil

class DailyFirstPopDialog : BaseDialogFragment(), BaseWebViewFragment.OnBackListener {

    private lateinit var binding: HomeFragmentDailyPopDialogBinding

    /**
     * Copied from the pop data inside the posted block in setView. Until that block runs it stays
     * 0, so an early tap or dismissal takes the gameType 0 paths.
     */
    private var gameType = 0

    private var gameId = ""

    private var onDismissCallback: (() -> Unit)? = null

    override fun getContentView(): View {
        binding = HomeFragmentDailyPopDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity() = Gravity.CENTER

    override fun getWidth() = ScreenUtil.b

    override fun getHeight() = ScreenUtil.c

    override fun isSetWindow() = true

    override fun initBefore() {
        super.initBefore()
    }

    override fun setView() {
        super.setView()
        // A missing key, or a value of another type, skips the whole setup and leaves the
        // container unsized and empty.
        arguments?.getSerializable("data")?.let { it as? HomeDailyPop }?.also { infoPop ->
            binding.frameLayout.post {
                gameType = infoPop.gameType
                gameId = infoPop.gameId ?: ""
                // wide wins over width and high over height. A dimension whose two values are both
                // at or below zero keeps whatever the layout gave it; positive values are dp
                // converted to pixels.
                if (infoPop.wide > 0) {
                    binding.frameLayout.layoutParams.width =
                        UIUtil.dip2px(
                            binding.frameLayout.context, infoPop.wide.toDouble()
                        )
                } else if (infoPop.width > 0) {
                    binding.frameLayout.layoutParams.width = UIUtil.dip2px(
                        binding.frameLayout.context,
                        infoPop.width.toDouble()
                    )
                }

                if (infoPop.high > 0) {
                    binding.frameLayout.layoutParams.height =
                        UIUtil.dip2px(
                            binding.frameLayout.context, infoPop.high.toDouble()
                        )
                } else if (infoPop.height > 0) {
                    binding.frameLayout.layoutParams.height = UIUtil.dip2px(
                        binding.frameLayout.context,
                        infoPop.height.toDouble()
                    )
                }
                // The posted block can run after the dialog is detached, and childFragmentManager
                // needs an attached fragment, so the page is only added while isAdded holds.
                if (isAdded) {
                    showWebFragment(infoPop.webUrl + "?isTitleHidden=1&isTransparentBackground=1")
                }
            }
        }

        binding.layout.onSingleClick {
            if (gameType == 0) {
                StatHelper.trackEventWithParams(
                    "new_anchor_window",
                    mapOf("new_anchor_console_type" to "0")
                )
            }
            dismissAllowingStateLoss()
        }

    }

    /**
     * Only gameType 1 reports. The payload is a JSON map with click false and the gameId, sent to
     * the game report URL through the home service's manager.
     */
    private fun reportCancelEvent() {
        L.info("dev", "cancelEvent mGameType: $gameType")
        if (gameType == 1) {
            val hashMap = hashMapOf<String, Any>()
            hashMap["click"] = false
            hashMap["gameId"] = gameId
            val buriedPostData =
                BuriedPostData(NewUrl.getGameReportUrl(), JsonParserUtil.toJson(hashMap), "")
            SC.getService(IHomeService::class.java).homeMgr.postBuriedData(
                buriedPostData
            )
        }
    }

    /**
     * The page goes into container h0 and onto the child back stack under its class name.
     * commitAllowingStateLoss lets the commit go through even after state is saved, though the
     * change may then be lost on restore.
     */
    private fun showWebFragment(url: String) {

        val fragment = BaseWebViewFragment.newInstance(bundleOf("url" to url))
        // Registers this dialog so the web page's back action reaches onBack.
        fragment.setOnBackListener(this)

        childFragmentManager.run {
            beginTransaction().add(
                R.id.h0,
                fragment,
                BaseWebViewFragment::class.java.simpleName
            )
                .addToBackStack(BaseWebViewFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, infoPop: HomeDailyPop): DailyFirstPopDialog {
            val dialog = DailyFirstPopDialog()
            dialog.arguments = bundleOf("data" to infoPop)
            dialog.show(fragmentManager, DailyFirstPopDialog::class.java.simpleName)
            return dialog
        }
    }

    /**
     * Closes the whole dialog when the web page reports a back action; the false result is handed
     * back to BaseWebViewFragment.
     */
    override fun onBack(): Boolean {
        dismissAllowingStateLoss()
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback is cleared after one call, so a repeated onDismiss cannot invoke it twice,
        // but the report still runs on every call.
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        onDismissCallback = null
        reportCancelEvent()
    }
}
