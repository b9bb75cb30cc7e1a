/*
 * Builds the styled text for a moment or reply: the body text becomes one coloured clickable span
 * that runs an optional action, and each mentioned user is appended after it as a coloured "@nick"
 * span. A click on a mention logs an event, then opens that user's profile or shows a hint.
 * bindContentAndMentions is the only public entry. It calls setContentAction and then setTextSpan
 * for each user in list order on a single SpannableStringBuilder, and assigns the result to the
 * TextView.
 */
package com.jaldavia.home.moment.find.moment

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.xchat_framework.util.ListUtils
import java.util.LinkedHashMap

object MomentHelper {
    /**
     * One instance is shared by every mention span built here, so the fast-click check in onClick
     * covers clicks from every bound TextView; each check is passed the mentioned uid.
     */
    private val limitClickUtils = LimitClickUtils()
    private fun setTextSpan(
        spannableStringBuilder: SpannableStringBuilder,
        userName: String, uid: Long, accountType: Int, mentionPlace: Int
    ) {
        // Spaces on both sides separate a mention from the body and from the next mention: after
        // content "hi", the nick "@Ann" turns the builder into "hi @Ann ".
        spannableStringBuilder.append(" ")
        val spannableString = SpannableString(userName)
        spannableString.setSpan(object : ClickableSpan() {
            // Replaces ClickableSpan's default link colour and underline with the mention colour
            // and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResUtils.getColor(R.color.moment_mention)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Returns before logging or navigating when isFastClick reports true for this uid
                // with 1000 as the interval.
                if (limitClickUtils.isFastClick(uid, 1000)) return
                SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                    "100002", LinkedHashMap<String, Any>().apply {
                        put("action", 119)
                        put("mention_place", mentionPlace)
                        put("mention_id", uid)
                    }
                )
                // Account type 9 shows a hint instead of opening the profile
                if (accountType == 9) {
                    BellToast.showToast(ResUtils.getText(R.string.moment_mention_account_hint))
                } else {
                    SC.get(IUserModuleSvr::class.java).showUserInfo(
                        widget.context,
                        uid,
                        1
                    )
                }
            }
        }, 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ResUtils.getColor(R.color.moment_mention)), 0, userName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableString)
        spannableStringBuilder.append(" ")
    }

    /**
     * Clicking anywhere in content calls action; a null action makes the click do nothing.
     */
    private fun setContentAction(
        content: String,
        action: BaseAction?,
        spannableStringBuilder: SpannableStringBuilder
    ) {
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResUtils.getColor(R.color.moment_content)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    action?.call()
                }
            }, 0, content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ResUtils.getColor(R.color.moment_content)),
            0, content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableString)
    }

    /**
     * mentionPlace is only passed into each mention's click log. With no mentions, the optional 10
     * by 10 broadcast icon and a space come first, and content is appended even when empty. With
     * mentions, the icon is never added and empty content is skipped.
     */
    fun bindContentAndMentions(
        content: String, atUsers: List<UserBaseInfo>?, textView: TextView,
        mentionPlace: Int, showBroadcast: Boolean = false,
        action: BaseAction? = null
    ) {

        val spannableStringBuilder = SpannableStringBuilder("")
        if (ListUtils.isEmpty(atUsers)) {
            if (showBroadcast) {
                TextViewUtils.appendImageSpan(
                    spannableStringBuilder, R.drawable.ic_broadcast_tag, 10, 10
                )
                spannableStringBuilder.append(" ")
            }
            setContentAction(content, action, spannableStringBuilder)
        } else {
            if (!TextUtils.isEmpty(content)) {
                setContentAction(content, action, spannableStringBuilder)
            }
            // The !! relies on the isEmpty check above having returned false for this list.
            for (user in atUsers!!) {
                setTextSpan(
                    spannableStringBuilder,
                    "@${user.nick}",
                    user.uid,
                    user.accountType,
                    mentionPlace
                )
            }
            // A transparent highlight hides the background of a pressed span, and
            // LinkMovementMethod makes the TextView pass taps to its ClickableSpans; both are set
            // only when there are mentions.
            textView.highlightColor = BaseApp.gContext.resources.getColor(android.R.color.transparent)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = spannableStringBuilder
    }

}
