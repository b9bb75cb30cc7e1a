/*
 * The component from which the payment screens get their collaborators, such as the shared screen
 * state, routing, the root container, the fragment factory and logging. Its getters expose objects
 * the screens use together: the internal router shows fragments in the root container, and the
 * nullable host router receives control when the screens are left.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi

import androidx.fragment.app.FragmentFactory
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.api.presentation.PaylibHostRouter
import com.obvator.paylib.paylibnative.ui.common.CommonScreenStateHolder
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherInteractor
import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter

/**
 * The payment screens' graph. DaggerRootContainerComponent (shipped) implements it, so this
 * carries no @Component: Dagger's processor would make that class a second time.
 */
public interface RootContainerComponent {
    public fun getCommonScreenState(): CommonScreenStateHolder
    public fun getConfig(): PaylibConfig
    public fun getFragmentFactory(): FragmentFactory
    /**
     * Nullable, matching PaylibNativeComponent.getHostRouter.
     */
    public fun getHostRouter(): PaylibHostRouter?
    public fun getInternalRouter(): InternalPaylibRouter
    public fun getLauncherInteractor(): LauncherInteractor
    public fun getLoggerFactory(): PaylibLoggerFactory
    /**
     * RootContainer's show and back do nothing until attach has been called on the same instance.
     */
    public fun getRootContainer(): RootContainer
}
