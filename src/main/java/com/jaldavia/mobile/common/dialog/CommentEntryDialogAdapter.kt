/*
 * Shows each ButtonItem as a row with its title and a divider, and hides the divider on the last
 * row. A row click first calls the one shared listener given to setClickListener. It then calls
 * the clicked item's own onClickListener, looked up by the holder's position at click time.
 */
package com.jaldavia.mobile.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.app.databinding.CommonItemCommentEntryBinding
import com.pelridor.erban.libcommon.widget.ButtonItem

class CommentEntryDialogAdapter(
    private val items: List<ButtonItem>
) : RecyclerView.Adapter<CommentEntryDialogAdapter.ViewHolder>() {

    /**
     * One listener shared by every row; when null, a click runs only the item's own action.
     */
    private var clickListener: (() -> Unit)? = null

    /**
     * item点击回调
     */
    private fun onItemClicked(holder: ViewHolder, view: View) {
        clickListener?.let { it() }
        // The position is read when the click happens rather than captured at bind time, so it
        // reflects the holder's current binding.
        items[holder.bindingAdapterPosition].onClickListener?.onClick()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind resets the divider to visible because holders are recycled, so a holder that last
        // showed the final row would otherwise keep its divider hidden. With 3 items, only
        // position 2 hides it.
        holder.bind(items[holder.bindingAdapterPosition])
        if (position == items.size - 1) {
            holder.hideDivider()
        }

        holder.itemView.apply {
            setOnClickListener {
                onItemClicked(holder, it)
            }
            tag = holder.bindingAdapterPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            CommonItemCommentEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(view)
        return holder
    }

    fun setClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: CommonItemCommentEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: ButtonItem) {
            binding.text.text = bean.title
            binding.divider.visibility = View.VISIBLE
        }

        fun hideDivider() {
            binding.divider.visibility = View.GONE
        }
    }
}
