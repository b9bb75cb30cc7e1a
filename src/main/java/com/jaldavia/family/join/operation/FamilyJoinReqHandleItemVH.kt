/*
 * Binds one already-handled join request into a list row: avatar, a name line built as spannable
 * text with icons, the request time, a status badge styled by state, and who handled it and when.
 * It only reads the request object and writes into views. Nothing is kept between binds.
 */
package com.jaldavia.family.join.operation

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import com.base.core.utils.DateUtil
import com.base.core.utils.ResUtils
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.user.UserInfoUtils
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfo

@Keep
class FamilyJoinReqHandleItemVH(v: View) : BaseItemViewHolder<FamilyJoinReqInfo>(v) {

    override fun bindData(context: Context, data: FamilyJoinReqInfo) {
        ImageLoadUtils.loadDefaultImage(context, data.avatar, getView<ImageView>(R.id.k0))

        getView<TextView>(R.id.l0)?.apply {
            // The name line is built in order: nick (empty when null), a space, the wealth level
            // icon, a space, then the gender icon.
            this.text = SpannableStringBuilder().apply {
                append(data.nick ?: "")
                append(" ")
                UserInfoUtils.addLevelIcon(this, data.wealthLevel)
                append(" ")
                UserInfoUtils.addGenderIcon(this, data.gender)
                // Tags are added only for positive levels, each with its own leading space, so
                // with both levels at 0 the line ends at the gender icon.
                if (data.svipLevel > 0) {
                    append(" ")
                    UserInfoUtils.addPrimaryTag(this)
                }
                if (data.nobleLevel > 0) {
                    append(" ")
                    UserInfoUtils.addSecondaryTag(this)
                }
            }
        }
        // Creation time is formatted to minute precision and follows the label after a full-width
        // colon.
        setText(
            R.id.j0,
            ResUtils.getString(R.string.R0) + "： " + DateUtil.getDateTimeString(data.createTime, "yyyy-MM-dd HH:mm")
        )

        getView<TextView>(R.id.d0)?.apply {
            // Only state 3 gets the first background, colour and label. Every other value, unknown
            // ones included, gets the else style, so a recycled badge is always fully restyled.
            val (background, textColor, text) = when (data.state) {
                3 -> Triple(R.drawable.t, R.color.k, ResUtils.getString(R.string.f))
                else -> Triple(R.drawable.u, R.color.j, ResUtils.getString(R.string.m))
            }
            setBackgroundResource(background)
            setTextColor(ResUtils.getColor(textColor))
            setText(text)
        }

        setText(R.id.i0, ResUtils.getString(R.string.l) + "： " + data.handleName)
        // Handle time uses the same minute-precision pattern as the creation time.
        setText(R.id.h0, DateUtil.getDateTimeString(data.handleTime, "yyyy-MM-dd HH:mm"))
    }
}
