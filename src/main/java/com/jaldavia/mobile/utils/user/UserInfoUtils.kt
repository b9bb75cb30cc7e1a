/*
 * Builds inline icon runs in a caller's SpannableStringBuilder. Level and charm badges are found
 * by a drawable name built from a clamped number, then spanned over appended placeholder text. The
 * other helpers pass a fixed drawable to SpanUtils.setInfoImg. Each call appends at the builder's
 * end, so call order sets icon order.
 */
package com.jaldavia.mobile.utils.user

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.mobile.ktx.getDrawableResId
import com.jaldavia.mobile.ui.widget.UrlImageSpan
import com.jaldavia.mobile.utils.SpanUtils

object UserInfoUtils {

    /**
     * Levels of 0 or below add nothing; above 220 reuse the 220 icon, e.g. level 300 looks up
     * common_icon_level_220.
     */
    fun addLevelIcon(builder: SpannableStringBuilder, level: Int) {
        if (level > 0) {
            var lev = level
            if (lev > 220) {
                lev = 220
            }
            // The image span covers exactly the placeholder characters between start and end;
            // EXCLUSIVE_EXCLUSIVE keeps text appended later outside it.
            val start = builder.length
            builder.append("level_placeholder")
            val end: Int = builder.length
            val levelImageRes = BaseApp.gContext.getDrawableResId("common_icon_level_$lev")
            // With no positive id, the placeholder text is still appended but gets no span.
            if (levelImageRes > 0) {
                builder.setSpan(
                    UrlImageSpan(BaseApp.gContext, levelImageRes),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Same steps as addLevelIcon, clamped at 100 and resolved through Resources.getIdentifier.
     */
    fun addCharmIcon(builder: SpannableStringBuilder, level: Int) {
        if (level > 0) {
            var lev = level
            if (lev > 100) {
                lev = 100
            }
            val start = builder.length
            builder.append("level_placeholder")
            val end: Int = builder.length
            val charmImageRes = BaseApp.gContext.resources.getIdentifier(
                "common_icon_charm_$lev",
                "drawable",
                BaseApp.gContext.packageName
            )
            builder.setSpan(
                UrlImageSpan(BaseApp.gContext, charmImageRes),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun addPrimaryTag(builder: SpannableStringBuilder) {
        SpanUtils.setInfoImg(builder, R.drawable.y0)
    }

    fun addSecondaryTag(builder: SpannableStringBuilder) {
        SpanUtils.setInfoImg(builder, R.drawable.z0)
    }

    fun appendNobleIcon(builder: SpannableStringBuilder) {
        SpanUtils.setInfoImg(builder, R.drawable.common_icon_noble)
    }

    fun appendSvipIcon(builder: SpannableStringBuilder) {
        SpanUtils.setInfoImg(builder, R.drawable.common_icon_svip)
    }

    fun addGenderIcon(builder: SpannableStringBuilder, gender: Int) {
        // Exactly 1 selects the first drawable; every other value, including 0, selects the
        // second.
        val genderRes = if (gender == 1) R.drawable.C else R.drawable.D
        SpanUtils.setInfoImg(builder, genderRes)
    }


}
