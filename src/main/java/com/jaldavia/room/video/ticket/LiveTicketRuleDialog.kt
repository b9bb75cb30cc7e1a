/*
 * Shows a rule dialog in one of two variants, chosen by isOwnerRule. onCreate sets up the window
 * first (animation, width from a dimension, full height, 0.3 dim, transparent background). It then
 * inflates the layout, wires the close view and fills the rule text. The owner variant joins three
 * strings, resizes one view and appends seven generated rows to a container. The other variant
 * only joins five strings. Touching outside or pressing back cancels the dialog.
 */
package com.jaldavia.room.video.ticket

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.room.R

class LiveTicketRuleDialog(c: Context, private val isOwnerRule: Boolean = false) : AppCompatDialog(c) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setWindowAnimations(R.style.d)

        // Both flags are on, so touching outside or pressing back closes the dialog without the
        // close view.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.let {
            val lp = it.attributes
            lp.width = BaseApp.gContext.getResources().getDimension(R.dimen.Y).toInt()
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
            it.setDimAmount(0.3f)
            val color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            // A transparent background replaces the default window background, so only the
            // inflated layout draws.
            it.setBackgroundDrawable(ColorDrawable(color))
        }
        setContentView(R.layout.J0)
        findViewById<View>(R.id.D)?.onSingleClick {
            onCloseClick(it)
        }
        // Each lookup is null-safe: if the layout lacks a view, that part is skipped and nothing
        // fails.
        findViewById<TextView>(R.id.jb)?.let { rule ->
            if(isOwnerRule) {
                // Three strings are joined with newlines into the single rule text view.
                rule.text = StrUtils.formatStr("%s\n%s\n%s",
                        context.getString(R.string.D4),
                        context.getString(R.string.E4),
                        context.getString(R.string.F4))
                // The height change and all seven rows depend on this container existing; without
                // it, neither happens.
                findViewById<ViewGroup>(R.id.F1)?.let { group ->
                    findViewById<View>(R.id.B1)?.lp()?.let {
                        it.height = ResUtils.getDimen(R.dimen.q0)
                    }
                    // h is the start padding for six rows; the third row is built without padding,
                    // so it sits flush at the start.
                    val h = ResUtils.getDimen(R.dimen.X)
                    group.addView(createTextView(context, context.getString(R.string.G4), h))
                    group.addView(createTextView(context, context.getString(R.string.H4), h))
                    group.addView(createTextView(context, context.getString(R.string.I4)))
                    group.addView(createTextView(context, context.getString(R.string.J4), h))
                    group.addView(createTextView(context, context.getString(R.string.K4), h))
                    group.addView(createTextView(context, context.getString(R.string.L4), h))
                    group.addView(createTextView(context, context.getString(R.string.M4), h))
                }
            } else {
                // The non-owner text joins five strings with newlines and adds no extra rows.
                rule.text = StrUtils.formatStr("%s\n%s\n%s\n%s\n%s",
                        ResUtils.getString(R.string.y4),
                        ResUtils.getString(R.string.z4),
                        ResUtils.getString(R.string.A4),
                        ResUtils.getString(R.string.B4),
                        ResUtils.getString(R.string.C4))
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Padding goes to left and right, not start and end, and text size is in raw pixels from the
     * dimension. No caller passes endPadding, so it is always 0.
     */
    private fun createTextView(c: Context, txt: String, startPadding: Int = 0, endPadding: Int = 0) : TextView {
        val tv = TextView(c)
        tv.text = txt
        tv.setTextColor(ResUtils.getColor(R.color.E))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(R.dimen.w1).toFloat())
        tv.setPadding(startPadding, 0, endPadding, 0)
        return tv
    }

}
