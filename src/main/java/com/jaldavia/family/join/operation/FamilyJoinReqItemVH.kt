/*
 * Binds one pending join request into a list row with the same avatar, name line and request time
 * as the handled row, plus actions. Two buttons post a FamilyOperationJoinReqEvent that carries
 * the request, with codes 2 and 1. Whoever receives that event does the handling. Tapping the row
 * opens the personal space page for the requester's uid.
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
import com.base.core.utils.onSingleClick
import com.jaldavia.family.FamilyOperationJoinReqEvent
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.user.UserInfoUtils
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfo
import com.dalvenix.core.CoreUtils

@Keep
class FamilyJoinReqItemVH(v: View) : BaseItemViewHolder<FamilyJoinReqInfo>(v) {

    override fun bindData(context: Context, data: FamilyJoinReqInfo) {
        ImageLoadUtils.loadDefaultImage(context, data.avatar, getView<ImageView>(R.id.k0))

        getView<TextView>(R.id.l0)?.apply {
            // Same composition as the handled row: nick, level icon and gender icon, then tags
            // only for positive svip and noble levels, each with a leading space.
            this.text = SpannableStringBuilder().apply {
                append(data.nick ?: "")
                append(" ")
                UserInfoUtils.addLevelIcon(this, data.wealthLevel)
                append(" ")
                UserInfoUtils.addGenderIcon(this, data.gender)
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
        setText(R.id.j0, ResUtils.getString(R.string.R0) + "： " + DateUtil.getDateTimeString(data.createTime, "yyyy-MM-dd HH:mm"))
        // Listeners are attached again on every bind, so each closure captures the data bound to
        // this row now. g0 sends code 2 and f0 sends code 1.
        getView<View>(R.id.g0).onSingleClick { CoreUtils.send(FamilyOperationJoinReqEvent(2, data)) }
        getView<View>(R.id.f0).onSingleClick { CoreUtils.send(FamilyOperationJoinReqEvent(1, data)) }
        itemView?.onSingleClick {
            // The route gets the requester's uid under the key uid.
            RouterManager.openPage("/MGMine/PersonalSpace") { routerExtra ->
                routerExtra.put("uid", data.uid)
            }
        }
    }
}
