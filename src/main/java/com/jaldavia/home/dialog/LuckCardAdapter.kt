/*
 * RecyclerView adapter that shows a fixed list of GiftPackage items as cards with an image, a name
 * and a count. Every bound row sends its clicks to one shared listener and carries its position in
 * its tag, so that listener can map the clicked view back to an item in data.
 */
package com.jaldavia.home.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.GiftPackage
import com.jaldavia.home.databinding.HomeDialogItemLuckyCardBinding
import com.jaldavia.mobile.utils.ImageLoadUtils

class LuckCardAdapter(private val data: List<GiftPackage>) :
    RecyclerView.Adapter<LuckCardAdapter.ViewHolder>() {

    /**
     * One listener shared by all rows; while it is null, clicks are ignored.
     */
    private var clickListener: View.OnClickListener? = null

    private fun dispatchClick(view: View) {
        clickListener?.onClick(view)
    }

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(::dispatchClick)
        // The listener reads this tag to find which data index was clicked.
        holder.itemView.tag = holder.bindingAdapterPosition
        holder.bind(data[holder.bindingAdapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HomeDialogItemLuckyCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(private val binding: HomeDialogItemLuckyCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: GiftPackage) {
            // Loading is skipped when itemImage is null or empty.
            if (!TextUtils.isEmpty(bean.itemImage)) {
                ImageLoadUtils.loadImageAuto(binding.image.context, bean.itemImage, binding.image)
            }
            binding.secondText.text = bean.itemName
            // The count gets an "x" prefix, so a num of 3 shows as "x3".
            binding.firstText.text = "x${bean.num}"
        }

    }
}
