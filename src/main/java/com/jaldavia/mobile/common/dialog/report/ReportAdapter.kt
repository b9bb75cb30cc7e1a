/*
 * Lists ReportBean rows, each showing the content text behind five leading spaces and an icon
 * passed to ViewDirectionUtils.mirrorViews. Clicking a row hands the clicked bean to the listener
 * from setClickListener; if no listener is set, clicks do nothing.
 */
package com.jaldavia.mobile.common.dialog.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.app.databinding.CommonItemReportBinding
import com.jaldavia.mobile.utils.ViewDirectionUtils

class ReportAdapter(
    private val items: List<ReportBean>
) : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {

    private var clickListener: ((ReportBean)-> Unit)? = null

    /**
     * item点击回调
     */
    private fun onItemClicked(holder: ViewHolder, view: View) {
        clickListener?.apply {
            // The bean is looked up by the holder's position at click time, not at bind time.
            invoke(items[holder.bindingAdapterPosition])
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener {
                onItemClicked(holder, it)
            }
            tag = holder.bindingAdapterPosition
        }
        // The click listener is attached before binding, and both run on every bind, including for
        // recycled holders.
        holder.bind(items[holder.bindingAdapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CommonItemReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(view)
        return holder
    }

    fun setClickListener(listener: ((ReportBean)-> Unit)?) {
        clickListener = listener
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: CommonItemReportBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: ReportBean) {
            // Prefixed with five spaces, so content "Spam" displays as "     Spam".
            binding.titleText.text = "     ${bean.content}"
            ViewDirectionUtils.mirrorViews(binding.icon)
        }
    }
}
