/*
 * Builds one settings row by inflating CommonItemSettingBinding into this LinearLayout and drawing
 * a divider along the bottom edge itself. The constructor takes default divider sizes from
 * dimension resources, then overrides them and the title, value text and icon visibility from XML
 * attributes. After construction, the public setters change only the value text, the avatar and
 * the icon. The only constructor takes a non-null AttributeSet, so the view is built from XML.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonItemSettingBinding
import com.jaldavia.mobile.utils.ImageLoadUtils

class SettingItemView : LinearLayout {
    private val binding: CommonItemSettingBinding

    private var title: String = ""
    private var subtitle: String = ""
    private var dividerHeight = 0f
    private var dividerMargin = 0f

    private var padding = 0
    private val dividerPaint = Paint()

    private var arrowVisible = true

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Passing this as the parent attaches the inflated views directly as children of this
        // layout.
        binding = CommonItemSettingBinding.inflate(LayoutInflater.from(context), this)
        dividerHeight = ResUtils.getDimen(R.dimen.h).toFloat()
        dividerMargin = ResUtils.getDimen(R.dimen.i).toFloat()
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.r4, 0, 0)
        typedArray.getString(R.styleable.w4)?.let {
            title = it
        }
        typedArray.getString(R.styleable.t4)?.let {
            subtitle = it
        }
        // Attribute values are used only when present; otherwise the resource defaults read above
        // stay.
        dividerHeight = typedArray.getDimension(R.styleable.u4, dividerHeight)
        dividerMargin = typedArray.getDimension(R.styleable.v4, dividerMargin)
        arrowVisible = typedArray.getBoolean(R.styleable.s4, arrowVisible)
        typedArray.recycle()
        // padding is still its initial 0 here, so the horizontal padding comes from the resource
        // dimension.
        if (padding == 0) {
            padding = ResUtils.getDimen(R.dimen.i).toInt()
        }
        this.gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, 0, padding, 0)
        dividerPaint.isAntiAlias = true
        dividerPaint.color = context.resources.getColor(R.color.G)
        binding.titleText?.text = title
        binding.valueText?.text = subtitle
        binding.icon?.vg(arrowVisible)
        this.foreground = ResUtils.getDrawable(R.drawable.U0)
        // LinearLayout skips onDraw by default; clearing this flag lets the divider be drawn.
        setWillNotDraw(false)
    }

    fun setSubtitle(sub: String) {
        binding.valueText?.text = sub
    }

    fun setImageUrl(url: String?) {
        // The avatar is shown only for a non-blank URL.
        binding.avatar?.vg(null != url && url.isNotBlank())
        if (null != url) {
            ImageLoadUtils.loadImageAuto(context, url, binding.avatar)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing when there is no divider height or the view has no size yet.
        if (dividerHeight == 0f || width == 0 || height == 0) {
            return
        }
        // The strip covers the bottom dividerHeight pixels, inset by dividerMargin on each side;
        // e.g. width 1080, height 150, divider 2 and margin 40 give Rect(40, 148, 1040, 150), with
        // fractional dimensions truncated.
        canvas.drawRect(
            Rect(
                dividerMargin.toInt(),
                height - dividerHeight.toInt(),
                width - dividerMargin.toInt(),
                height
            ),
            dividerPaint
        )
    }

    fun setArrowVg(vg: Boolean) {
        binding.icon?.vg(vg)
    }
}
