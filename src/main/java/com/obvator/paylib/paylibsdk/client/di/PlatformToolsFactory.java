/*
 * Produces the platform tools from the platform input alone through the module's
 * providePlatformTools, with a null result rejected by checkNotNullFromProvides. In the component,
 * network, payment, domain and native tools all take platform tools as an input.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformToolsFactory implements Factory<PaylibPlatformTools> {
  private final PaylibToolsModule module;

  private final Provider<PaylibPlatformDependencies> paylibPlatformDependenciesProvider;

  public PlatformToolsFactory(PaylibToolsModule module,
      Provider<PaylibPlatformDependencies> paylibPlatformDependenciesProvider) {
    this.module = module;
    this.paylibPlatformDependenciesProvider = paylibPlatformDependenciesProvider;
  }

  @Override
  public PaylibPlatformTools get() {
    // In the component the dependencies provider is an InstanceFactory, so this returns the
    // builder's object unchanged.
    return proxyProvidePlatformTools(module, paylibPlatformDependenciesProvider.get());
  }

  public static PlatformToolsFactory create(PaylibToolsModule module,
      Provider<PaylibPlatformDependencies> paylibPlatformDependenciesProvider) {
    return new PlatformToolsFactory(module, paylibPlatformDependenciesProvider);
  }

  public static PaylibPlatformTools proxyProvidePlatformTools(PaylibToolsModule instance,
      PaylibPlatformDependencies paylibPlatformDependencies) {
    // This fails on null before network tools or any later tool is built on top of the platform
    // tools.
    return Preconditions.checkNotNullFromProvides(instance.providePlatformTools(paylibPlatformDependencies));
  }
}
