/*
 * Renders a room face message as a row: a sender label plus, for each recipient entry that
 * resolves to a known face, a horizontal strip of face images. The holder's constructor makes a
 * click on the bubble open the sender's profile, using the uid that bindFaces stores in the
 * bubble's tag. bindFaces clears both containers and chooses the bubble background. It then walks
 * the attachment's receive infos and adds one label TextView to the name container and one image
 * strip to the face container for each usable entry. Face definitions and image paths come from
 * the room service's face controller.
 */
package com.jaldavia.room.audio.talk.factory

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.language.LanguageHelper
import com.base.core.utils.StringUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.widget.UrlImageSpan
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.image.LoadDian9TuUtil
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.service.api.custommessage.FaceAttachment
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.face.FaceInfo2
import com.jaldavia.service.api.room.face.FaceReceiveInfo
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil

class FaceFactory : AbsBaseViewHolder.ViewHolderFactory<FaceFactory.FaceViewHolder> {


    class FaceViewHolder : AbsBaseViewHolder<RoomMessage> {

        constructor(itemView: View) : super(itemView) {
            itemView.findViewById<LinearLayout>(R.id.faceContentLay).setOnClickListener(View.OnClickListener { v ->
                openUserInfo(v)
            })
        }

        /**
         * Reads the uid that bindFaces stored on the bubble; only a positive uid sends the
         * show-user-info action.
         */
        private fun openUserInfo(v: View) {
            val uid = v.tag as Long
            if (uid > 0) {
                CoreUtils.send(RoomAction.OnShowUserInfo(uid))
            }
        }

        private val nameContainer = itemView.findViewById<LinearLayout>(R.id.nameContainer)
        private val bubbleView = itemView.findViewById<LinearLayout>(R.id.faceContentLay)
        private val faceContainer = itemView.findViewById<LinearLayout>(R.id.faceContainer)

