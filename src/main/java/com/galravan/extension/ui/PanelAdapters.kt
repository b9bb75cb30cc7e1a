/*
 * Supplies the two RecyclerView adapters that the beauty and sticker panels share: TabAdapter for
 * tab titles and ItemAdapter for the items of one tab. Both redraw the whole list whenever their
 * data or their chosen marker is assigned, so the fragments move the selection just by setting
 * chosen. A tap reports only the tab index or the tapped item; neither adapter changes chosen
 * itself, because the fragment decides and sets it.
 */
package com.galravan.extension.ui

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galravan.config_type.ConfigType
import com.galravan.config_type.TabData
import com.galravan.extension.databinding.ItemBeautyBinding
import com.galravan.extension.databinding.ItemTextBinding
import java.io.File
import kotlin.math.roundToInt

/** The tab titles of a panel; the chosen one is shown selected. */
internal class TabAdapter(private val onChosen: (Int) -> Unit) :
    RecyclerView.Adapter<TabAdapter.Holder>() {

    var tabs: List<TabData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var chosen = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.type1Name.text = tabs[position].name
        holder.binding.type1Name.isSelected = position == chosen
        // Reads bindingAdapterPosition at click time, so the index matches the current list. It
        // can be -1 if the holder is no longer bound, which showTab turns into an empty item list.
        holder.binding.root.setOnClickListener { onChosen(holder.bindingAdapterPosition) }
    }
}

/**
 * The items of a tab: icon (read from the configuration folder), name and strength in percent;
 * the chosen one shows its border.
 */
internal class ItemAdapter(private val rootPath: String, private val onChosen: (ConfigType) -> Unit) :
    RecyclerView.Adapter<ItemAdapter.Holder>() {

    var items: List<ConfigType> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var chosen: ConfigType? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemBeautyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemBeautyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            type2Name.text = item.name
            // Strength as a rounded percent: 0.5 shows 50.
            rate.text = (item.value * 100).roundToInt().toString()
            // Decoded at each bind; a missing path, or one that is not a file, clears the icon.
            val icon = item.iconPath?.let { File(rootPath, it) }
            if (icon != null && icon.isFile) {
                type2Icon.setImageBitmap(BitmapFactory.decodeFile(icon.path))
            } else {
                type2Icon.setImageDrawable(null)
            }
            // Identity match, so only the exact chosen object shows its border.
            type2IconBorder.isSelected = item === chosen
            type2IconBorder.visibility =
                if (item === chosen) android.view.View.VISIBLE else android.view.View.INVISIBLE
            root.setOnClickListener { onChosen(item) }
        }
    }
}
