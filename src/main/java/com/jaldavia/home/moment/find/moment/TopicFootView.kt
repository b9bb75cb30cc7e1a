/*
 * Frame layout whose only job is to inflate the topic footer layout into itself; it has no
 * behaviour of its own.
 */
package com.jaldavia.home.moment.find.moment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jaldavia.home.databinding.HomeViewMomentTopicFootBinding
import com.jaldavia.ui.baseview.BaseFrameLayout

class TopicFootView : BaseFrameLayout {
    private lateinit var binding: HomeViewMomentTopicFootBinding

    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding(context)
    }

    /**
     * Every constructor calls this, so binding is assigned before construction ends, and the
     * inflated views attach directly to this layout.
     */
    private fun initBinding(context: Context?) {
        binding = HomeViewMomentTopicFootBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
