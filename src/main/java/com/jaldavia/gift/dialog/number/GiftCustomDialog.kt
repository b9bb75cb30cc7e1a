package com.jaldavia.gift.dialog.number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.jaldavia.gift.R

/**
 * Asks for a custom gift count. Opened by the gift panel with the last custom count under
 * "gift_custom_num"; a positive count typed and confirmed goes to the panel through
 * setOnNumberSelected, and the dialog closes.
 */
class GiftCustomDialog : DialogFragment() {

    private var onNumberSelected: ((Int) -> Unit)? = null

    fun setOnNumberSelected(block: (Int) -> Unit) {
        onNumberSelected = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gift_dialog_custom_number, container, false)
        val input = view.findViewById<EditText>(R.id.gift_custom_number_input)
        val lastNum = arguments?.getInt("gift_custom_num") ?: 0
        if (lastNum > 0) {
            input.setText(lastNum.toString())
        }
        view.findViewById<View>(R.id.gift_custom_number_confirm).setOnClickListener {
            val num = input.text.toString().trim().toIntOrNull() ?: 0
            if (num > 0) {
                onNumberSelected?.invoke(num)
                dismiss()
            }
        }
        return view
    }
}
