package com.jaldavia.gift.dialog.description

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.jaldavia.gift.R

/**
 * The description strip the gift panel shows above the grid for every gift but the upgrade one:
 * the gift's text on a background the panel picks, and a details link when the gift has a
 * details page.
 */
class GiftDefaultDescriptionView(context: Context) : FrameLayout(context) {

    private val content: View = LayoutInflater.from(context).inflate(R.layout.gift_view_default_description, this, true)
    private val descriptionText: TextView = content.findViewById(R.id.gift_desc_text)
    private val detailsText: TextView = content.findViewById(R.id.gift_desc_details)

    private var onDetailsClick: (() -> Unit)? = null

    init {
        detailsText.setOnClickListener { onDetailsClick?.invoke() }
    }

    fun setBackgroundRes(@DrawableRes res: Int) {
        setBackgroundResource(res)
    }

    fun setOnDetailsClick(block: () -> Unit) {
        onDetailsClick = block
    }

    fun setDescriptionText(text: String) {
        descriptionText.text = text
    }

    fun showDetails() {
        detailsText.visibility = View.VISIBLE
    }

    fun hideDetails() {
        detailsText.visibility = View.GONE
    }
}
