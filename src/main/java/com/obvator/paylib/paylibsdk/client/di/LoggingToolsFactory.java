/*
 * Produces the logging tools from the logging input by calling the tools module's
 * provideLoggingTools, with a null result rejected by checkNotNullFromProvides. It takes no other
 * tools as input.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggingToolsFactory implements Factory<PaylibLoggingTools> {
  private final PaylibToolsModule module;

  private final Provider<PaylibLoggingDependencies> paylibLoggingDependenciesProvider;

  public LoggingToolsFactory(PaylibToolsModule module,
      Provider<PaylibLoggingDependencies> paylibLoggingDependenciesProvider) {
    this.module = module;
    this.paylibLoggingDependenciesProvider = paylibLoggingDependenciesProvider;
  }

  @Override
  public PaylibLoggingTools get() {
    // In the component the dependencies provider is an InstanceFactory, so this just returns the
    // object given to the builder.
    return proxyProvideLoggingTools(module, paylibLoggingDependenciesProvider.get());
  }

  public static LoggingToolsFactory create(PaylibToolsModule module,
      Provider<PaylibLoggingDependencies> paylibLoggingDependenciesProvider) {
    return new LoggingToolsFactory(module, paylibLoggingDependenciesProvider);
  }

  public static PaylibLoggingTools proxyProvideLoggingTools(PaylibToolsModule instance,
      PaylibLoggingDependencies paylibLoggingDependencies) {
    // A null from provideLoggingTools fails here rather than inside whichever tool first uses
    // logging.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingTools(paylibLoggingDependencies));
  }
}
