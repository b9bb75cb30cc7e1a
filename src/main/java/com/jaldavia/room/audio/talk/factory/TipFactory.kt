/*
 * Binds system tip messages to rows holding a single emoji text view. The factory inflates the
 * row. Bind sets the text, the locale-dependent size and the color. A long press on the text opens
 * the copy popup with whatever text the view currently shows.
 */
package com.jaldavia.room.audio.talk.factory

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.base.core.im.custom.bean.RoomMessage
import com.base.core.language.LanguageHelper
import com.jaldavia.room.R
import com.jaldavia.room.audio.talk.factory.copy.RoomTalkCopyPop
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.juxiao.library_ui.widget.EmojiTextView
import com.dalvenix.core.util.DensityUtil

class TipFactory : AbsBaseViewHolder.ViewHolderFactory<TipFactory.TipViewHolder> {

  override fun createViewHolder(parent: ViewGroup): TipViewHolder {
    val context = parent.context
    val view = LayoutInflater.from(context).inflate(R.layout.z2, parent, false)
    return TipViewHolder(view)
  }

  class TipViewHolder(itemView: View) : AbsBaseViewHolder<RoomMessage>(itemView) {

    private val contentView: EmojiTextView = itemView.findViewById(R.id.kk)

    init {
      contentView.setOnLongClickListener { onContentLongClick(this, it) }
    }

    /**
     * The text is copied from the view, so it reflects the last bind. The popup is offset by 20dp
     * horizontally and -5dp vertically from the text, and returning true consumes the press.
     */
    private fun onContentLongClick(holder: TipViewHolder, view: View?): Boolean {
      RoomTalkCopyPop(
        holder.contentView.context, holder.contentView.text.toString()
      ).showOnAnchor(
        holder.contentView, 1, 0,
        DensityUtil.dip2px(holder.contentView.context, 20f),
        DensityUtil.dip2px(holder.contentView.context, -5f), false
      )
      return true
    }

    override fun bind(message: RoomMessage?) {
      super.bind(message)
      // A null message returns before any change, so the row keeps the previous tip's text, size
      // and color.
      if (message == null) {
        return
      }
      val content = message.getContent()
      // 判断文字大小
      if (LanguageHelper.isAr) {
        contentView.textSize = 17f
      } else {
        contentView.textSize = 13f
      }
      // Empty content clears the text the view already had.
      if (!TextUtils.isEmpty(content)) {
        contentView.text = message.getContent()
      } else {
        contentView.text = ""
      }
      // A positive value is passed to ContextCompat.getColor as a color resource id. A value of
      // zero or below falls back to R.color.k, so a recycled row always gets its color reset.
      if (message.getContentColor() > 0) {
        contentView.setTextColor(
          ContextCompat.getColor(
            contentView.context, message.getContentColor()
          )
        )
      } else {
        contentView.setTextColor(ContextCompat.getColor(contentView.context, R.color.k))
      }
    }
  }
}
