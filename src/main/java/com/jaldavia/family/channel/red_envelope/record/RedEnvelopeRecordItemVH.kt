/*
 * Binds one red-envelope record row, using the sent layout when data.type is 2 and the received
 * layout for any other value. Each displayed value starts as its received form and is replaced in
 * the sent branch, so every bind sets the date, title, name, avatar radius and status text, and a
 * recycled row keeps none of these from its previous item.
 */
package com.jaldavia.family.channel.red_envelope.record

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.TotalRedEnvelopeInfo
import com.makeramen.roundedimageview.RoundedImageView
import com.dalvenix.core.log.L
import java.util.Locale

@Keep
class RedEnvelopeRecordItemVH(v: View) : BaseItemViewHolder<TotalRedEnvelopeInfo>(v) {

    override fun bindData(context: Context, data: TotalRedEnvelopeInfo) {
        L.d("redEnvelopInfo: $data")
        val isSentType = data.type == 2
        var date = data.receiveDateStr
        var dateTitle = "${data.receiveAmount}${ResUtils.getString(R.string.W0)}"
        var nickName = data.name
        val ivAvatar = getView<RoundedImageView>(R.id.d)
        var radiusDimenRes = R.dimen.k
        // In the sent case the name slot shows amountTotal followed by the W0 string instead of a
        // name, and the avatar takes R.dimen.a corners.
        if (isSentType) {
            date = data.sendDateStr
            // Locale.ENGLISH keeps the digits ASCII on any device; receiveNumber 3 and numberTotal
            // 10 give "3/10".
            dateTitle = String.format(
                Locale.ENGLISH, "%s/%s",
                data.receiveNumber,
                data.numberTotal
            )
            nickName = "${data.amountTotal}${ResUtils.getString(R.string.W0)}"
            radiusDimenRes = R.dimen.a
        }
        ivAvatar.setCornerRadiusDimen(radiusDimenRes)
        ImageLoadUtils.loadDefaultImage(context, data.avatar, ivAvatar)
        getView<TextView>(R.id.N1)?.text = date
        getView<TextView>(R.id.J1)?.text = dateTitle
        val tvCompletedIcon = getView<TextView>(R.id.y1)
        val completedText: String
        var isCompleted: Boolean
        var colorRes = R.color.g
        // Sent rows pass isExpired to vg on y1 and colour it R.color.i; received rows pass
        // isOptimal == 1 to vg on both y1 and x1 and keep R.color.g.
        if (isSentType) {
            colorRes = R.color.i
            completedText = ResUtils.getString(R.string.d)
            isCompleted = data.isExpired
            tvCompletedIcon?.vg(isCompleted)
        } else {
            completedText = ResUtils.getString(R.string.I0)
            isCompleted = data.isOptimal == 1
            tvCompletedIcon?.vg(isCompleted)
            getView<View>(R.id.x1)?.vg(isCompleted)
        }
        tvCompletedIcon?.setTextColor(ResUtils.getColor(colorRes))
        tvCompletedIcon?.text = completedText
        getView<TextView>(R.id.A1)?.text = nickName
    }
}
