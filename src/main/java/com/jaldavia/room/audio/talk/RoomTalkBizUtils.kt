/*
 * Turns Android views into bitmaps and appends each one to a SpannableStringBuilder as an inline
 * image sized to that bitmap. appendViewSpan can make the image clickable, the family medal is
 * added as a plain image, and the invite image reuses appendViewSpan.
 */
package com.jaldavia.room.audio.talk

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import com.base.core.utils.StrUtils
import com.jaldavia.mobile.ui.family.FamilyMedalView
import com.jaldavia.mobile.ui.room.InviteOnMicView
import com.jaldavia.mobile.utils.SpanUtils
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils

object RoomTalkBizUtils {

    @JvmStatic
    fun appendViewSpan(
        tv: TextView,
        builder: SpannableStringBuilder,
        view: View,
        clickCB: (() -> Unit)?
    ) {
        // If viewToBitmap returns null, nothing is appended and the builder is left unchanged.
        val bmp = RoomTalkUtils.viewToBitmap(view)
        bmp?.run {
            val drawable = BitmapDrawable(this)
            // The bitmap's own width and height become the span's size.
            RoomTalkUtils.appendClickableDrawable(builder, drawable, tv, width, height, clickCB)
        }
    }

    @JvmStatic
    fun appendFamilyMedal(
        familyName: String?,
        familyLevel: Int?,
        context: Context,
        builder: SpannableStringBuilder,
        textView: TextView
    ) {
        // A null or empty family name skips the medal entirely.
        familyName?.takeUnless { StrUtils.isEmpty(it) }?.let { nonEmptyName ->
            val medal = FamilyMedalView(context)
            // A null level is shown as level 0.
            medal.bindMedal(nonEmptyName, familyLevel ?: 0)
            val bmp = RoomTalkUtils.viewToBitmap(medal)
            bmp?.run {
                val drawable = BitmapDrawable(this)
                RoomTalkUtils.appendDrawable(builder, drawable, textView, width, height)
            }
        }
    }

    @JvmStatic
    fun appendInviteOnMic(
        context: Context,
        tv: TextView,
        builder: SpannableStringBuilder,
        clickCB: (() -> Unit)?
    ) {
        // A lambda that is never null is passed on, so a null clickCB still gives a clickable
        // image whose tap does nothing.
        RoomTalkBizUtils.appendViewSpan(tv, builder, InviteOnMicView(context)) { clickCB?.invoke() }
    }
}
