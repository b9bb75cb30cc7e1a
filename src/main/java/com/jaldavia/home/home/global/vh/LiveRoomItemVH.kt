/*
 * Binds one GlobalLiveRoomInfo to a list card: the cover, the flag image, the title and an "ID"
 * line built from data.no. It also sets two state icons from onPk and roomType == 1. Mic-seat
 * avatars come from extraRoomInfo.micUserList. Element 0 always goes to one view with a
 * placeholder, while elements 1 to 3 go to three seat views that are each flagged by whether their
 * avatar is non-empty.
 */
package com.jaldavia.home.home.global.vh

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import com.base.core.utils.StrUtils
import com.base.core.utils.safeEle
import com.base.core.utils.vg
import com.jaldavia.home.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo

@Keep
class LiveRoomItemVH(v: View) : BaseItemViewHolder<GlobalLiveRoomInfo>(v) {

    override fun bindData(context: Context, data: GlobalLiveRoomInfo) {
        getView<ImageView>(R.id.G9)?.run {
            ImageLoadUtils.loadImage200(context, data.cover, this, R.dimen.V)
        }
        getView<ImageView>(R.id.x)?.run {
            // The same drawable is given for both placeholder and error, so a missing or failed
            // flag shows one fallback image.
            ImageLoadUtils.loadImageWithErrorPlaceholder(
                context, data.flag, this, R.drawable.b, R.drawable.b
            )
        }
        getView<TextView>(R.id.O9)?.apply {
            text = data.title ?: ""
        }
        getView<TextView>(R.id.J9)?.apply {
            // A "ID " prefix is put before whatever data.no holds.
            text = "ID ${data.no}"
        }
        getView<ImageView>(R.id.B9)?.let { pkStateIv ->
            pkStateIv.vg(data.onPk)
        }
        getView<ImageView>(R.id.Rb)?.let { isAudioRoomIv ->
            isAudioRoomIv.vg(data.roomType == 1)
        }
        // Every lookup below is a safe call, so a null extraRoomInfo or micUserList gives a null
        // avatar instead of throwing.
        val extraRoomInfo = data.extraRoomInfo
        getView<ImageView>(R.id.Q9)?.run {
            ImageLoadUtils.loadCircleWithPlaceholder(
                context,
                extraRoomInfo?.micUserList?.safeEle(0)?.avatar,
                this,
                R.drawable.g
            )
        }
        // The three seat views are gathered in order, so array index i matches mic-list element i
        // + 1.
        val voiceIvArray = arrayOf(
            getView<ImageView>(R.id.O),
            getView<ImageView>(R.id.sa),
            getView<ImageView>(R.id.Ma)
        )
        val avatar1 = extraRoomInfo?.micUserList?.safeEle(1)?.avatar
        val avatar2 = extraRoomInfo?.micUserList?.safeEle(2)?.avatar
        val avatar3 = extraRoomInfo?.micUserList?.safeEle(3)?.avatar
        // Each seat's flag is true only when StrUtils.isEmpty reports its avatar as non-empty. For
        // example, a list of two users gives true for seat 0 and false for seats 1 and 2.
        voiceIvArray[0].vg(!StrUtils.isEmpty(avatar1))
        voiceIvArray[1].vg(!StrUtils.isEmpty(avatar2))
        voiceIvArray[2].vg(!StrUtils.isEmpty(avatar3))
        //麦位显示
        getView<View>(R.id.z9)?.run {
            ImageLoadUtils.loadCircleWithPlaceholder(context, avatar1, voiceIvArray[0], R.drawable.g)
            ImageLoadUtils.loadCircleWithPlaceholder(context, avatar2, voiceIvArray[1], R.drawable.g)
            ImageLoadUtils.loadCircleWithPlaceholder(context, avatar3, voiceIvArray[2], R.drawable.g)
        }
    }
}
