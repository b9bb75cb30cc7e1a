/*
 * Shows a list of countries, one row per entry, with the full name, an optional flag image and a
 * selected or normal style taken from each entry's choose flag. One click listener set from
 * outside is shared by every row, and each row's tag holds its adapter position so that listener
 * can tell which country was tapped. The adapter only reads the list, so any change to choose must
 * be followed by a notify call from the owner.
 */
package com.jaldavia.mobile.ui.me.user.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonItemNationBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.AllCountry

class ModifyCountryAdapter(private val countries: List<AllCountry>) :
    RecyclerView.Adapter<ModifyCountryAdapter.ViewHolder>() {

    companion object {
        private val TAG = ModifyCountryAdapter::class.java.simpleName
    }

    /**
     * One listener for all rows; while it is null, taps on rows do nothing.
     */
    private var onItemClickListener: View.OnClickListener? = null

    fun setOnItemClickListener(onItemClickListener: View.OnClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = CommonItemNationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lambda reads the field at click time, so a listener set after rows are bound still
        // receives their clicks.
        holder.itemView.setOnClickListener({ view -> onItemClickListener?.onClick(view) })
        // The shared listener can read view.tag as an Int to find the tapped index in countries.
        holder.itemView.tag = holder.bindingAdapterPosition
        holder.bind(countries[holder.bindingAdapterPosition])
    }

    class ViewHolder(private val binding: CommonItemNationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(country: AllCountry) {
            binding.labelText.text = country.fullName
            // Clears the recycled row's old flag first, so a country with no flag, or one whose
            // image is still loading, never shows another country's flag.
            binding.icon.setImageDrawable(null)
            country.flag?.let { flag ->
                if (!TextUtils.isEmpty(flag)) {
                    ImageLoadUtils.loadImage(
                        binding.icon.context,
                        flag,
                        binding.icon
                    )
                }
            }
            // Both branches set the background and the text colour, because a recycled row would
            // otherwise keep the selected style from its previous country.
            if (country.choose) {
                itemView.setBackgroundResource(R.drawable.bg_nation_item_selected)
                binding.labelText
                    .setTextColor(
                        ContextCompat.getColor(
                            binding.labelText.context,
                            R.color.nation_item_text_selected
                        )
                    )
            } else {
                itemView.setBackgroundResource(R.drawable.bg_nation_item_normal)
                binding.labelText
                    .setTextColor(
                        ContextCompat.getColor(
                            binding.labelText.context,
                            R.color.nation_item_text_normal
                        )
                    )
            }
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }
}
