/*
 * Binds each comment notice to a list row, styling it by read status and by the notice's numeric
 * type. A read status of 1 counts as unread, and that status picks the text color, the inline
 * marker drawable and the hex color passed to the nickname helpers. The right side shows the post
 * picture when there is one, otherwise the snapshot text, otherwise nothing. For types 3 and 4
 * with more than one user, the single avatar gives way to two avatars filled from the first two
 * users, and the text lists the users' nicks with the event count. Other types build their line
 * from the nickname plus content or a template.
 */
package com.jaldavia.home.chat

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.home.bean.CommentNotice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.ListUtils

//评论通知
class CommentNoticeAdapter(data: MutableList<CommentNotice>) :
    BaseQuickAdapter<CommentNotice, BaseViewHolder>(R.layout.G0, data) {
    override fun convert(helper: BaseViewHolder, item: CommentNotice) {
        val imageView = helper.getView<ImageView>(R.id.c2)
        val tvTime = helper.getView<TextView>(R.id.B5)
        val txt = helper.getView<TextView>(R.id.A5)
        val snapTxt = helper.getView<TextView>(R.id.q5)
        val rightImg = helper.getView<ImageView>(R.id.f2)
        val imageView2 = helper.getView<ImageView>(R.id.d2)
        val imageView3 = helper.getView<ImageView>(R.id.e2)
        if (isUnread(item.readStatus)) {
            txt.setTextColor(ResUtils.getColor(R.color.j))
        } else {
            txt.setTextColor(ResUtils.getColor(R.color.d))
        }
        tvTime.text = DateUtils.getRelativeTimeSpanString(item.msgTime).toString()
        // The picture takes priority: when dynamicPic is set, the snapshot text stays hidden even
        // if it has content.
        if (TextUtils.isEmpty(item.dynamicPic)) {
            rightImg.visibility = View.GONE
            if (TextUtils.isEmpty(item.snapTxt)) {
                snapTxt.visibility = View.GONE
            } else {
                snapTxt.visibility = View.VISIBLE
                snapTxt.text = item.snapTxt
            }
        } else {
            snapTxt.visibility = View.GONE
            rightImg.visibility = View.VISIBLE
            ImageLoadUtils.loadDefaultImage(rightImg.context, item.dynamicPic, rightImg)
        }
        // Rows are recycled, so each branch also hides the views the other branch uses and clears
        // their images with resource 0, which stops an avatar from a previous item showing on a
        // reused row.
        if (!ListUtils.isListEmpty(item.users) && item.users!!.size > 1 && (item.type == 3 || item.type == 4)) {
            imageView.visibility = View.GONE
            imageView2.visibility = View.VISIBLE
            imageView3.visibility = View.VISIBLE
            imageView.setImageResource(0)
        } else {
            imageView.visibility = View.VISIBLE
            imageView2.visibility = View.GONE
            imageView3.visibility = View.GONE
            imageView2.setImageResource(0)
            imageView3.setImageResource(0)
            ImageLoadUtils.loadDefaultImage(imageView.context, item.avatar, imageView)
        }
        val builder = SpannableStringBuilder()
        // A type outside 1, 2, 3, 4, 6 and 7 leaves the builder empty, so the text view is
        // cleared.
        when (item.type) {
            1, 2 -> {
                TextViewUtils.appendColoredText(builder, item.nick, colorForStatus(item.readStatus))
                TextViewUtils.appendImageSpan(builder, if (isUnread(item.readStatus)) R.drawable.W0 else R.drawable.V0, 6, 10)
                builder.append(" ")
                TextViewUtils.appendColoredTextOnly(builder, ResUtils.getText(R.string.r0), colorForStatus(item.readStatus))
                builder.append(":")
                if (!TextUtils.isEmpty(item.content)) {
                    builder.append(item.content)
                } else {
                    builder.append("")
                }
            }
            6, 7 -> {
                val name = SpannableStringBuilder()
                TextViewUtils.appendColoredTextOnly(name, item.nick, colorForStatus(item.readStatus))
                // The template's xxx placeholder is replaced with name converted to a plain
                // String, so only the nickname's characters go into the text.
                builder.append(
                    ResUtils.getText(R.string.t1)
                        .replace("xxx", name.toString())
                )
            }
            3, 4 -> {
                // eventNum, not the size of users, chooses between the grouped and single-user
                // text, so with eventNum 1 the nick field is shown even if users holds several
                // entries.
                if (item.eventNum > 1) {
                    if ((item.users?.size ?: 0) > 1) imageView.visibility = View.GONE
                    val users = item.users
                    if (users != null) {
                        for (s in users) {
                            builder.append(s.nick).append(".")
                        }
                        // Each nick is followed by a dot, and eventNum above 2 adds two more. For
                        // example, users A and B with eventNum 3 give "A.B..." before the count
                        // text.
                        if (item.eventNum > 2) {
                            builder.append("..")
                        }
                        if (users.size > 1) {
                            ImageLoadUtils.loadDefaultImage(imageView2.context, users[0].avatar, imageView2)
                        }
                        if (users.size > 1) {
                            ImageLoadUtils.loadDefaultImage(imageView3.context, users[1].avatar, imageView3)
                        }
                        // The xxx placeholder becomes the event count, so eventNum 5 puts "5" into
                        // the template.
                        val text = ResUtils.getText(R.string.a1)
                            .replace("xxx", item.eventNum.toString())
                        builder.append(text)
                        builder.append(" ")
                        TextViewUtils.appendImageSpan(builder, R.drawable.U, 20, 20)
                        // Type 3 picks the same c0 string the like adapter uses in reply mode, and
                        // type 4 picks b0.
                        if (item.type == 3) {
                            builder.append(ResUtils.getText(R.string.c0))
                        } else {
                            builder.append(ResUtils.getText(R.string.b0))
                        }
                    }
                } else {
                    builder.append(item.nick)
                    TextViewUtils.appendImageSpan(builder, R.drawable.U, 20, 20)
                    if (item.type == 3) {
                        builder.append(ResUtils.getText(R.string.c0))
                    } else {
                        builder.append(ResUtils.getText(R.string.b0))
                    }
                }
            }
        }
        txt.text = builder
    }

    /**
     * Only 1 counts as unread, so 0 and any other value are treated as read.
     */
    private fun isUnread(readStatus: Int): Boolean {
        return readStatus == 1
    }

    /**
     * Returns a hex color string for the text helpers, chosen by the same rule as isUnread.
     */
    private fun colorForStatus(readStatus: Int): String {
        return if (isUnread(readStatus)) "#E2E2E2" else "#999999"
    }
}
