/*
 * A focusable popup that lists MoreItem rows in one column through MomentItemAdapter. A tap passes
 * the chosen item to the registered lambda and then dismisses the popup.
 */
package com.jaldavia.home.moment.find.moment.more

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.home.R
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.ui.widget.RelativePopupWindow

class MomentMorePop(
    context: Context,
    private val items: MutableList<MoreItem>
) : RelativePopupWindow(context) {

    private var itemSelectedListener: ((MoreItem) -> Unit)? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.S1, null)

        contentView = view
        isFocusable = true
        // A fully transparent, non-null background drawable, so no visible backdrop is drawn.
        setBackgroundDrawable(ColorDrawable(0x00FFFFFF))

        width = context.resources.getDimensionPixelOffset(R.dimen.i)
        // The height is the row dimension times the item count, fixed at construction. For
        // example, 3 items make it 3 × R.dimen.D, and later changes to the list do not resize it.
        height = context.resources.getDimensionPixelOffset(R.dimen.D) * items.size

        val recycler = view.findViewById<RecyclerView>(R.id.j4)
        val adapter = MomentItemAdapter(items)
        recycler.layoutManager = WrapContentLLManager(context, 1)
        recycler.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            itemSelectedListener?.invoke(adapter.data[position])
            // The listener runs before dismiss. With no listener the popup still closes.
            dismiss()
        }
    }

    fun setItemSelectedListener(listener: ((MoreItem) -> Unit)?) {
        itemSelectedListener = listener
    }
}
