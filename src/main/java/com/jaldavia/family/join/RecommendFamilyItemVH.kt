/*
 * Binds one recommended-family row and styles it by its position in the list. Rows 0 to 2 get a
 * dedicated background, a rank badge instead of a number, and a gradient name colour. Every other
 * row gets a plain background, a numbered label and a solid name colour. Avatar, name,
 * declaration, medal and recent medal come from FamilyInfo, and tapping the row opens the family
 * preview page.
 */
package com.jaldavia.family.join

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.family.FamilyMedalView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.family.bean.FamilyInfo

@Keep
class RecommendFamilyItemVH(view: View) :
    BaseItemViewHolder<FamilyInfo>(view) {
    override fun bindData(context: Context, data: FamilyInfo) {
        // The rank comes from layoutPosition, not from the data, so a family's rank follows its
        // place in the list; position 4 shows the label "5".
        val inc = layoutPosition
        // 前三名使用专属背景与排名图标
        val hasTopRank = inc in 0..2
        if (hasTopRank) {
            val bgId = when (inc) {
                0 -> R.drawable.b
                1 -> R.drawable.c
                2 -> R.drawable.d
                else -> 0
            }
            itemView.setBackgroundResource(bgId)
        } else {
            itemView.setBackgroundColor(ResUtils.getColor(R.color.m))
        }

        // Both branches below set text, background and margins, because a holder reused from a
        // top-three row would otherwise keep that row's badge and offsets.
        getView<View>(R.id.G1)?.let {
            it as TextView
            it.text = if (hasTopRank) "" else "${(inc + 1)}"
            val marginStart: Int
            val marginTop: Int
            if (hasTopRank) {
                marginStart = ResUtils.getDimen(R.dimen.c)
                marginTop = ResUtils.getDimen(R.dimen.r)

                val bgId = when (inc) {
                    0 -> R.drawable.j
                    1 -> R.drawable.k
                    2 -> R.drawable.l
                    else -> 0
                }
                it.setBackgroundResource(bgId)
            } else {
                marginStart = ResUtils.getDimen(R.dimen.p)
                marginTop = ResUtils.getDimen(R.dimen.u)
                it.setBackgroundResource(0)
            }
            it.lp()?.apply {
                this.marginStart = marginStart
                this.topMargin = marginTop
            }
        }

        ImageLoadUtils.loadDefaultImage(
            context,
            data.avatar,
            getView(R.id.q0) as ImageView?
        )

        getView<View>(R.id.S0)?.let {
            it as TextView
            it.text = data.name

            if (hasTopRank) {
                // Each top-three rank has its own start and end colour pair; the transparent pair
                // cannot be reached, because hasTopRank limits inc to 0..2.
                val (startColor, endColor) = when (inc) {
                    0 -> Color.parseColor("#E2B53B") to Color.parseColor("#D07F2F")
                    1 -> Color.parseColor("#8692AA") to Color.parseColor("#6E778B")
                    2 -> Color.parseColor("#B29093") to Color.parseColor("#A27078")
                    else -> Color.TRANSPARENT to Color.TRANSPARENT
                }
                TextViewUtils.applyGradientColor(
                    it,
                    startColor, endColor
                )
            } else {
                it.setTextColor(ResUtils.getColor(R.color.c))
            }
        }

        (getView(R.id.l) as TextView).text = data.declaration ?: ""
        (getView(R.id.n0) as FamilyMedalView?)?.bindMedal(data.name, data.level)

        ImageLoadUtils.loadImageAuto(
            context,
            data.recentMedal,
            getView(R.id.e1) as ImageView?
        )

        itemView.onSingleClick {
            // The preview page receives the family's id under the key familyInternalId.
            RouterManager.openPage("/MGFamily/PreviewFamilyInfo") { bundle ->
                bundle.put("familyInternalId", data.id)
            }
        }
    }
}
