/*
 * Binds one banned family member into a list row: avatar, name, weekly prestige and, for role
 * types 1 and 2, a role label. Tapping the row posts a FamilyChannelRemoveBanningEvent with the
 * member's uid, and FamilyChannelBannedListActivity handles that event to lift the ban.
 */
package com.jaldavia.family.channel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.family.FamilyChannelRemoveBanningEvent
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilyMember
import com.dalvenix.core.CoreUtils
import java.util.Locale

@Keep
class FamilyChannelBannedItemVH(v: View) : BaseItemViewHolder<FamilyMember>(v) {

    override fun bindData(context: Context, data: FamilyMember) {
        ImageLoadUtils.loadDefaultImage(context, data.avatar, getView<ImageView>(R.id.D0))
        setText(R.id.M0, data.name)
        // Locale.ENGLISH formats the value the same way on every device locale, and a full-width
        // colon joins the label to the value.
        setText(R.id.I0, String.format(Locale.ENGLISH, ResUtils.getString(R.string.X0) + "：%s", data.weekPrestige))

        // The listener is set again on every bind, so a recycled row sends the uid of the member
        // it now shows.
        itemView?.onSingleClick {
            CoreUtils.send(FamilyChannelRemoveBanningEvent(data.uid))
        }

        // 权限字样
        val type = data.roleType
        val hasPower = type == 1 || type == 2
        val lv = getView<TextView>(R.id.O0)
        lv?.vg(hasPower)
        val power = when (type) {
            1 -> ResUtils.getString(R.string.m0)
            2 -> ResUtils.getString(R.string.n0)
            else -> ""
        }
        if (hasPower) lv?.text = power
    }
}
