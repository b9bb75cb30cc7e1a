/*
 * Binds one member row: the avatar goes through the default image loader, then the name and a
 * weekly prestige line are filled.
 */
package com.jaldavia.family.join

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import com.base.core.utils.ResUtils
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilyMember
import java.util.Locale

/**
 * 家园成员列表项
 */
@Keep
class FamilyMemberItemVH(view: View) : BaseItemViewHolder<FamilyMember>(view) {

    override fun bindData(context: Context, data: FamilyMember) {
        ImageLoadUtils.loadDefaultImage(
            context, data.avatar, getView(R.id.D0)
        )
        setText(R.id.M0, data.name)
        // The prestige line is the label followed by a full-width colon, so 250 gives
        // "<label>：250".
        setText(
            R.id.I0, String.format(
                Locale.ENGLISH,
                ResUtils.getString(R.string.X0) + "：%s",
                data.weekPrestige.toString()
            )
        )
    }

}
