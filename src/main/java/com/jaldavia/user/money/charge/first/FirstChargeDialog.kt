/*
 * Shows a fixed-size dialog that cannot be cancelled, built from a FirstChargeBean: an
 * HTML-formatted title, a grid of reward items, a close image and a charge button. onCreate
 * inflates the binding first and only then sizes the window and runs the helpers, since each
 * helper reads binding. The bean's hasComplete flag controls both how the reward rows look and
 * where the charge button leads. Each click handler logs an event through the app service before
 * dismissing, except when the charge click is blocked.
 */
package com.jaldavia.user.money.charge.first

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.shopping.activity.MyKnapsackActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.bean.FirstChargeBean
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogFirstChargeBinding
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil

class FirstChargeDialog(context: Context, private val bean: FirstChargeBean) : AppCompatDialog(context) {

    /**
     * Assigned in onCreate, and every helper that reads it is called from there after inflation.
     */
    private lateinit var binding: UserDialogFirstChargeBinding

    /**
     * The string resource is a format with one placeholder, and the amount goes in as HTML markup
     * so its color and larger size survive Html.fromHtml in legacy mode.
     */
    private fun showTitle() {
        val format = ResUtils.getString(R.string.X2)
        val amountStr = "<font color='#F4C764'><big>50,000</big></font>"
        val formatText = String.format(format, amountStr)
        binding.titleText.text = Html.fromHtml(formatText, Html.FROM_HTML_MODE_LEGACY)
    }

    private fun setClickListeners() {
        binding.imageTop.setOnClickListener { onCloseClick(it) }
        binding.chargeButton.setOnClickListener { onChargeClick(it) }
    }

    /**
     * Logs a close event through the app service's log controller, then dismisses.
     */
    private fun onCloseClick(v: View) {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(BaseLogAction("23"))
        )
        dismiss()
    }

    /**
     * When CommonConstant.isEnabled() is false, this returns at once, with no logging, navigation
     * or dismissal, so the dialog stays open.
     */
    private fun onChargeClick(v: View) {
        if (!CommonConstant.isEnabled()) {
            return
        }
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(BaseLogAction("24"))
        )
        // Already charged: open the backpack, else start charging
        if (bean.hasComplete) {
            MyKnapsackActivity.start(context)
        } else {
            SC.get(IUserModuleSvr::class.java).startCharge(context)
        }
        dismiss()
    }

    private fun onPrepare() {

    }

    /**
     * If chargeRewards is null, the list gets no layout manager, decoration or adapter. Otherwise
     * the adapter receives the completion flag before it is attached, and the reward count is
     * passed to the layout manager.
     */
    private fun initRewardList() {
        bean.chargeRewards?.let { rewards ->
            val adapter = FirstChargeAdapter(rewards)
            adapter.setHasComplete(bean.hasComplete)
            val layoutManager = GridWrapContentLLManager(context, rewards.size)
            binding.chargeList.layoutManager = layoutManager
            val featuredSpacing = 5
            // The 5 dp spacing is turned into pixels with the application context before it goes
            // into the decoration.
            val featuredSpacingDp = DensityUtil.dp2px(BaseApp.gContext, featuredSpacing.toFloat())
            val sbi = GridSpacingItemDecoration(0, featuredSpacingDp, false)
            binding.chargeList.addItemDecoration(sbi)
            binding.chargeList.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.b)
        binding = UserDialogFirstChargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn.
        val transparent = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
        window?.setBackgroundDrawable(ColorDrawable(transparent))
        // Width and height both come from dimension resources, so the dialog size does not depend
        // on how many rewards are shown.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.t)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.A)
        showTitle()
        // Back presses and touches outside never close it, so the close image and the charge
        // button are the only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        onPrepare()
        setClickListeners()
        initRewardList()
    }
}
