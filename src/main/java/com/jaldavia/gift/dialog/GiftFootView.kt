/*
 * A FrameLayout that inflates its footer layout into itself from every constructor, so it works
 * whether created in code or from XML.
 */
package com.jaldavia.gift.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldavia.gift.databinding.GiftViewFootBinding

class GiftFootView : FrameLayout{

    private lateinit var binding: GiftViewFootBinding

    constructor(context: Context) : super(context){
        initBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initBinding(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        initBinding(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes){
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        // With attachToParent set to true, the inflated views become children of this FrameLayout.
        binding = GiftViewFootBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
