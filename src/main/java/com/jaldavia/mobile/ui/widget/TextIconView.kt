/*
 * Compound view that places one ImageView and one TextView inside itself as a LinearLayout,
 * configured from XML attributes. The init block reads every attribute and builds both children.
 * It sets the text's layout params from orientation, icon position and gap, then adds the children
 * in an order chosen by the icon position, with an optional weighted spacer between them. The
 * public setters afterwards only change the existing children.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.jaldavia.app.R

class TextIconView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    /**
     * Created in init and never reassigned, so it is non-null after construction; only the setter
     * is private.
     */
    var textView: TextView? = null
        private set
    private var iconView: ImageView? = null
    private var textHeight: Int
    private var orientation: Int
    @ViewRelation
    private val iconPosition: Int
    private var textPaddingLeft: Int
    private var textPaddingRight: Int
    private var textPaddingTop: Int
    private var textPaddingBottom: Int

    private var iconMarginLeft = 0
    private var iconMarginRight: Int
    private var iconMarginTop: Int
    private var iconMarginBottom: Int
    @ArrangeMode
    private var arrangeMode: Int = 1
    /**
     * A null drawable clears the icon image.
     */
    fun setIcon(drawable: Drawable?) {
        iconView?.setImageDrawable(drawable)
    }

    /**
     * Null or blank text is ignored, so this cannot clear the current text.
     */
    fun setText(text: CharSequence?) {
        text?.takeIf { !it.isBlank() }?.let { textView?.text = text }
    }

    fun setTextColor(color: Int) {
        textView?.setTextColor(color)
    }

    /**
     * The size is taken as raw pixels, not scaled sp.
     */
    fun setTextSize(size: Float) {
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private val iconTextGap: Int
    /**
     * With weight 1 and a width of 0, the spacer takes the leftover width in a row. In a column
     * the weight adds to its height instead.
     */
    private fun addSpacer() {
        // in arrange mode 1 a weighted space pushes icon and text apart
        if (arrangeMode == 1) {
            val spaceView = Space(context)
            val lp = LayoutParams(0, 1)
            lp.weight = 1f
            spaceView.layoutParams = lp
            this.addView(spaceView)
        }
    }

    /**
     * Needs textView, orientation, iconPosition and iconTextGap to be set first, and init does
     * this before calling it. In a column, iconPosition 2 puts the gap above the text and any
     * other value puts it below. In a row, iconPosition 0 puts it left of the text and any other
     * value puts it right.
     */
    private fun applyTextLayoutParams() {
        val textRealParams: LayoutParams
        if (orientation == VERTICAL) {
            textRealParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (iconPosition == 2) {
                textRealParams.setMargins(0, iconTextGap, 0, 0)
            } else {
                textRealParams.setMargins(0, 0, 0, iconTextGap)
            }
        } else {
            textRealParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (iconPosition == 0) {
                textRealParams.setMargins(iconTextGap, 0, 0, 0)
            } else {
                textRealParams.setMargins(0, 0, iconTextGap, 0)
            }
        }
        // The attribute default is -1, so a missing height keeps WRAP_CONTENT.
        if (textHeight > 0) {
            textRealParams.height = textHeight
        }
        textView!!.layoutParams = textRealParams
    }

    /**
     * Marker annotations with no members, placed on the iconPosition and arrangeMode fields.
     */
    internal annotation class ViewRelation {
        companion object
    }

    internal annotation class ArrangeMode {
        companion object
    }

    init {
        // Every field without an initializer is assigned here, and the TypedArray is recycled only
        // after the last read.
        val array: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.H5, 0, 0)
        val iconDrawable: Drawable? = array.getDrawable(R.styleable.M5)
        val iconWidth =
            array.getDimensionPixelSize(R.styleable.W5, 0)
        val iconHeight =
            array.getDimensionPixelSize(R.styleable.Q5, 0)
        // The default of 12 is in pixels, because getDimensionPixelSize returns its default
        // unchanged.
        val textSize =
            array.getDimensionPixelSize(R.styleable.I5, 12)
        val textColor =
            array.getColor(R.styleable.J5, Color.BLACK)
        iconTextGap =
            array.getDimensionPixelSize(R.styleable.V5, 0)
        textHeight =
            array.getDimensionPixelSize(R.styleable.X5, -1)
        orientation = array.getInt(R.styleable.L5, VERTICAL)
        val singleLine = array.getBoolean(R.styleable.O5, false)
        val gravity: Int =
            array.getInt(R.styleable.K5, Gravity.CENTER)
        iconPosition =
            array.getInt(R.styleable.c6, 0)
        val textHint: CharSequence? = array.getText(R.styleable.N5)
        textPaddingLeft = array.getDimensionPixelSize(R.styleable.Z5, 0)
        textPaddingRight = array.getDimensionPixelSize(R.styleable.a6, 0)
        textPaddingTop = array.getDimensionPixelSize(R.styleable.b6, 0)
        textPaddingBottom = array.getDimensionPixelSize(R.styleable.Y5, 0)
        iconMarginLeft = array.getDimensionPixelSize(R.styleable.S5, 0)
        iconMarginRight = array.getDimensionPixelSize(R.styleable.T5, 0)
        iconMarginTop = array.getDimensionPixelSize(R.styleable.U5, 0)
        iconMarginBottom = array.getDimensionPixelSize(R.styleable.R5, 0)
        arrangeMode = array.getInt(R.styleable.P5, 1)
        //最后回收资源
        array.recycle()
        //重新处理各种参数
        setGravity(gravity)
        // Any orientation value other than VERTICAL becomes a horizontal row.
        setOrientation(if (orientation == VERTICAL) VERTICAL else HORIZONTAL)
        textView = TextView(context)
        textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        textView!!.setTextColor(textColor)
        // One line with an end ellipsis; the singleLine attribute below also turns on single-line
        // mode.
        textView!!.setLines(1)
        textView!!.ellipsize = TextUtils.TruncateAt.END
        textView!!.gravity = Gravity.CENTER
        // Children mirror this layout's drawable state, such as pressed and selected, so their
        // state-list drawables and colors follow the whole view.
        textView!!.isDuplicateParentStateEnabled = true
        // The hint attribute is shown as initial text, not as a TextView hint.
        textHint?.let { textView?.text = it }
        if (singleLine) {
            textView!!.setSingleLine()
        }
        textView!!.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom)
        applyTextLayoutParams()
        iconView = ImageView(context)
        iconView!!.scaleType = ImageView.ScaleType.FIT_CENTER
        iconView!!.isDuplicateParentStateEnabled = true
        iconDrawable?.let { iconView!!.setImageDrawable(it) }
        // A missing width or height attribute gives a 0-pixel dimension.
        val realIconParams = LayoutParams(iconWidth, iconHeight)
        realIconParams.leftMargin = iconMarginLeft
        realIconParams.topMargin = iconMarginTop
        realIconParams.rightMargin = iconMarginRight
        realIconParams.bottomMargin = iconMarginBottom
        iconView!!.layoutParams = realIconParams
        // iconPosition 1 or 4 puts the text first and the icon last, and any other value puts the
        // icon first. The spacer, when present, always sits between them.
        if (iconPosition != 1 && iconPosition != 4) {
            addView(iconView)
            addSpacer()
            addView(textView)
        } else {
            addView(textView)
            addSpacer()
            addView(iconView)
        }
    }
}
