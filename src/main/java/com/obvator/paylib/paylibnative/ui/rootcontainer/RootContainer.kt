package com.obvator.paylib.paylibnative.ui.rootcontainer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

/** The container the payment screens are shown in, once the hosting screen attaches it. */
public class RootContainer @Inject constructor() {
    private var fragmentManager: FragmentManager? = null
    private var containerId: Int = 0

    public fun attach(fragmentManager: FragmentManager, containerId: Int) {
        this.fragmentManager = fragmentManager
        this.containerId = containerId
    }

    public fun detach() {
        fragmentManager = null
    }

    public fun show(fragment: Fragment) {
        fragmentManager?.beginTransaction()?.replace(containerId, fragment)?.addToBackStack(null)?.commit()
    }

    public fun show(fragmentClass: Class<out Fragment>) {
        fragmentManager?.beginTransaction()?.replace(containerId, fragmentClass, null)?.addToBackStack(null)?.commit()
    }

    /** Goes back one screen; false when there is none to go back to. */
    public fun back(): Boolean {
        val manager = fragmentManager ?: return false
        if (manager.backStackEntryCount <= 1) return false
        manager.popBackStack()
        return true
    }
}
