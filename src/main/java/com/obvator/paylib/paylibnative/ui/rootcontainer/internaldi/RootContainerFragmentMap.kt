/*
 * A view model factory backed by a map of providers keyed by view model class. The create method
 * looks up the exact class, logs its simple name and returns whatever the provider gives.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi

import androidx.lifecycle.ViewModel
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import javax.inject.Provider

/** Makes each view model from its provider in the map, keyed by its class. */
public open class RootContainerFragmentMap(
    private val withoutArgs: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    loggerFactory: PaylibLoggerFactory,
) : PaylibViewModelFactory {
    private val logger = loggerFactory.get("RootContainerViewModelFactory")

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup is by exact class, so a subclass with no entry throws even if its parent has
        // one.
        val provider = withoutArgs[modelClass]
            ?: throw IllegalArgumentException("No view model provider for ${modelClass.name}")
        logger.debug { "create ${modelClass.simpleName}" }
        // The cast is unchecked. A provider registered under the wrong key fails with
        // ClassCastException where the result is used, not here.
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
