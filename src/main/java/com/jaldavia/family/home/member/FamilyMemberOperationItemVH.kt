/*
 * Binds one operation record row: the avatar, then the nickname followed by an action label, then
 * the operation time, plus an operator line shown only for removals.
 */
package com.jaldavia.family.home.member

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.base.core.utils.DateUtil
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.vg
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilyMemberOperationRecord

@Keep
class FamilyMemberOperationItemVH(v: View) : BaseItemViewHolder<FamilyMemberOperationRecord>(v) {

  override fun bindData(context: Context, data: FamilyMemberOperationRecord) {
    // A null avatar is replaced with an empty string before loading.
    ImageLoadUtils.loadDefaultImage(context, data.avatar ?: "", getView<ImageView>(R.id.avatar))

    // 操作类型 3 为移除，需要展示操作人
    val isClear = data.type == 3

    // Types 1, 2 and 3 map to the join, transfer and remove labels. Any other type gives an empty
    // label, so the name line is just the nickname and a trailing space.
    val typeString = when(data.type) {
      1 -> {
        ResUtils.getString(R.string.typeJoin)
      }
      2 -> {
        ResUtils.getString(R.string.typeTransfer)
      }
      3 -> {
        ResUtils.getString(R.string.typeRemove)
      }
      else -> ""
    }
    setText(R.id.nameText, "${data.nick} $typeString")
    setText(R.id.timeText, DateUtil.getDateTimeString(data.operateTime, "yyyy-MM-dd HH:mm"))

    val operatorText = getView<TextView>(R.id.operatorText)

    // Visibility is set on every bind. The operator text is only written when it is visible.
    operatorText.vg(isClear)

    if(isClear) {
      // For example, if operateName is null, the line reads the operator label, then "：(", then
      // operateNo and ")".
      operatorText.text = StrUtils
        .formatStr(ResUtils.getString(R.string.operatorLabel) + "：%s(%s)", data.operateName ?: "", data.operateNo)
    }

  }
}
