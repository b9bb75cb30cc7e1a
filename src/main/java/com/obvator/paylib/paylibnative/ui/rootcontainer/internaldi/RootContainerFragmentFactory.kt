package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

/** Makes the payment screens' fragments from their providers; other fragments as usual. */
public class RootContainerFragmentFactory(
    private val fragments: Map<Class<out Fragment>, Provider<Fragment>>,
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        fragments[loadFragmentClass(classLoader, className)]?.get() ?: super.instantiate(classLoader, className)
}
