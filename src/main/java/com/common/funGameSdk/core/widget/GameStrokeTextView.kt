/*
 * Draws a TextView's glyphs as outlines, with the outline colour and width read from the
 * GameStrokeTextView XML attributes. Before each draw the paint is switched to stroke mode and the
 * text colour is set to the stroke colour.
 */
package com.common.funGameSdk.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.common.fun_game_sdk.R

class GameStrokeTextView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyle: Int = 0) : TextView(context,attrs, defStyle){

    /**
     * Stays 0 (fully transparent) when the strokeColor attribute is absent.
     */
    private var strokeColor:Int = 0
    /**
     * Defaults to 3 px when the strokeWidth attribute is absent.
     */
    private var strokeWidth:Float = 3.0f


    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.GameStrokeTextView)
            array?.let {
                strokeColor = it.getColor(R.styleable.GameStrokeTextView_strokeColor,0)
                strokeWidth = it.getDimension(R.styleable.GameStrokeTextView_strokeWidth,strokeWidth)
                it.recycle()
            }
        }
    }
    /**
     * With the paint in STROKE style, super.onDraw renders outlines only. Setting the text colour
     * here overrides any colour set elsewhere on every draw.
     */
    override fun onDraw(canvas: Canvas) {
        paint?.let {
            it.style = Paint.Style.STROKE
            it.strokeWidth = strokeWidth
            setTextColor(strokeColor)
        }

        super.onDraw(canvas)
    }
}
