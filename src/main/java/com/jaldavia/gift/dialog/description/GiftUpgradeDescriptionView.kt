package com.jaldavia.gift.dialog.description

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jaldavia.gift.databinding.GiftViewUpgradeDescriptionBinding

/**
 * The description strip the gift panel shows above the grid for an upgrade gift (type 9): the
 * gift's text, and a details link with its icon when the gift has a details page.
 */
class GiftUpgradeDescriptionView(context: Context) : FrameLayout(context) {

    private val binding = GiftViewUpgradeDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    private var onDetailsClick: (() -> Unit)? = null

    init {
        binding.textView5.setOnClickListener { onDetailsClick?.invoke() }
        binding.icon.setOnClickListener { onDetailsClick?.invoke() }
    }

    fun setOnDetailsClick(block: () -> Unit) {
        onDetailsClick = block
    }

    fun setDescriptionText(text: String) {
        binding.textView6.text = text
    }

    fun showDetails() {
        binding.textView5.visibility = View.VISIBLE
        binding.icon.visibility = View.VISIBLE
    }

    fun hideDetails() {
        binding.textView5.visibility = View.GONE
        binding.icon.visibility = View.GONE
    }
}
