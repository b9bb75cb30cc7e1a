/*
 * Shows a non-cancelable, undimmed overlay with a count and a time value, sized from dimension
 * resources. The constructor values fill the text when the dialog is first created, and showNumber
 * and showTime let the caller refresh them while it stays open.
 */
package com.jaldavia.room.video.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLivePayTicketPeopleBinding

class LivePayTicketPeopleDialog(
    context: Context,
    private val number: Int,
    private val time: Int
) : AppCompatDialog(context) {

    private lateinit var binding: RoomDialogLivePayTicketPeopleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setWindowAnimations(R.style.dialog_animation)
        // Neither an outside touch nor back closes it; the dialog itself closes only on the icon
        // click or on a negative time.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.apply {
            val params = attributes
            params.width = BaseApp.gContext.resources.getDimension(R.dimen.dialog_width).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setDimAmount(0f)
            val color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            setBackgroundDrawable(ColorDrawable(color))
        }

        binding = RoomDialogLivePayTicketPeopleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after setContentView, so the fixed pixel width and height from resources replace
        // the wrap-content height set above.
        window?.apply {
            attributes?.width = context.resources.getDimensionPixelSize(R.dimen.dialog_width)
            attributes?.height = context.resources.getDimensionPixelSize(R.dimen.ticket_people_dialog_height)
        }

        showNumber(number)
        showTime(time)

        binding.iconView.setOnClickListener {
            dismiss()
        }
    }


    fun showNumber(num: Int) {
        binding.secondText.text = num.toString()
    }

    /**
     * Needs onCreate to have run first, since binding is lateinit; a time of -1 shows 0 and closes
     * the dialog, while 0 shows 0 and stays open.
     */
    fun showTime(time: Int) {
        if (time < 0) {
            binding.thirdText.text = "0"
            dismiss()
        } else {
            binding.thirdText.text = time.toString()
        }
    }
}
