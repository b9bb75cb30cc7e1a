/*
 * Shared base for profile tab fragments: it passes the binding inflater up to AbsFragment and
 * reads the shown user's id from the host activity.
 */
package com.jaldavia.user.main.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.ui.mvvm.BaseViewModel
import com.jaldavia.user.main.UserInfoDetailActivity

abstract class BaseUserInfoTabFragment<VM : BaseViewModel<*>,VB : ViewBinding>(private val inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB) :
    AbsFragment<VM, VB>(inflate) {
    protected val userId: Long
        get() {
            val detailActivity = activity as? UserInfoDetailActivity
            // Falls back to 0 when the fragment is detached or is hosted by any other activity.
            return detailActivity?.getUid() ?: 0L
        }
}
