/*
 * Shows a new developer config dialog with the given fragment manager and tag.
 */
package com.jaldavia.mobile.devhelper

import androidx.fragment.app.FragmentManager

object DevHelperManager {
    fun show2(fragmentManager: FragmentManager, tag: String) {
        DevConfigDialog.newInstance().show(fragmentManager, tag)
    }
}
