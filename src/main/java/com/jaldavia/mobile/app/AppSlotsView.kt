/*
 * A frame layout that inflates its slot layout into itself on construction and fills it from an
 * AppSlotsData entry with the gold amount, nickname and avatar. A tap opens the entry's skipUri in
 * the in-app web view.
 */
package com.jaldavia.mobile.app

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import com.base.core.BaseApp
import com.jaldavia.app.databinding.CommonViewSlotsBinding
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.AppSlotsData
import com.jaldavia.ui.baseview.BaseFrameLayout

class AppSlotsView(context: Context?) : BaseFrameLayout(context) {
    private lateinit var binding: CommonViewSlotsBinding

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context?) {
        binding = CommonViewSlotsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(data: AppSlotsData) {
        binding.textView.text = data.gold.toString()
        binding.marqueeView.text = data.nick
        ImageLoadUtils.loadImage(context, data.avatar, binding.avatarView)
        // Each bind replaces the previous listener. If the top activity is already a web view
        // whose current URL contains "migowins", the tap does nothing. An empty URL or any other
        // page opens skipUri from that activity, and any other top activity opens it from this
        // view's context.
        binding.container.setOnClickListener {
            val ac = BaseApp.gStack.topActivity
            if (ac is CommonWebViewActivity) {
                val url = ac.getCurrentUrl()
                if (TextUtils.isEmpty(url)) {
                    CommonWebViewActivity.start(ac, data.skipUri)
                } else {
                    if (!url.contains("migowins")) {
                        CommonWebViewActivity.start(ac, data.skipUri)
                    }
                }
            } else {
                CommonWebViewActivity.start(context, data.skipUri)
            }
        }
    }
}
