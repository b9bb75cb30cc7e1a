/*
 * Inflates a MedalListView together with a count view and passes medal data to the list. The count
 * view is the list's empty-state view. A tap on any medal item is turned into a click on this
 * whole view, so a click listener set on the entrance also fires from the list.
 */
package com.jaldavia.mobile.ui.medal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.base.core.medal.bean.Medal
import com.jaldavia.app.databinding.ViewMedalEntranceBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class MedalEntranceView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    private lateinit var binding: ViewMedalEntranceBinding

    private fun initView(context: Context) {
        binding = ViewMedalEntranceBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.medalList.setEmptyStateView(binding.medalCount)
        // Cells are 40 dp. MedalListView converts this to pixels before passing it to the adapter.
        binding.medalList.updateItemSize(40)
        val adapter = binding.medalList.adapter as? BaseQuickAdapter<*, *>
        adapter?.setOnItemClickListener { _, _, _ ->
            this@MedalEntranceView.performClick()
        }
    }


    fun updateMedals(medals: List<Medal>?, isEmptyGone: Boolean) {
        binding.medalList.setData(medals)
        // With isEmptyGone set, a null or empty list hides the whole view. Otherwise the view
        // stays visible, and the count view appears in place of the list.
        visibility = if (isEmptyGone) {
            medals?.run {
                if (isEmpty()) GONE else VISIBLE
            } ?: GONE
        } else {
            VISIBLE
        }
    }

}
