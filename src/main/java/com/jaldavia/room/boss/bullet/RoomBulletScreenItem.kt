/*
 * Builds one bullet-screen line. A RoomBossFlagView is created off-screen, labelled by key, drawn
 * to a bitmap and inserted as an inline image at the start of a spannable. The message text is
 * then appended and the whole result goes into the item's TextView. RoomBulletScreenView creates
 * one of these per message.
 */
package com.jaldavia.room.boss.bullet

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.room.databinding.RoomViewBulletScreenItemBinding
import com.jaldavia.ui.baseview.BaseFrameLayout

class RoomBulletScreenItem: BaseFrameLayout {
    private lateinit var mBinding: RoomViewBulletScreenItemBinding

    constructor(context: Context) : super(context) {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        mBinding = RoomViewBulletScreenItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showContent(content: String, key:String){
        // The builder starts empty, so the flag image, when present, always comes before the
        // message.
        val spannableString = SpannableStringBuilder("")
        // The Boss flag, labelled with the configured text for key, is drawn to a bitmap and
        // inserted as an inline image ahead of the message, sized to the bitmap's width and height.
        val bossFlagView = RoomBossFlagView(mBinding.textView.context)
        bossFlagView.setText(key)
        val bitmap = RoomTalkUtils.viewToBitmap(bossFlagView)
        val drawable = BitmapDrawable(bitmap)
        // If no bitmap can be produced, the line shows only the message text with no flag.
        if (bitmap != null) {
            RoomTalkUtils.appendDrawable(spannableString, drawable, mBinding.textView, bitmap.width, bitmap.height)
        }
        spannableString.append(content)
        // Assigning replaces any earlier text, so calling showContent again does not stack flags
        // or messages.
        mBinding.textView.text = spannableString
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding(context)
    }
}
