/*
 * Binds one recipient row of a red envelope's receive list: the avatar, the name, an already
 * formatted receive time and the amount followed by a localized unit suffix, then passes the
 * optimal flag to both luck views.
 */
package com.jaldavia.family.channel.red_envelope

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeMember

@Keep
class RecvRedEnvelopeItemVH(
    v: View
) : BaseItemViewHolder<RecvRedEnvelopeMember>(v) {

    override fun bindData(context: Context, data: RecvRedEnvelopeMember) {
        ImageLoadUtils.loadImageAuto(context, data.avatar, getView<ImageView>(R.id.avatarImage))
        getView<TextView>(R.id.nameText)?.text = data.name
        getView<TextView>(R.id.timeText)?.text = data.receiveDateStr.toString()
        getView<TextView>(R.id.amountText)?.text = "${data.receiveAmount}${ResUtils.getString(R.string.red_envelope_unit)}"
        // Only the value 1 marks the optimal recipient; 0 or any other value passes false to both
        // luck views.
        val isFlowerLuck = data.isOptimal == 1
        getView<View>(R.id.luckyCircleImg)?.vg(isFlowerLuck)
        getView<View>(R.id.luckyImg)?.vg(isFlowerLuck)
    }
}
