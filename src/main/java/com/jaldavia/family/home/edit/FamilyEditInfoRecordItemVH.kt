/*
 * Fills one modification-record row with the operation time, a label for the record type, the
 * operator's name and the new content.
 */
package com.jaldavia.family.home.edit

import android.content.Context
import android.view.View

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.base.core.utils.DateUtil
import com.base.core.utils.ResUtils
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.service.api.family.bean.FamilyInfoRecord

@Keep
class FamilyEditInfoRecordItemVH constructor(v: View) : BaseItemViewHolder<FamilyInfoRecord>(v) {

    private fun getStr(@StringRes id: Int): String {
        return ResUtils.getString(id)
    }

    override fun bindData(context: Context, data: FamilyInfoRecord) {
        // A missing operateTime is formatted as time 0 instead of failing.
        setText(R.id.W, DateUtil.getDateTimeString(data.operateTime ?: 0L, "yyyy-MM-dd HH:mm"))
        // Types 3 and 4 reuse the declaration page titles for pages 0 and 1; an unknown type
        // leaves the label blank.
        setText(R.id.X, when (data.type) {
            1 -> getStr(R.string.V)
            2 -> getStr(R.string.Y)
            3 -> getStr(R.string.R)
            4 -> getStr(R.string.Q)
            5 -> getStr(R.string.U)
            else -> ""
        })
        // The operator's name follows a localized label and a colon.
        setText(R.id.U, ResUtils.getString(R.string.b0) + ": " + data.operateName)
        setText(R.id.V, data.content)
    }
}
