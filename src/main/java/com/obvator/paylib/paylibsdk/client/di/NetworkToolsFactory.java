/*
 * Builds the network tools from utils, logging and platform tools by calling the module's
 * provideNetworkTools through the static proxy, which rejects a null result. Among these factories
 * it is the only one given the utils provider, which in the component asks the utils component
 * again on every get().
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;
import com.obvator.paylib.paylibsdk.client.di.utils.UtilsTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkToolsFactory implements Factory<PaylibNetworkTools> {
  private final PaylibToolsModule module;

  private final Provider<UtilsTools> utilsToolsProvider;

  private final Provider<PaylibLoggingTools> provideLoggingToolsProvider;

  private final Provider<PaylibPlatformTools> providePlatformToolsProvider;

  public NetworkToolsFactory(PaylibToolsModule module, Provider<UtilsTools> utilsToolsProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    this.module = module;
    this.utilsToolsProvider = utilsToolsProvider;
    this.provideLoggingToolsProvider = provideLoggingToolsProvider;
    this.providePlatformToolsProvider = providePlatformToolsProvider;
  }

  @Override
  public PaylibNetworkTools get() {
    // In the component the utils provider does not cache, so this line is where utils tools are
    // fetched. The network provider's DoubleCheck keeps it from repeating.
    return proxyProvideNetworkTools(module, utilsToolsProvider.get(), provideLoggingToolsProvider.get(), providePlatformToolsProvider.get());
  }

  public static NetworkToolsFactory create(PaylibToolsModule module,
      Provider<UtilsTools> utilsToolsProvider,
      Provider<PaylibLoggingTools> provideLoggingToolsProvider,
      Provider<PaylibPlatformTools> providePlatformToolsProvider) {
    return new NetworkToolsFactory(module, utilsToolsProvider, provideLoggingToolsProvider, providePlatformToolsProvider);
  }

  public static PaylibNetworkTools proxyProvideNetworkTools(PaylibToolsModule instance, UtilsTools utilsTools,
      PaylibLoggingTools provideLoggingTools, PaylibPlatformTools providePlatformTools) {
    // A null network result throws here, so payment and native tools never receive a null network
    // instance.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkTools(utilsTools, provideLoggingTools, providePlatformTools));
  }
}
