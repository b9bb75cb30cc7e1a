/*
 * Shows a list of countries in a RecyclerView. Each row shows the full name, an optional flag
 * image, and a highlighted background and text color when the country is marked as chosen. Row
 * clicks are forwarded to a single external listener. That listener receives the row view, whose
 * tag holds the bound position as an Int.
 */
package com.jaldavia.user.login.nation

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.AllCountry
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserItemNationBinding

class NationListAdapter(private val countries: List<AllCountry>) :
    RecyclerView.Adapter<NationListAdapter.ViewHolder>() {
    private var onItemClickListener: View.OnClickListener? = null
    /**
     * A new listener is attached on each bind, and it reads onItemClickListener at click time, so
     * a listener set after binding still takes effect.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onClick(view)
                }
            }
        })
        // The position is stored as the tag so the click listener can identify the item
        holder.itemView.setTag(holder.bindingAdapterPosition)
        holder.bind(countries[holder.bindingAdapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            UserItemNationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return ViewHolder(binding)
    }

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        this.onItemClickListener = listener
    }


    override fun getItemCount(): Int {
        return countries.size
    }

    class ViewHolder(private val binding: UserItemNationBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(country: AllCountry) {
            binding.nameText.setText(country.fullName)
            // When the flag is null or empty, no image is loaded and the icon view is left
            // untouched.
            if (!TextUtils.isEmpty(country.flag)) {
                ImageLoadUtils.loadImageAuto(binding.iconImage.getContext(), country.flag, binding.iconImage)
            }
            // Both branches set the background and the text color, so a recycled row never keeps
            // the look of a previously bound chosen country.
            if (country.choose) {
                itemView.setBackgroundResource(R.drawable.L1)
                binding.nameText.setTextColor(
                    ContextCompat.getColor(
                        binding.nameText.getContext(),
                        R.color.u
                    )
                )
            } else {
                itemView.setBackgroundResource(R.drawable.K1)
                binding.nameText.setTextColor(
                    ContextCompat.getColor(
                        binding.nameText.getContext(),
                        R.color.j
                    )
                )
            }
        }
    }

    companion object {
        private val TAG: String = NationListAdapter::class.java.simpleName
    }
}
