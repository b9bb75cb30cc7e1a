/*
 * An empty Dagger module that contributes no bindings of its own.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi

import dagger.Module

@Module
internal interface RootContainerModule
