package com.jaldavia.mobile.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

/**
 * 解决TextView设置setMovementMethod后，会屏蔽其父级的clickable属性
 */
class ExclusiveClickMovementMethod : LinkMovementMethod() {

    companion object {
        /**
         * Not synchronized, so calls from several threads can create separate instances.
         */
        private var sharedInstance: ExclusiveClickMovementMethod? = null

        @JvmStatic
        fun getSharedInstance(): ExclusiveClickMovementMethod {
            if (sharedInstance == null)
                sharedInstance = ExclusiveClickMovementMethod()
            return sharedInstance!!
        }
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        // Link spans are handled first. super returns true when a link took the event.
        val superResult = super.onTouchEvent(widget, buffer, event)
        // A tap that no link consumed is passed on as a click on the parent.
        if (!superResult && event != null && event.action == MotionEvent.ACTION_UP) {
            val parent = widget?.parent
            if (parent is ViewGroup) {
                // Only the direct parent is clicked. A parent that is not a ViewGroup is ignored.
                parent.performClick()
            }
        }

        // The event is never reported as consumed.
        return false
    }
}
