/*
 * Renders a floating-screen broadcast in the room message list from a RoomScreenAttachment.
 * bindData picks one of two TextViews depending on whether the bean has a background URL, builds
 * one SpannableStringBuilder of colored text and image spans, and puts it into the visible
 * TextView. The bean's click URL is stored in routeUrl during bind and read by the click listener
 * that init attaches once, so a tap routes to the URL of the most recent bind.
 */
package com.jaldavia.room.audio.talk.factory

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.mobile.utils.image.LoadDian9TuUtil
import com.jaldavia.room.R
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.custommessage.RoomScreenAttachment
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils

/**
 * func:飘屏消息
 */
class ScreenFactory : AbsBaseViewHolder.ViewHolderFactory<ScreenFactory.ScreenViewHolder> {
    class ScreenViewHolder(itemView: View) : AbsBaseViewHolder<RoomMessage>(itemView) {

        private val textView: TextView = itemView.findViewById(R.id.jk)
        private val bgTextView: TextView = itemView.findViewById(R.id.ik)
        private val screenLayout: LinearLayout = itemView.findViewById(R.id.nk)
        /**
         * Written by bindData and read by screenClick; when null or empty, a tap does nothing.
         */
        private var routeUrl: String? = null

        init {
            // Set once per holder; the target comes from routeUrl at click time, not from anything
            // captured here.
            screenLayout.setOnClickListener { v -> screenClick(this, v) }
        }

        private fun screenClick(viewHolder: ScreenViewHolder, v: View) {
            if (!TextUtils.isEmpty(routeUrl)) {
                RouterManager.routeTo(routeUrl!!)
            }
        }

        override fun bindData(item: RoomMessage?) {
            super.bindData(item)
            if (item == null) {
                return
            }
            // Any exception while reading the bean or building spans is logged by the catch below
            // instead of leaving bindData.
            try {
                // 消息内容
                val roomAttachment = item.attachment
                if (roomAttachment is RoomScreenAttachment) {
                    val rooScreentBean = roomAttachment.bean
                    val backgroundUrl = rooScreentBean.backgroundUrl
                    val clickUrl = rooScreentBean.clickUrl
                    val contents = rooScreentBean.contents
                    val viewContentInfos = rooScreentBean.viewContentInfos

                    val spannableString = SpannableStringBuilder("")

                    val hasBackground = !TextUtils.isEmpty(backgroundUrl)

                    // With a background, bgTextView carries the text and the background image is
                    // loaded onto screenLayout; otherwise the q5 drawable is used and textView
                    // carries the text, so only one of the two is visible at a time.
                    if (hasBackground) {
                        bgTextView.visibility = View.VISIBLE
                        textView.visibility = View.GONE
                        LoadDian9TuUtil.loadImage(textView.context, screenLayout, backgroundUrl)
                    } else {
                        screenLayout.setBackgroundResource(R.drawable.q5)
                        bgTextView.visibility = View.GONE
                        textView.visibility = View.VISIBLE
                    }
                    // Stored even when null, so a message without a click URL also replaces the
                    // route of the previously bound one.
                    routeUrl = clickUrl

                    // contents takes precedence: viewContentInfos is only read when contents is
                    // null or empty.
                    if (!ListUtils.isEmpty(contents)) {
                        for (content in contents!!) {
                            val type = content.type
                            // Type 0 is colored text; any other type is treated as an image and
                            // adds nothing when it has no image URL.
                            if (type == 0) {
                                val colorStr = content.color
                                val text = content.text
                                TextViewUtils.appendColoredText(spannableString, text, colorStr)
                            } else {
                                val imageUrl = content.imageUrl
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    val imgHeight = content.imageHeight
                                    val imgWidth = content.imageWidth
                                    // Image spans are built against the TextView that will display
                                    // them: bgTextView with a background, textView without.
                                    if (hasBackground) {
                                        RoomTalkUtils.appendUrlIconWithSize(spannableString, imageUrl, bgTextView, imgWidth, imgHeight
                                        )
                                    } else {
                                        RoomTalkUtils.appendUrlIconWithSize(spannableString, imageUrl, textView, imgWidth, imgHeight
                                        )
                                    }

                                }
                            }
                        }
                    } else {
                        // Here type 0 is colored text, 1 a sized image with corner radius, and 4 a
                        // localized string looked up by lanKey; other types add nothing. For
                        // example, entries [type 0 "Hi", type 1 image, type 4 key] yield "Hi",
                        // then the image, then the key's language value, in that order.
                        if (viewContentInfos != null) {
                            for (info in viewContentInfos) {
                                when {
                                    info.type == 0 -> TextViewUtils.appendColoredText(spannableString, info.text, info.color)
                                    info.type == 1 -> if (hasBackground) {
                                        TextViewUtils.appendUrlImageSized(
                                            spannableString, info.imageUrl, bgTextView,
                                            info.imageWidth.toInt(), info.imageHeight.toInt(), info.cornerRadius.toInt()
                                        )
                                    } else {
                                        TextViewUtils.appendUrlImageSized(
                                            spannableString, info.imageUrl, textView,
                                            info.imageWidth.toInt(), info.imageHeight.toInt(), info.cornerRadius.toInt()
                                        )
                                    }
                                    // An empty lanKey skips the entry; otherwise the value from
                                    // the app config is appended in the entry's color.
                                    info.type == 4 -> if (!StrUtils.isEmpty(info.lanKey)) {
                                        TextViewUtils.appendColoredText(spannableString, SC.get(IAppSvr::class.java).configCtrl.getLanguageValue(info.lanKey!!), info.color)
                                    }
                                }
                            }
                        }
                    }
                    // The finished text goes into whichever TextView was made visible above.
                    if (hasBackground) {
                        bgTextView.text = spannableString
                    } else {
                        textView.text = spannableString
                    }
                }
            } catch (e: Exception) {
                L.error("ScreenFactory", "bind exception: ", e)
            }

        }
    }

    /**
     * Inflates the item layout against the parent for its layout params without attaching it.
     */
    override fun createViewHolder(viewGroup: ViewGroup): ScreenViewHolder {
        val context = viewGroup.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.l2, viewGroup, false)
        return ScreenViewHolder(view)
    }
}
