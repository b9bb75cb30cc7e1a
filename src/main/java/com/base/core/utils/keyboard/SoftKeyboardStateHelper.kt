package com.base.core.utils.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches root's visible frame and reports the soft keyboard opening (with its height) or
 * closing: the keyboard counts as open while it hides more than minKeyboardHeight pixels of the
 * screen. recycle stops watching.
 */
class SoftKeyboardStateHelper(
    private val root: View,
    private val minKeyboardHeight: Int,
    private var isOpen: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var listener: ((Boolean, Int) -> Unit)? = null

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun listenState(listener: (Boolean, Int) -> Unit) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val hidden = root.rootView.height - frame.bottom
        if (!isOpen && hidden > minKeyboardHeight) {
            isOpen = true
            listener?.invoke(true, hidden)
        } else if (isOpen && hidden <= minKeyboardHeight) {
            isOpen = false
            listener?.invoke(false, 0)
        }
    }

    fun recycle() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        listener = null
    }
}
