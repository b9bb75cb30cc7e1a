/*
 * Shows a list of DistrictBean rows in a RecyclerView and reports taps on a row back to one
 * listener. Each row's top divider drawable follows the bean's choose flag, and its subtitle shows
 * the bean's title. Only the last row shows titleText and hides its bottom divider. Taps on a
 * row's contentFrame look up the holder's current position and pass that bean to the listener
 * given to setItemClickListener.
 */
package com.jaldavia.user.privilege

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.service.api.user.bean.DistrictBean
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserItemMessageSetBinding

/**
 * The adapter reads items on every bind, so changes the owner makes to the list appear only after
 * it calls a notify method.
 */
class MessageSetAdapter(private val items: List<DistrictBean>) : RecyclerView.Adapter<MessageSetAdapter.ViewHolder>() {
    private var itemClickListener: ((DistrictBean) -> Unit)? = null

    class ViewHolder(val binding: UserItemMessageSetBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun updateBackground(bean: DistrictBean) {
            if (bean.choose) {
                binding.topDivider.setBackgroundResource(R.drawable.user_message_set_selected)
            } else {
                binding.topDivider.setBackgroundResource(R.drawable.user_message_set_unselected)
            }
        }

        fun bind(item: DistrictBean) {
            updateBackground(item)
            // A null title leaves subtitleText unchanged.
            item.title?.let {
                binding.subtitleText.text = it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UserItemMessageSetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // With five items, only position 4 takes this branch.
        if (position == items.size - 1) {
            holder.binding.bottomDivider.visibility = View.GONE
            holder.binding.titleText.visibility = View.VISIBLE
        } else {
            holder.binding.bottomDivider.visibility = View.VISIBLE
            holder.binding.titleText.visibility = View.GONE
        }
        holder.bind(item)
        holder.binding.contentFrame.setOnClickListener { dispatchItemClick(holder, this, it) }
    }

    private fun dispatchItemClick(holder: ViewHolder, adapter: MessageSetAdapter, view: View) {
        try {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // moves; NO_POSITION (-1) fails the range check and the tap is dropped.
            val position = holder.bindingAdapterPosition
            if (position < 0 || position >= adapter.items.size) return
            adapter.itemClickListener?.invoke(adapter.items[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItemClickListener(listener: ((DistrictBean) -> Unit)?) {
        itemClickListener = listener
    }
}
