/*
 * Binds each like record to a list row by loading the avatar, showing the creation time as a
 * relative span, and building one line of text from the nickname, an inline image span and one of
 * two string resources. The replyMode flag picks the string. The owning screen sets it through
 * setReplyMode before rows are bound, and since that setter does not refresh the list, changing
 * the flag later affects only rows bound afterwards.
 */
package com.jaldavia.home.chat

import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.home.bean.HomeLikeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

//赞
class CommentLikeAdapter(data: MutableList<HomeLikeData>) :
    BaseQuickAdapter<HomeLikeData, BaseViewHolder>(R.layout.G0, data) {
    private var replyMode = false
    override fun convert(helper: BaseViewHolder, item: HomeLikeData) {
        val avatar = helper.getView<ImageView>(R.id.c2)
        val time = helper.getView<TextView>(R.id.B5)
        val txt = helper.getView<TextView>(R.id.A5)
        val imageView = helper.getView<ImageView>(R.id.f2)
        ImageLoadUtils.loadDefaultImage(avatar.context, item.avatar, avatar)
        time.text = DateUtils.getRelativeTimeSpanString(item.createTime).toString()
        val builder = SpannableStringBuilder()
        builder.append(item.nick)
        TextViewUtils.appendImageSpan(builder, R.drawable.U, 20, 20)
        // replyMode is one flag for the whole adapter, so every row uses the same string and no
        // item chooses its own.
        if (replyMode) {
            builder.append(ResUtils.getText(R.string.c0))
        } else {
            builder.append(ResUtils.getText(R.string.b0))
        }
        txt.text = builder
    }

    fun setReplyMode(replyMode: Boolean) {
        this@CommentLikeAdapter.replyMode = replyMode
    }
}
