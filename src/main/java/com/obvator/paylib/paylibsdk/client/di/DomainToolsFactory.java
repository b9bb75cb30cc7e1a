/*
 * Builds the domain tools by resolving four providers and passing their values, with the tools
 * module, to the module's provideDomainTools. get() does the resolution, create() is what the
 * component calls to make the factory, and the static proxy does the module call and rejects a
 * null result. In the component this factory sits behind DoubleCheck, so get() runs once it is
 * first needed and the result is reused.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainToolsFactory implements Factory<PaylibDomainTools> {
  /**
   * In the component, every tools factory receives the same PaylibToolsModule instance.
   */
  private final PaylibToolsModule module;

  private final Provider<PaylibDomainDependencies> paylibDomainDependenciesProvider;

  private final Provider<PaylibLoggingTools> provideLoggingToolsProvider;

  private final Provider<PaylibPaymentTools> providePaymentToolsProvider;

  private final Provider<PaylibPlatformTools> providePlatformToolsProvider;

  public DomainToolsFactory(PaylibToolsModule module,
      Provider<PaylibDomainDependencies> paylibDomainDependenciesProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibPaymentTools> providePaymentToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    this.module = module;
    this.paylibDomainDependenciesProvider = paylibDomainDependenciesProvider;
    this.provideLoggingToolsProvider = provideLoggingToolsProvider;
    this.providePaymentToolsProvider = providePaymentToolsProvider;
    this.providePlatformToolsProvider = providePlatformToolsProvider;
  }

  @Override
  public PaylibDomainTools get() {
    // Providers are resolved left to right before the module call, so if one throws, later ones
    // are not read. In the component, resolving payment here may in turn build network, logging
    // and platform tools.
    return proxyProvideDomainTools(module, paylibDomainDependenciesProvider.get(), provideLoggingToolsProvider.get(), providePaymentToolsProvider.get(), providePlatformToolsProvider.get());
  }

  /**
   * Same as the constructor. It stores the providers without calling them, so creating the factory
   * builds nothing.
   */
  public static DomainToolsFactory create(PaylibToolsModule module,
      Provider<PaylibDomainDependencies> paylibDomainDependenciesProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibPaymentTools> providePaymentToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    return new DomainToolsFactory(module, paylibDomainDependenciesProvider, provideLoggingToolsProvider, providePaymentToolsProvider, providePlatformToolsProvider);
  }

  /**
   * Shared by get(). The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PaylibDomainTools proxyProvideDomainTools(PaylibToolsModule instance,
      PaylibDomainDependencies paylibDomainDependencies,
      PaylibLoggingTools provideLoggingTools,
      PaylibPaymentTools providePaymentTools,
      PaylibPlatformTools providePlatformTools) {
    return Preconditions.checkNotNullFromProvides(instance.provideDomainTools(paylibDomainDependencies, provideLoggingTools, providePaymentTools, providePlatformTools));
  }
}
