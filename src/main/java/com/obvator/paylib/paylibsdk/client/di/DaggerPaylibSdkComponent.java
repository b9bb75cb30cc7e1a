/*
 * Assembles the SDK's object graph: a builder collects six inputs from the caller, and the
 * component turns them into a chain of providers for logging, platform, network, payment, domain
 * and native tools. Each tools provider wraps its factory in DoubleCheck, so a tool is built once
 * per component on first request and reused by every tool that needs it. Logging and platform come
 * from their own inputs, network uses utils, logging and platform, payment adds network, domain
 * adds payment, and native uses all five. getSdk hands out lazy handles, so no tool exists until
 * the PaylibSdk reads one.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies;
import com.obvator.paylib.paylibnative.api.di.PaylibNativeTools;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies;
import com.obvator.paylib.paylibsdk.client.PaylibSdk;
import com.obvator.paylib.paylibsdk.client.di.utils.UtilsComponent;
import com.obvator.paylib.paylibsdk.client.di.utils.UtilsTools;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaylibSdkComponent {
  /**
   * Each call returns a separate builder, so two builders yield two components with separate
   * cached tools.
   */
  public static PaylibSdkComponentBuilder builder() {
    return new PaylibSdkComponentBuilder();
  }

  /**
   * All six setters must be called before build(), in any order. The tools module has no setter
   * and is created by build().
   */
  public static final class PaylibSdkComponentBuilder {
    /**
     * Stays null until the first build(). No setter assigns it, so it is always the
     * PaylibToolsModule that build() creates.
     */
    private PaylibToolsModule paylibToolsModule;

    private UtilsComponent utilsComponent;

    private PaylibDomainDependencies paylibDomainDependencies;

    private PaylibLoggingDependencies paylibLoggingDependencies;

    private PaylibPaymentDependencies paylibPaymentDependencies;

    private PaylibPlatformDependencies paylibPlatformDependencies;

    private PaylibNativePayMethodsDependencies paylibNativePayMethodsDependencies;

    private PaylibSdkComponentBuilder() {
    }

    /**
     * Each setter stores its argument after Preconditions.checkNotNull and returns this for chaining. Calling
     * a setter again replaces the earlier value.
     */
    public PaylibSdkComponentBuilder setDomainDependencies(
        PaylibDomainDependencies paylibDomainDependencies) {
      this.paylibDomainDependencies = Preconditions.checkNotNull(paylibDomainDependencies);
      return this;
    }

    public PaylibSdkComponentBuilder setLoggingDependencies(
        PaylibLoggingDependencies paylibLoggingDependencies) {
      this.paylibLoggingDependencies = Preconditions.checkNotNull(paylibLoggingDependencies);
      return this;
    }

    public PaylibSdkComponentBuilder setNativePayMethodsDependencies(
        PaylibNativePayMethodsDependencies paylibNativePayMethodsDependencies) {
      this.paylibNativePayMethodsDependencies = Preconditions.checkNotNull(paylibNativePayMethodsDependencies);
      return this;
    }

    public PaylibSdkComponentBuilder setPaymentDependencies(
        PaylibPaymentDependencies paylibPaymentDependencies) {
      this.paylibPaymentDependencies = Preconditions.checkNotNull(paylibPaymentDependencies);
      return this;
    }

    public PaylibSdkComponentBuilder setPlatformDependencies(
        PaylibPlatformDependencies paylibPlatformDependencies) {
      this.paylibPlatformDependencies = Preconditions.checkNotNull(paylibPlatformDependencies);
      return this;
    }

    public PaylibSdkComponentBuilder setUtilsComponent(UtilsComponent utilsComponent) {
      this.utilsComponent = Preconditions.checkNotNull(utilsComponent);
      return this;
    }

    /**
     * Can be called more than once. Each call makes a new PaylibSdkComponentImpl, but the module
     * created on the first call is kept, so those components share one PaylibToolsModule while
     * caching their tools separately.
     */
    public PaylibSdkComponent build() {
      if (paylibToolsModule == null) {
        this.paylibToolsModule = new PaylibToolsModule();
      }
      // All six inputs go through Preconditions.checkBuilderRequirement with their class before the component is
      // constructed. The module skips this step because it was defaulted just above.
      Preconditions.checkBuilderRequirement(utilsComponent, UtilsComponent.class);
      // A missing input makes checkBuilderRequirement throw IllegalStateException naming the
      // class. For example, skipping setDomainDependencies fails here before any provider exists.
      Preconditions.checkBuilderRequirement(paylibDomainDependencies, PaylibDomainDependencies.class);
      Preconditions.checkBuilderRequirement(paylibLoggingDependencies, PaylibLoggingDependencies.class);
      Preconditions.checkBuilderRequirement(paylibPaymentDependencies, PaylibPaymentDependencies.class);
      Preconditions.checkBuilderRequirement(paylibPlatformDependencies, PaylibPlatformDependencies.class);
      Preconditions.checkBuilderRequirement(paylibNativePayMethodsDependencies, PaylibNativePayMethodsDependencies.class);
      // The component receives the values, not the builder, so setter calls made after build() do
      // not change it.
      return new PaylibSdkComponentImpl(paylibToolsModule, utilsComponent, paylibDomainDependencies, paylibLoggingDependencies, paylibPaymentDependencies, paylibPlatformDependencies, paylibNativePayMethodsDependencies);
    }
  }

  public static final class PaylibSdkComponentImpl implements PaylibSdkComponent {
    /**
     * Input providers are InstanceFactory wrappers and the provide...ToolsProvider fields are
     * DoubleCheck-wrapped factories. These fields are assigned only in initialize.
     */
    private Provider<PaylibDomainDependencies> paylibDomainDependenciesProvider;

    private Provider<PaylibLoggingDependencies> paylibLoggingDependenciesProvider;

    private Provider<PaylibLoggingTools> provideLoggingToolsProvider;

    private Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider;

    private Provider<UtilsTools> utilsToolsProvider;

    private Provider<PaylibPlatformDependencies> paylibPlatformDependenciesProvider;

    private Provider<PaylibPlatformTools> providePlatformToolsProvider;

    private Provider<PaylibNetworkTools> provideNetworkToolsProvider;

    private Provider<PaylibPaymentTools> providePaymentToolsProvider;

    private Provider<PaylibDomainTools> provideDomainToolsProvider;

    private Provider<PaylibNativePayMethodsDependencies> paylibNativePayMethodsDependenciesProvider;

    private Provider<PaylibNativeTools> provideNativeToolsProvider;

    private final PaylibSdkComponentImpl paylibSdkComponentImpl = this;

    private PaylibSdkComponentImpl(PaylibToolsModule paylibToolsModuleParam,
        UtilsComponent utilsComponentParam, PaylibDomainDependencies paylibDomainDependenciesParam,
        PaylibLoggingDependencies paylibLoggingDependenciesParam,
        PaylibPaymentDependencies paylibPaymentDependenciesParam,
        PaylibPlatformDependencies paylibPlatformDependenciesParam,
        PaylibNativePayMethodsDependencies paylibNativePayMethodsDependenciesParam) {

      initialize(paylibToolsModuleParam, utilsComponentParam, paylibDomainDependenciesParam, paylibLoggingDependenciesParam, paylibPaymentDependenciesParam, paylibPlatformDependenciesParam, paylibNativePayMethodsDependenciesParam);

    }

    /**
     * Order matters. Each factory captures the provider fields' values at creation, so a provider
     * must be assigned before any factory that takes it. Moving the network line above the
     * platform line would hand NetworkToolsFactory a null provider.
     */
    private void initialize(final PaylibToolsModule paylibToolsModuleParam,
        final UtilsComponent utilsComponentParam, final PaylibDomainDependencies paylibDomainDependenciesParam,
        final PaylibLoggingDependencies paylibLoggingDependenciesParam,
        final PaylibPaymentDependencies paylibPaymentDependenciesParam,
        final PaylibPlatformDependencies paylibPlatformDependenciesParam,
        final PaylibNativePayMethodsDependencies paylibNativePayMethodsDependenciesParam) {
      // InstanceFactory wraps an object that already exists, and its get() returns that same
      // object each time, so no DoubleCheck is needed.
      this.paylibLoggingDependenciesProvider = InstanceFactory.create(paylibLoggingDependenciesParam);
      // Logging needs only its input, so it is set up first. Each later tools factory receives
      // this cached provider and therefore the same logging instance.
      this.provideLoggingToolsProvider = DoubleCheck.provider(LoggingToolsFactory.create(paylibToolsModuleParam, paylibLoggingDependenciesProvider));
      this.paylibPaymentDependenciesProvider = InstanceFactory.create(paylibPaymentDependenciesParam);
      // Unlike the tools providers, this one is not passed through DoubleCheck.provider, so each get()
      // goes back to utilsComponent.
      this.utilsToolsProvider = new UtilsToolsProvider(utilsComponentParam);
      this.paylibPlatformDependenciesProvider = InstanceFactory.create(paylibPlatformDependenciesParam);
      // Like logging, platform depends only on its input and must be in place before network,
      // payment, domain and native are wired.
      this.providePlatformToolsProvider = DoubleCheck.provider(PlatformToolsFactory.create(paylibToolsModuleParam, paylibPlatformDependenciesProvider));
      // Because this provider caches, utilsToolsProvider.get() runs only when network tools are
      // first built, even though the utils provider itself does not cache.
      this.provideNetworkToolsProvider = DoubleCheck.provider(NetworkToolsFactory.create(paylibToolsModuleParam, utilsToolsProvider, provideLoggingToolsProvider, providePlatformToolsProvider));
      // Payment is wired after network and reuses the network instance cached there.
      this.providePaymentToolsProvider = DoubleCheck.provider(PaymentToolsFactory.create(paylibToolsModuleParam, paylibPaymentDependenciesProvider, provideNetworkToolsProvider, provideLoggingToolsProvider, providePlatformToolsProvider));
      this.paylibDomainDependenciesProvider = InstanceFactory.create(paylibDomainDependenciesParam);
      // A first request for domain tools also builds payment, then network, logging and platform,
      // if they are not yet cached.
      this.provideDomainToolsProvider = DoubleCheck.provider(DomainToolsFactory.create(paylibToolsModuleParam, paylibDomainDependenciesProvider, provideLoggingToolsProvider, providePaymentToolsProvider, providePlatformToolsProvider));
      this.paylibNativePayMethodsDependenciesProvider = InstanceFactory.create(paylibNativePayMethodsDependenciesParam);
      // The first get() pulls the whole chain, e.g. native → domain → payment → network → utils,
      // logging, platform, each built once.
      this.provideNativeToolsProvider = DoubleCheck.provider(NativeToolsFactory.create(paylibToolsModuleParam, paylibNativePayMethodsDependenciesProvider, provideDomainToolsProvider, provideLoggingToolsProvider, provideNetworkToolsProvider, providePaymentToolsProvider, providePlatformToolsProvider));
    }

    @Override
    public PaylibSdk getSdk() {
      // Each call makes a new PaylibSdk. DoubleCheck.lazy returns a provider that is already a
      // DoubleCheck unchanged, so every PaylibSdk from this component shares the same cached
      // tools, and nothing is created until a Lazy is read.
      return new PaylibSdk(DoubleCheck.lazy(provideLoggingToolsProvider), DoubleCheck.lazy(providePaymentToolsProvider), DoubleCheck.lazy(provideDomainToolsProvider), DoubleCheck.lazy(provideNativeToolsProvider));
    }

    /**
     * Adapts utilsComponent to a Provider so NetworkToolsFactory can take it like its other
     * inputs.
     */
    public static final class UtilsToolsProvider implements Provider<UtilsTools> {
      private final UtilsComponent utilsComponent;

      public UtilsToolsProvider(UtilsComponent utilsComponent) {
        this.utilsComponent = utilsComponent;
      }

      @Override
      public UtilsTools get() {
        // This is reached through NetworkToolsFactory.get(). Since the network provider caches, it
        // normally runs once per component.
        return utilsComponent.getUtilsTools();
      }
    }
  }
}
