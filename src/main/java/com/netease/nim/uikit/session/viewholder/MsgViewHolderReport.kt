/*
 * Renders the report-result tip in a chat as one line of dark body text followed by a blue
 * tappable link. Once the layout has been inflated and tvReportResult found, bindContentView reads
 * the message's ReportAttachment. It resolves the content and the link name separately, either
 * taking the string as it is or looking it up through the app service's language config. Both
 * parts are then joined into one SpannableString, and tapping the link part opens a web page for
 * the attachment's scheme route.
 */
package com.netease.nim.uikit.session.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.base.core.BaseApp
import com.base.core.im.custom.bean.ReportAttachment
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.app.IAppSvr
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

/**
 * 私聊举报Tips
 */
class MsgViewHolderReport(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {
    /**
     * Stays null until inflateContentView runs, so every later use goes through a safe call.
     */
    private var tvReportResult: TextView? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_report
    }

    override fun inflateContentView() {
        tvReportResult = findViewById(R.id.tvReportResult)
    }

    override fun bindContentView() {
        try {
            // Any other attachment type returns early and leaves whatever text the view already
            // holds.
            val attachment = (message.attachment as? ReportAttachment) ?: return
            var content: String? = null
            attachment.content?.let {
                // Type 1 uses the string as it is, while type 2 treats it as a config key. Any
                // other type, or a key with no value, leaves content null, and that clears the
                // view below.
                if (attachment.contentType == 1) {
                    content = it
                } else if (attachment.contentType == 2) {
                    //后台配置
                    SC.get(IAppSvr::class.java).configCtrl.getLanguageValue(it)?.let { value ->
                        content = value
                    }
                }
            }
            // The link name follows the same type 1 and type 2 rules, using linkNameType.
            var linkName: String? = null
            attachment.linkName?.let {
                if (attachment.linkNameType == 1) {
                    linkName = it
                } else if (attachment.linkNameType == 2) {
                    //后台配置
                    SC.get(IAppSvr::class.java).configCtrl.getLanguageValue(it)?.let { value ->
                        linkName = value
                    }
                }
            }
            // If either part is unresolved, the text view is cleared.
            if (content != null && linkName != null) {
                // This is the split point. For example, content "Done" (4) and link "View" give
                // "Done View": black covers 0 to 4, the space at 4 gets no span, and the link
                // covers 5 to 9.
                val length = content!!.length
                val spannableString = SpannableString("$content $linkName")
                val styleBlack = ForegroundColorSpan(ResUtils.getColor(R.color.color_black_333333))
                val styleBlue = ForegroundColorSpan(ResUtils.getColor(R.color.color_FF017FFF))
                spannableString.setSpan(styleBlack, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                //启用超链接功能
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    // Starts from the app's current top activity, and does nothing if there is
                    // none. A null route is passed on as an empty string.
                    override fun onClick(widget: View) {
                        try {
                            BaseApp.gStack?.topActivity?.let {
                                CommonWebViewActivity.start(
                                    it,
                                    attachment.schemeRoute.orEmpty()
                                )
                            }
                        } catch (e: Exception) {
                            // A failure to launch is only printed, so a tap cannot crash the list.
                            e.printStackTrace()
                        }
                    }
                }
                // The clickable range starts after the separating space, so only the link name
                // reacts to taps.
                spannableString.setSpan(
                    clickableSpan, length + 1, spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //设置字体颜色
                spannableString.setSpan(
                    styleBlue,
                    length + 1,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvReportResult?.text = spannableString
                // Without LinkMovementMethod the ClickableSpan would never receive touch events.
                tvReportResult?.movementMethod = LinkMovementMethod.getInstance()
            } else {
                tvReportResult?.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
