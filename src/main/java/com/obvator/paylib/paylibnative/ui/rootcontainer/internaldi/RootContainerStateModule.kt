/*
 * A Dagger module that gives each injection point a new RootContainer, because the provider
 * carries no scope annotation.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi

import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer
import dagger.Module
import dagger.Provides

@Module
internal object RootContainerStateModule {
    @Provides
    fun provideRootContainer(): RootContainer =
        RootContainer()
}
