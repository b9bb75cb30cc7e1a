/*
 * Builds the payment tools from the payment input and network, logging and platform tools through
 * the module's providePaymentTools. get() resolves the four providers in argument order and the
 * static proxy rejects a null result. In the component, domain and native tools both read payment
 * from the caching provider in front of this factory, so both see the one instance it builds.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentToolsFactory implements Factory<PaylibPaymentTools> {
  private final PaylibToolsModule module;

  private final Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider;

  private final Provider<PaylibNetworkTools> provideNetworkToolsProvider;

  private final Provider<PaylibLoggingTools> provideLoggingToolsProvider;

  private final Provider<PaylibPlatformTools> providePlatformToolsProvider;

  public PaymentToolsFactory(PaylibToolsModule module,
      Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider,
      Provider<PaylibNetworkTools> provideNetworkToolsProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    this.module = module;
    this.paylibPaymentDependenciesProvider = paylibPaymentDependenciesProvider;
    this.provideNetworkToolsProvider = provideNetworkToolsProvider;
    this.provideLoggingToolsProvider = provideLoggingToolsProvider;
    this.providePlatformToolsProvider = providePlatformToolsProvider;
  }

  @Override
  public PaylibPaymentTools get() {
    // Network is read before logging and platform. In the component, resolving network first
    // builds logging and platform too, so the next two get() calls return cached objects.
    return proxyProvidePaymentTools(module, paylibPaymentDependenciesProvider.get(), provideNetworkToolsProvider.get(), provideLoggingToolsProvider.get(), providePlatformToolsProvider.get());
  }

  /**
   * It stores providers only, so creating the factory builds no tools.
   */
  public static PaymentToolsFactory create(PaylibToolsModule module,
      Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider,
      Provider<PaylibNetworkTools> provideNetworkToolsProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    return new PaymentToolsFactory(module, paylibPaymentDependenciesProvider, provideNetworkToolsProvider, provideLoggingToolsProvider, providePlatformToolsProvider);
  }

  public static PaylibPaymentTools proxyProvidePaymentTools(PaylibToolsModule instance,
      PaylibPaymentDependencies paylibPaymentDependencies,
      PaylibNetworkTools provideNetworkTools, PaylibLoggingTools provideLoggingTools,
      PaylibPlatformTools providePlatformTools) {
    // A null from providePaymentTools throws NullPointerException here. The component's caching
    // provider then stores nothing, so the next request calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentTools(paylibPaymentDependencies, provideNetworkTools, provideLoggingTools, providePlatformTools));
  }
}
