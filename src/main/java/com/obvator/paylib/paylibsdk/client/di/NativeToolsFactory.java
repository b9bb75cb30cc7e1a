/*
 * Builds the native tools, the top of the tools chain, from the native pay-methods input plus
 * domain, logging, network, payment and platform tools. get() resolves all six providers and
 * passes their values with the module to provideNativeTools through the static proxy, which
 * rejects a null result. create() and the constructor only store providers, so nothing is built
 * until get() runs.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibnative.api.di.PaylibNativeTools;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NativeToolsFactory implements Factory<PaylibNativeTools> {
  private final PaylibToolsModule module;

  private final Provider<PaylibNativePayMethodsDependencies> paylibNativePayMethodsDependenciesProvider;

  private final Provider<PaylibDomainTools> provideDomainToolsProvider;

  private final Provider<PaylibLoggingTools> provideLoggingToolsProvider;

  private final Provider<PaylibNetworkTools> provideNetworkToolsProvider;

  private final Provider<PaylibPaymentTools> providePaymentToolsProvider;

  private final Provider<PaylibPlatformTools> providePlatformToolsProvider;

  /**
   * Providers are kept rather than values so tools are built only when get() runs. The component
   * passes the same provider objects it gives the other factories, which lets one network or
   * payment instance be shared.
   */
  public NativeToolsFactory(PaylibToolsModule module,
      Provider<PaylibNativePayMethodsDependencies> paylibNativePayMethodsDependenciesProvider,
      Provider<PaylibDomainTools> provideDomainToolsProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibNetworkTools> provideNetworkToolsProvider,
      Provider<PaylibPaymentTools> providePaymentToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    this.module = module;
    this.paylibNativePayMethodsDependenciesProvider = paylibNativePayMethodsDependenciesProvider;
    this.provideDomainToolsProvider = provideDomainToolsProvider;
    this.provideLoggingToolsProvider = provideLoggingToolsProvider;
    this.provideNetworkToolsProvider = provideNetworkToolsProvider;
    this.providePaymentToolsProvider = providePaymentToolsProvider;
    this.providePlatformToolsProvider = providePlatformToolsProvider;
  }

  @Override
  public PaylibNativeTools get() {
    // Resolution follows argument order: dependencies, domain, logging, network, payment,
    // platform. In the component, resolving domain already builds payment, network, logging and
    // platform, so the remaining four reads return cached objects.
    return proxyProvideNativeTools(module, paylibNativePayMethodsDependenciesProvider.get(), provideDomainToolsProvider.get(), provideLoggingToolsProvider.get(), provideNetworkToolsProvider.get(), providePaymentToolsProvider.get(), providePlatformToolsProvider.get());
  }

  /**
   * The component calls this; it is equivalent to the constructor.
   */
  public static NativeToolsFactory create(PaylibToolsModule module,
      Provider<PaylibNativePayMethodsDependencies> paylibNativePayMethodsDependenciesProvider,
      Provider<PaylibDomainTools> provideDomainToolsProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibNetworkTools> provideNetworkToolsProvider,
      Provider<PaylibPaymentTools> providePaymentToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    return new NativeToolsFactory(module, paylibNativePayMethodsDependenciesProvider, provideDomainToolsProvider, provideLoggingToolsProvider, provideNetworkToolsProvider, providePaymentToolsProvider, providePlatformToolsProvider);
  }

  /**
   * Static so the module call can be made with plain values. The result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PaylibNativeTools proxyProvideNativeTools(PaylibToolsModule instance,
      PaylibNativePayMethodsDependencies paylibNativePayMethodsDependencies,
      PaylibDomainTools provideDomainTools, PaylibLoggingTools provideLoggingTools,
      PaylibNetworkTools provideNetworkTools, PaylibPaymentTools providePaymentTools,
      PaylibPlatformTools providePlatformTools) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeTools(paylibNativePayMethodsDependencies, provideDomainTools, provideLoggingTools, provideNetworkTools, providePaymentTools, providePlatformTools));
  }
}
