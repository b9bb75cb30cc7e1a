/*
 * Shows a full-width hint dialog anchored to the bottom of the screen. It has one button that
 * always dismisses it and a confirm button that dismisses it only when the dismiss condition
 * returns true.
 */
package com.jaldavia.mobile.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R

class ShowMoreHintDialog(context: Context , hint: String): AppCompatDialog(context) {

    init {
        setContentView(R.layout.a0)
        window?.run {
            // The attributes are changed and then written back with setAttributes, so the
            // MATCH_PARENT width and WRAP_CONTENT height take effect.
            attributes?.run {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window?.setAttributes(this)
                window?.setGravity(Gravity.BOTTOM)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            }
        }
        findViewById<TextView>(R.id.H2)?.run {
            text = hint
        }

        findViewById<View>(R.id.N6)?.run {
            this.onSingleClick {
                onConfirmClick(it)
            }
        }

        findViewById<View>(R.id.r)?.run {
            this.onSingleClick {
                dismissOnClick(it)
            }
        }
    }

    /**
     * The condition is read on every confirm click, so it can be set after construction.
     */
    private var dismissCondition: (() -> Boolean)? = null

    fun setDismissCondition(action: (() -> Boolean)?) {
        this.dismissCondition = action
    }

    private fun onConfirmClick(view: View?) {
        // Comparing with true means a null condition, or one returning false, keeps the dialog
        // open.
        if (dismissCondition?.invoke() != true) {
            return
        }
        this.dismiss()
    }

    private fun dismissOnClick(view: View?) {
        this.dismiss()
    }

}
