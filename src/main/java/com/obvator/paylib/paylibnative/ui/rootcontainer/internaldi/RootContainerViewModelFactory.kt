/*
 * An injectable ViewModel factory that passes Dagger's map from ViewModel classes to Provider
 * instances, together with a logger factory, straight to RootContainerFragmentMap.
 * @JvmSuppressWildcards keeps the Provider type free of wildcards, so the parameter matches the
 * multibound map key.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi

import androidx.lifecycle.ViewModel
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import javax.inject.Inject
import javax.inject.Provider

internal class RootContainerViewModelFactory @Inject constructor(
    withoutArgs: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    loggerFactory: PaylibLoggerFactory,
) : RootContainerFragmentMap(withoutArgs, loggerFactory)