        private fun bindFaces(message: RoomMessage) {
            val context = nameContainer.context

            // The cast requires that this holder is bound only to messages whose attachment is a
            // FaceAttachment.
            val attachment: FaceAttachment = message.getAttachment() as FaceAttachment
            // An empty bubble URL selects the built-in bubble drawable; otherwise the background
            // is loaded from the URL. The same flag later picks the strip margins.
            val isDefault = TextUtils.isEmpty(attachment.bubbleUrl)
            if (isDefault) {
                bubbleView.setBackgroundResource(R.drawable.bg_socket_msg)
            } else {
                LoadDian9TuUtil.loadImage(bubbleView.context, bubbleView, attachment.bubbleUrl)
            }
            // Both containers are emptied first because holders are reused; without this, each
            // bind would append to the previous message's rows.
            nameContainer.removeAllViews()
            faceContainer.removeAllViews()
            bubbleView.tag = attachment.uid
            nameContainer.tag = attachment.nick
            val infos: List<FaceReceiveInfo> = attachment.faceReceiveInfos
            var info: FaceReceiveInfo
            var faceInfo: FaceInfo2?
            var view: TextView
            var content: String?
            val faceSize = 30.0f
            var params: LinearLayout.LayoutParams
            var paddMargin: Float
            var list: List<Int>?
            var imgView: ImageView
            var imageResIndex: Int
            var textColor: Int
            var mAvatarSpannable: SpannableStringBuilder
            var medalResId: Int
            var rightMargin: Int

            var layout: LinearLayout
            val size = infos.size
            for (i in 0 until size) {
                info = infos[i]
                // An entry with no face definition or no result indexes adds neither a label nor a
                // strip, so the two containers stay in step.
                faceInfo = SC.get(IRoomService::class.java).getRoomBasicMgr().getFaceCtrl2().getFaceInfo(info.faceId)

                if (info.resultIndexes != null && info.resultIndexes.size > 0 && faceInfo != null) {
                    view = TextView(context)
                    view.setTextColor(context.resources.getColor(R.color.face_nick_text))
                    content = info.nick
                    if (StringUtils.isEmpty(content)) {
                        content = ""
                    }
                    val margin = DensityUtil.dip2px(context, 5.0f)

                    mAvatarSpannable = SpannableStringBuilder("")
                    // The label is built in this order: medal icon when the VIP or noble level is
                    // positive, new-user image, role badge, wealth level icon, then the nickname
                    // and a full-width colon. The icons come from the attachment, while the
                    // nickname comes from the entry.
                    if (attachment.vipPro > 0 || attachment.nobleLevel > 0) {
                        medalResId = MedalLevelUtil.getLevelIconRes(attachment.nobleLevel, attachment.vipPro, 1)
                        RoomTalkUtils.appendIcon(mAvatarSpannable, medalResId, -1, -1)
                    }


                    appendNewUserLabel(mAvatarSpannable, attachment.isIs_new_user, attachment.mx_url, view);

                    RoomTalkUtils.appendRoleBadge(mAvatarSpannable, attachment.uid)
                    RoomTalkUtils.appendExperLevelIcon(mAvatarSpannable, attachment.getWealthLevel())

                    textColor = if (MedalLevelUtil.isHighLevel(attachment.nobleLevel, attachment.vipPro)) {
                        R.color.noble_nick
                    } else {
                        R.color.normal_nick
                    }
                    RoomTalkUtils.appendColoredText(mAvatarSpannable, content, textColor, false)
                    mAvatarSpannable.append("：")
                    // -2 is WRAP_CONTENT and gravity 0x10 is Gravity.CENTER_VERTICAL; the label
                    // text is 17sp when LanguageHelper.isAr is true and 13sp otherwise.
                    params = LinearLayout.LayoutParams(-2, -2)
                    params.gravity = 0x10
                    if (LanguageHelper.isAr) {
                        view.setTextSize(17.0f)
                    } else {
                        view.setTextSize(13.0f)
                    }
                    view.text = mAvatarSpannable
                    view.layoutParams = params
                    nameContainer.addView(view)
                    list = info.resultIndexes
                    layout = LinearLayout(context)
                    // Orientation 0 is horizontal, so the faces line up in a row. With the default
                    // bubble the row gets only a 2dp top margin; a custom bubble gives it 10dp
                    // side margins and 4dp vertical margins.
                    layout.orientation = 0
                    params = LinearLayout.LayoutParams(-2, -2)
                    params.gravity = 0x10
                    if (isDefault) {
                        params.setMargins(0, DensityUtil.dip2px(context, 2.0f), 0, 0)
                    } else {
                        rightMargin = DensityUtil.dip2px(context, 10.0f)
                        paddMargin = DensityUtil.dip2px(context, 4.0f).toFloat()
                        params.setMargins(rightMargin, paddMargin.toInt(), rightMargin, paddMargin.toInt())
                    }
                    layout.layoutParams = params
                    if (list != null && list.isNotEmpty()) {
                        // Each result index picks one face image through getFacePath, and each
                        // image is 30dp square unless a special case below replaces its params.
                        for (faceIndex in list) {
                            imageResIndex = faceIndex
                            imgView = ImageView(context)
                            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                            params = LinearLayout.LayoutParams(DensityUtil.dip2px(context, faceSize), DensityUtil.dip2px(context, faceSize))

                            params.gravity = 0x10
                            // Face id 17 with more than one result shrinks each image to 22dp,
                            // crops it and adds 5dp margins on top, end and bottom. Face id 23
                            // keeps 30dp but aligns the image to its start, with vertical margins.
                            // The id 17 branch builds fresh params, so it also drops the
                            // centre-vertical gravity set just above.
                            if (faceInfo.id == 17 && list.size > 1) {
                                params = LinearLayout.LayoutParams(DensityUtil.dip2px(context, 22.0f), DensityUtil.dip2px(context, 22.0f))
                                params.setMargins(0, margin, margin, margin)
                                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            } else {
                                if (faceInfo.id == 23) {
                                    imgView.setScaleType(ImageView.ScaleType.FIT_START)
                                    params.setMargins(0, margin, 0, margin)
                                }
                            }

                            imgView.layoutParams = params
                            ImageLoadUtils.loadImageAuto(context, faceInfo.getFacePath(imageResIndex), imgView)
                            layout.addView(imgView)
                            // When a taillight URL is present, a taillight image taillightWidth dp
                            // wide and 20dp high follows every face image in the strip. Tapping it
                            // sends the attachment's taillight toast URL.
                            if (!TextUtils.isEmpty(attachment.getTaillightUrl())) {
                                imgView = ImageView(context)
                                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                                params = LinearLayout.LayoutParams(DensityUtil.dip2px(context, attachment.taillightWidth.toFloat()), DensityUtil.dip2px(context, 20.0f))

                                params.gravity = 0x10
                                params.marginStart = DensityUtil.dip2px(context, 5.0f)
                                imgView.layoutParams = params
                                ImageLoadUtils.loadImageAuto(context, attachment.getTaillightUrl(), imgView)
                                layout.addView(imgView)
                                imgView.setOnClickListener(View.OnClickListener { v ->
                                    showLightView(attachment, v)
                                })
                            }
                        }
                    }
                    faceContainer.addView(layout)
                }
            }

        }

        private fun showLightView(attachment: FaceAttachment, v: View?) {
            CoreUtils.send(RoomAction.OnShowLightView(attachment.taillightToastUrl))
        }

        /**
         * Adds the new-user image only when the user is new and the URL is non-empty. l_start is
         * the builder length before the placeholder, so the fixed 38x16dp image span covers
         * exactly the placeholder; a space follows it.
         */
        private fun appendNewUserLabel(builder: SpannableStringBuilder, isNewUser: Boolean, url: String?, textView: TextView) {
            if (isNewUser && !TextUtils.isEmpty(url)) {
                builder.append("label_placeholder")
                val l_start: Int = builder.toString().length - "label_placeholder".length
                val l_end: Int = builder.toString().length
                val span: UrlImageSpan = UrlImageSpan(BaseApp.gContext, url, textView)
                span.setFixedWidth(DensityUtil.dip2px(BaseApp.gContext, 38f))
                span.setFixedHeight(DensityUtil.dip2px(BaseApp.gContext, 16f))
                builder.setSpan(span, l_start, l_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(" ")
            }
        }

        /**
         * super.bindData runs first, then the label and face views are rebuilt from the message.
         */
        override fun bindData(message: RoomMessage) {
            super.bindData(message)
            bindFaces(message)
        }
    }

    override fun createViewHolder(parent: ViewGroup): FaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.room_item_face, parent, false)
        return FaceViewHolder(view)
    }


}
