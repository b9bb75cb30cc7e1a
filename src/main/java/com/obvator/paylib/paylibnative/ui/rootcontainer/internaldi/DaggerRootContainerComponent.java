/*
 * Builds and holds the object graph behind the payment root container and its screens. The nested
 * Builder collects five upstream sources: the native component plus payment, domain, logging and
 * platform tools. It turns them into a RootContainerComponentImpl whose constructor wires every
 * Provider field in a single initialize pass. Small adapter classes fetch upstream objects on each
 * get. Memoizing wrappers (DoubleCheck, SingleCheck) keep one shared instance per component, while
 * plain factories create a fresh object on every request. The router and the screens depend on
 * each other, so a DelegateFactory placeholder is created first and bound only after the router
 * implementation can be built.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.ViewModel;

import com.obvator.paylib.paylibdomain.api.cards.CardsHolder;
import com.obvator.paylib.paylibdomain.api.deeplink.DeeplinkHandler;
import com.obvator.paylib.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import com.obvator.paylib.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor;
import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor;
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor;
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor;
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector;
import com.obvator.paylib.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor;
import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor;
import com.obvator.paylib.paylibdomain.api.subscriptions.SubscriptionsInteractor;
import com.obvator.paylib.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.api.deviceauth.DeviceAuthDelegate;
import com.obvator.paylib.paylibnative.api.presentation.PaylibHostRouter;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink;
import com.obvator.paylib.paylibnative.ui.analytics.PaymentWayAnalytics;
import com.obvator.paylib.paylibnative.ui.analytics.PaymentWayAnalytics_Factory;
import com.obvator.paylib.paylibnative.ui.common.CommonInteractor;
import com.obvator.paylib.paylibnative.ui.common.CommonInteractor_Factory;
import com.obvator.paylib.paylibnative.ui.common.CommonScreenStateHolder;
import com.obvator.paylib.paylibnative.ui.common.CommonScreenStateHolder_Factory;
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandler;
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandler_Factory;
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig;
import com.obvator.paylib.paylibnative.ui.core.common.CoroutineScopeHolder;
import com.obvator.paylib.paylibnative.ui.core.common.CoroutineScopeHolder_Factory;
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.SbpInteractor;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseActions;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseActions_Factory;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseRequestActions;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseRequestActions_Factory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseDomain;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseDomain_Factory;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseRequestDomain;
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseRequestDomain_Factory;
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseModel;
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseModel_Factory;
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseRequestModel;
import com.obvator.paylib.paylibnative.ui.core.purchase.models.PurchaseRequestModel_Factory;
import com.obvator.paylib.paylibnative.ui.core.sbolpay.SbolPayDeeplinkResolver;
import com.obvator.paylib.paylibnative.ui.core.sbolpay.SbolPayDeeplinkResolverImpl_Factory;
import com.obvator.paylib.paylibnative.ui.deviceauth.DeviceAuthHandler;
import com.obvator.paylib.paylibnative.ui.deviceauth.DeviceAuthHandler_Factory;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativeComponent;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.launcher.domain.InvoiceLoader;
import com.obvator.paylib.paylibnative.ui.launcher.domain.InvoiceLoader_Factory;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherFinisher;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherInteractor;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState;
import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer;
import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer_Factory;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouterImpl;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouterImpl_Factory;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksFragment;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksViewModel;
import com.obvator.paylib.paylibnative.ui.screens.banks.BanksViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsFragment;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsViewModel;
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingFragment;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingViewModel;
import com.obvator.paylib.paylibnative.ui.screens.cardsaving.CardSavingViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultFragment;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultViewModel;
import com.obvator.paylib.paylibnative.ui.screens.deeplinkresult.DeeplinkResultViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceFragment;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceViewModel;
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObjectMapper;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObjectMapper_Factory;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.PaymentWayViewObjectMapper;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.PaymentWayViewObjectMapper_Factory;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingFragment;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingViewModel;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateFragment;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateViewModel;
import com.obvator.paylib.paylibnative.ui.screens.manualupdate.ManualUpdateViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBFragment;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBViewModel;
import com.obvator.paylib.paylibnative.ui.screens.mobileb.MobileBViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmFragment;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmViewModel;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.MobileConfirmViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.mobileconfirm.OtpCodeValidator_Factory;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentFragment;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentViewModel;
import com.obvator.paylib.paylibnative.ui.screens.payment.PaymentViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorFragment;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorViewModel;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessFragment;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessViewModel;
import com.obvator.paylib.paylibnative.ui.screens.paymentsuccess.PaymentSuccessViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentFragment;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentFragment_Factory;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentViewModel;
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentViewModel_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.bistro.BistroWidgetHandler;
import com.obvator.paylib.paylibnative.ui.widgets.bistro.BistroWidgetHandler_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.card.CardWidgetHandler;
import com.obvator.paylib.paylibnative.ui.widgets.card.CardWidgetHandler_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.card.domain.CardDomain;
import com.obvator.paylib.paylibnative.ui.widgets.card.domain.CardDomain_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObjects;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObjects_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.mappers.CardViewObjectMapper;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.mappers.CardViewObjectMapper_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.mobile.MobileWidgetHandler;
import com.obvator.paylib.paylibnative.ui.widgets.mobile.MobileWidgetHandler_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysController;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysController_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysWidgetHandler;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysWidgetHandler_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayWidgetHandler;
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayWidgetHandler_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.tinkoff.TinkoffWidgetHandlerImpl;
import com.obvator.paylib.paylibnative.ui.widgets.tinkoff.TinkoffWidgetHandlerImpl_Factory;
import com.obvator.paylib.paylibnative.ui.widgets.webpay.WebPayWidgetHandler;
import com.obvator.paylib.paylibnative.ui.widgets.webpay.WebPayWidgetHandler_Factory;
import com.obvator.paylib.paylibnetwork.api.domain.WebViewCertificateVerifier;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;


/**
 * Holds no state of its own and only hands out builders; a RootContainerComponent is obtained by
 * setting all five sources on a Builder and calling build.
 */
public final class DaggerRootContainerComponent {
    /**
     * Each call returns a new, empty Builder, so separate callers never share partially set
     * sources.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The component itself: every dependency is reached through a Provider field filled in
     * initialize, and the public accessors either read one of those providers or go straight to
     * the stored upstream component or logging tools.
     */
    public static final class RootContainerComponentImpl implements RootContainerComponent {
        /**
         * Provider fields hold no objects until get is called on them; those wrapped by
         * DoubleCheck or SingleCheck cache their first result, the rest build a new object on each
         * get.
         */
        private Provider<SbolPayWidgetHandler> sbolPayWidgetHandlerProvider;
        private Provider<BanksFragment> banksFragmentProvider;
        private Provider<CardViewObjects> cardViewObjectsProvider;
        private Provider<CardsFragment> cardsFragmentProvider;
        private Provider<CardsHolder> cardsHolderProvider;
        private Provider<PaymentFragment> paymentFragmentProvider;
        private Provider<CardsViewModel> cardsViewModelProvider;
        private Provider<MobileBFragment> mobileBFragmentProvider;
        private Provider<DeviceAuthDelegate> deviceAuthDelegateProvider;
        private Provider<LoadingFragment> loadingFragmentProvider;
        private Provider<DeviceAuthHandler> deviceAuthHandlerProvider;
        private Provider<DeeplinkResultFragment> deeplinkResultFragmentProvider;
        private Provider<PaymentWayAnalytics> paymentWayAnalyticsProvider;
        private Provider<PaymentSuccessFragment> paymentSuccessFragmentProvider;
        private Provider<PurchaseDomain> purchaseDomainProvider;
        private Provider<PaymentErrorFragment> paymentErrorFragmentProvider;
        private Provider<PurchasesNetworkClient> purchasesNetworkClientProvider;
        private Provider<CardSavingFragment> cardSavingFragmentProvider;
        private Provider<ApplicationsNetworkClient> applicationsNetworkClientProvider;
        private Provider<InvoiceFragment> invoiceFragmentProvider;
        private Provider<PurchaseActions> purchaseActionsProvider;
        private Provider<ManualUpdateFragment> manualUpdateFragmentProvider;
        private Provider<CoroutineScopeHolder> coroutineScopeHolderProvider;
        private Provider<MobileConfirmFragment> mobileConfirmFragmentProvider;
        private Provider<PurchaseModel> purchaseModelProvider;
        private Provider<LauncherFinisher> launcherFinisherProvider;
        private Provider<CommonInteractor> commonInteractorProvider;
        private Provider<ErrorHandler> errorHandlerProvider;
        private Provider<PaymentViewModel> paymentViewModelProvider;
        private Provider<MobileBPaymentsInteractor> mobileBPaymentsInteractorProvider;
        private Provider<MobileBViewModel> mobileBViewModelProvider;
        private Provider<InvoiceLoader> invoiceLoaderProvider;
        private Provider<PurchaseRequestDomain> purchaseRequestDomainProvider;
        private Provider<PurchaseRequestActions> purchaseRequestActionsProvider;
        private Provider<PurchaseRequestModel> purchaseRequestModelProvider;
        private Provider<SubscriptionsInteractor> subscriptionsInteractorProvider;
        private Provider<LoadingViewModel> loadingViewModelProvider;
        private Provider<WebPaymentViewModel> webPaymentViewModelProvider;
        private Provider<DeeplinkResultViewModel> deeplinkResultViewModelProvider;
        private Provider<PaymentSuccessViewModel> paymentSuccessViewModelProvider;
        private Provider<PaymentErrorViewModel> paymentErrorViewModelProvider;
        private Provider<CardSavingViewModel> cardSavingViewModelProvider;
        private Provider<RootContainer> rootContainerProvider;
        private Provider<InvoiceViewObjectMapper> invoiceViewObjectMapperProvider;
        private Provider<PaylibHostRouter> hostRouterProvider;
        private Provider<PaymentWayViewObjectMapper> paymentWayViewObjectMapperProvider;
        private Provider<LauncherState> launcherStateProvider;
        private Provider<BistroWidgetHandler> bistroWidgetHandlerProvider;
        private Provider<AnalyticsSink> analyticsSinkProvider;
        private Provider<TinkoffAvailabilityInteractor> tinkoffAvailabilityInteractorProvider;
        private Provider<PaylibConfig> configProvider;
        private Provider<TinkoffWidgetHandlerImpl> tinkoffWidgetHandlerImplProvider;
        private Provider<Context> contextProvider;
        private Provider<MobileWidgetHandler> mobileWidgetHandlerProvider;
        private Provider<BanksInteractor> banksInteractorProvider;
        private Provider<WebPayWidgetHandler> webPayWidgetHandlerProvider;
        private Provider<SbpInteractor> sbpInteractorProvider;
        private Provider<CardDomain> cardDomainProvider;
        private Provider<FinishCodeReceiver> finishCodeReceiverProvider;
        private Provider<CardViewObjectMapper> cardViewObjectMapperProvider;
        /**
         * Starts as an unbound DelegateFactory and is bound once near the end of initialize; any
         * get before that binding throws IllegalStateException, so consumers may capture it but
         * must not call it during wiring.
         */
        private Provider<InternalPaylibRouter> internalPaylibRouterProvider;
        private Provider<CardWidgetHandler> cardWidgetHandlerProvider;
        private Provider<PaylibLoggerFactory> loggerFactoryProvider;
        private Provider<PaymentWaysWidgetHandler> paymentWaysWidgetHandlerProvider;
        private Provider<BanksViewModel> banksViewModelProvider;
        private Provider<InvoiceViewModel> invoiceViewModelProvider;
        private Provider<InvoiceHolder> invoiceHolderProvider;
        private Provider<ManualUpdateViewModel> manualUpdateViewModelProvider;
        private Provider<InvoicePaymentInteractor> invoicePaymentInteractorProvider;
        private Provider<MoblieBOtpCodeInteractor> mobileBOtpCodeInteractorProvider;
        private Provider<CoroutineDispatchers> coroutineDispatchersProvider;
        private Provider<MobileConfirmViewModel> mobileConfirmViewModelProvider;
        private Provider<PaymentWaysController> paymentWaysControllerProvider;
        /**
         * Maps each view model class to a provider rather than to an instance, so a view model is
         * only constructed when the factory looks up its class.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
        private Provider<DeeplinkHandler> deeplinkHandlerProvider;
        private Provider<RootContainerViewModelFactory> rootContainerViewModelFactoryProvider;
        private Provider<PaylibDeeplinkFactory> paylibDeeplinkFactoryProvider;
        /**
         * SingleCheck wrapper around the view model factory provider, so every fragment receives
         * the same RootContainerViewModelFactory instance backed by the one view model map.
         */
        private Provider<PaylibViewModelFactory> viewModelFactoryProvider;
        private Provider<SbolAvailabilityInteractor> sbolAvailabilityInteractorProvider;
        private Provider<CommonScreenStateHolder> commonScreenStateHolderProvider;
        private Provider<DeeplinkSupportInteractor> deeplinkSupportInteractorProvider;
        private Provider<WebViewCertificateVerifier> webViewCertificateVerifierProvider;
        private Provider<SbolPayDeeplinkResolver> sbolPayDeeplinkResolverProvider;
        private Provider<WebPaymentFragment> webPaymentFragmentProvider;
        private Provider<PaymentMethodSelector> paymentMethodSelectorProvider;
        /**
         * Unscoped: each get builds a new InternalPaylibRouterImpl, which is why initialize
         * reaches it only through a DoubleCheck wrapper installed as the delegate.
         */
        private Provider<InternalPaylibRouterImpl> internalPaylibRouterImplProvider;
        private final RootContainerComponentImpl rootContainerComponentImpl = this;
        /**
         * Kept after construction because several accessors call it directly on each request
         * instead of going through a provider field.
         */
        private final PaylibNativeComponent component;
        /**
         * Stored only for getLoggerFactory; initialize captures the other tools inside adapter
         * providers and does not keep them as fields.
         */
        private final PaylibLoggingTools loggingTools;

        /**
         * Reached only from Builder.build, which has already verified that all five sources are
         * non-null.
         */
        private RootContainerComponentImpl(PaylibNativeComponent component, PaylibPaymentTools paymentTools, PaylibDomainTools domainTools,
                PaylibLoggingTools loggingTools, PaylibPlatformTools platformTools) {
            this.component = component;
            this.loggingTools = loggingTools;
            // All wiring happens here, before the constructor returns, so no accessor can observe
            // a half-initialized graph or an unbound router delegate.
            initialize(component, paymentTools, domainTools, loggingTools, platformTools);
        }

        /**
         * Builds a new map of 13 entries on every call, keyed by fragment class; the raw casts
         * widen each Provider of a concrete fragment type to Provider of Fragment, and because
         * those providers are unscoped each lookup yields a new fragment.
         */
        private Map<Class<? extends Fragment>, Provider<Fragment>> fragmentMap() {
            return MapBuilder.<Class<? extends Fragment>, Provider<Fragment>>newMapBuilder(13)
                    .put(BanksFragment.class, (Provider) banksFragmentProvider)
                    .put(CardsFragment.class, (Provider) cardsFragmentProvider)
                    .put(PaymentFragment.class, (Provider) paymentFragmentProvider)
                    .put(MobileBFragment.class, (Provider) mobileBFragmentProvider)
                    .put(LoadingFragment.class, (Provider) loadingFragmentProvider)
                    .put(WebPaymentFragment.class, (Provider) webPaymentFragmentProvider)
                    .put(DeeplinkResultFragment.class, (Provider) deeplinkResultFragmentProvider)
                    .put(PaymentSuccessFragment.class, (Provider) paymentSuccessFragmentProvider)
                    .put(PaymentErrorFragment.class, (Provider) paymentErrorFragmentProvider)
                    .put(CardSavingFragment.class, (Provider) cardSavingFragmentProvider)
                    .put(InvoiceFragment.class, (Provider) invoiceFragmentProvider)
                    .put(ManualUpdateFragment.class, (Provider) manualUpdateFragmentProvider)
                    .put(MobileConfirmFragment.class, (Provider) mobileConfirmFragmentProvider).build();
        }

        /**
         * A new RootContainerFragmentFactory is created per call, but all of them read the same
         * fragment providers and therefore share the view model factory and screen state holder
         * behind them.
         */
        private RootContainerFragmentFactory createFragmentFactory() {
            return new RootContainerFragmentFactory(fragmentMap());
        }

        @Override
        public InternalPaylibRouter getInternalRouter() {
            // Goes through the delegate into the DoubleCheck wrapper, so every call returns the
            // same router instance that the view models and widget handlers received.
            return internalPaylibRouterProvider.get();
        }

        @Override
        public LauncherInteractor getLauncherInteractor() {
            // Asked of the upstream component on every call with nothing cached here; a null
            // result raises NullPointerException through checkNotNullFromComponent.
            return Preconditions.checkNotNullFromComponent(component.getLauncherInteractor());
        }

        @Override
        public PaylibConfig getConfig() {
            // Reads the upstream config directly rather than through configProvider; both paths
            // call the same upstream method and apply the same null check.
            return Preconditions.checkNotNullFromComponent(component.getConfig());
        }

        @Override
        public FragmentFactory getFragmentFactory() {
            // Returns a freshly built fragment factory on each call, as createFragmentFactory
            // does.
            return createFragmentFactory();
        }

        @Override
        public RootContainer getRootContainer() {
            // Backed by a DoubleCheck provider, so this returns the same RootContainer that the
            // router implementation was given.
            return rootContainerProvider.get();
        }

        @Override
        public CommonScreenStateHolder getCommonScreenState() {
            // Backed by SingleCheck, so this is normally the same holder instance that each
            // fragment and the web payment screen were constructed with.
            return commonScreenStateHolderProvider.get();
        }

        @Override
        public PaylibLoggerFactory getLoggerFactory() {
            // Fetched from the logging tools on each call and checked for null, the same way
            // GetLoggerFactoryProvider does it for injected consumers.
            return Preconditions.checkNotNullFromComponent(loggingTools.getLoggerFactory());
        }

        @Override
        public PaylibHostRouter getHostRouter() {
            // Unlike most accessors there is no null check here, so whatever the upstream
            // component returns, null included, is passed straight to the caller.
            return component.getHostRouter();
        }

        private void initialize(PaylibNativeComponent component, PaylibPaymentTools paymentTools, PaylibDomainTools domainTools,
                PaylibLoggingTools loggingTools, PaylibPlatformTools platformTools) {
            // RootContainer takes no dependencies; DoubleCheck makes it a single instance for this
            // component that is shared by the accessor and the router.
            rootContainerProvider = DoubleCheck.provider(RootContainer_Factory.create());
            // The adapters created here capture upstream sources only; they read nothing until a
            // consumer calls get, so their order among themselves does not matter.
            hostRouterProvider = new GetHostRouterProvider(component);
            launcherStateProvider = new GetLauncherStateProvider(component);
            analyticsSinkProvider = new GetAnalyticsSinkProvider(component);
            configProvider = new GetConfigProvider(component);
            contextProvider = new GetContextProvider(platformTools);
            banksInteractorProvider = new GetBanksInteractorProvider(domainTools);
            sbpInteractorProvider = new GetSbpInteractorProvider(component);
            finishCodeReceiverProvider = new GetFinishCodeReceiverProvider(component);
            // The router is bound later through a delegate, since the screens it creates depend on it.
            internalPaylibRouterProvider = new DelegateFactory<>();
            // Nearly every factory below takes this logger factory provider, so it has to be
            // assigned before the first view model factory is created.
            loggerFactoryProvider = new GetLoggerFactoryProvider(loggingTools);
            // Receives the still unbound router delegate; this is allowed because the delegate's
            // get runs only when a BanksViewModel is created, long after initialize has bound it.
            banksViewModelProvider = BanksViewModel_Factory.create(analyticsSinkProvider, configProvider, contextProvider,
                    banksInteractorProvider, sbpInteractorProvider, finishCodeReceiverProvider, internalPaylibRouterProvider,
                    loggerFactoryProvider);
            invoiceHolderProvider = new GetInvoiceHolderProvider(domainTools);
            invoicePaymentInteractorProvider = new GetInvoicePaymentInteractorProvider(domainTools);
            coroutineDispatchersProvider = new GetCoroutineDispatchersProvider(platformTools);
            // One PaymentWaysController per component, shared by the widget handlers, view object
            // mappers, analytics and several view models, so their view of the payment ways stays
            // in sync.
            paymentWaysControllerProvider = DoubleCheck.provider(PaymentWaysController_Factory.create(analyticsSinkProvider));
            deeplinkHandlerProvider = new GetDeeplinkHandlerProvider(component);
            paylibDeeplinkFactoryProvider = new GetPaylibDeeplinkFactoryProvider(domainTools);
            sbolAvailabilityInteractorProvider = new GetSbolAvailabilityInteractorProvider(domainTools);
            deeplinkSupportInteractorProvider = new GetDeeplinkSupportInteractorProvider(domainTools);
            // SingleCheck caches one resolver that both the SbolPay widget handler and
            // LoadingViewModel receive; the raw cast adapts the implementation's factory to the
            // resolver interface type of the field.
            sbolPayDeeplinkResolverProvider = SingleCheck.provider((Provider) SbolPayDeeplinkResolverImpl_Factory.create(launcherStateProvider,
                    deeplinkHandlerProvider, paylibDeeplinkFactoryProvider, sbolAvailabilityInteractorProvider,
                    deeplinkSupportInteractorProvider, configProvider, loggerFactoryProvider));
            paymentMethodSelectorProvider = new GetPaymentMethodSelectorProvider(domainTools);
            // Unscoped: CardsViewModel and PaymentWaysWidgetHandler each get their own
            // SbolPayWidgetHandler, though both share the single controller and resolver passed in
            // here.
            sbolPayWidgetHandlerProvider = SbolPayWidgetHandler_Factory.create(invoicePaymentInteractorProvider, analyticsSinkProvider,
                    coroutineDispatchersProvider, invoiceHolderProvider, (Provider) paymentWaysControllerProvider,
                    sbolPayDeeplinkResolverProvider, internalPaylibRouterProvider, paymentMethodSelectorProvider);
            // DoubleCheck makes one CardViewObjects instance, shared by CardsViewModel and
            // CardWidgetHandler.
            cardViewObjectsProvider = DoubleCheck.provider(CardViewObjects_Factory.create());
            cardsHolderProvider = new GetCardsHolderProvider(domainTools);
            cardsViewModelProvider = CardsViewModel_Factory.create(finishCodeReceiverProvider, invoiceHolderProvider,
                    internalPaylibRouterProvider, (Provider) sbolPayWidgetHandlerProvider, configProvider, cardViewObjectsProvider,
                    analyticsSinkProvider, (Provider) paymentWaysControllerProvider, cardsHolderProvider);
            // This adapter applies no null check, so DeviceAuthHandler may receive a null delegate
            // if the upstream component returns one.
            deviceAuthDelegateProvider = new GetDeviceAuthDelegateProvider(component);
            deviceAuthHandlerProvider = DeviceAuthHandler_Factory.create(deviceAuthDelegateProvider, loggerFactoryProvider);
            paymentWayAnalyticsProvider = PaymentWayAnalytics_Factory.create(launcherStateProvider, (Provider) paymentWaysControllerProvider);
            // Unscoped, but its only consumer is PurchaseActions, whose only consumer is the
            // DoubleCheck PurchaseModel; so the first PurchaseModel.get creates one actions object
            // and one domain object, and later calls reuse that chain.
            purchaseDomainProvider = PurchaseDomain_Factory.create(launcherStateProvider);
            purchasesNetworkClientProvider = new GetPurchasesNetworkClientProvider(paymentTools);
            applicationsNetworkClientProvider = new GetApplicationsNetworkClientProvider(paymentTools);
            purchaseActionsProvider = PurchaseActions_Factory.create((Provider) purchaseDomainProvider, purchasesNetworkClientProvider,
                    applicationsNetworkClientProvider, loggerFactoryProvider);
            // Unscoped: PurchaseModel and PurchaseRequestModel each receive their own
            // CoroutineScopeHolder built from the same dispatchers and logger factory.
            coroutineScopeHolderProvider = CoroutineScopeHolder_Factory.create(coroutineDispatchersProvider, loggerFactoryProvider);
            // DoubleCheck gives a single PurchaseModel per component; every CommonInteractor
            // created later is handed this same instance.
            purchaseModelProvider = DoubleCheck.provider(PurchaseModel_Factory.create((Provider) purchaseActionsProvider,
                    coroutineScopeHolderProvider));
            launcherFinisherProvider = new GetLauncherFinisherProvider(component);
            // Unscoped: the payment, web payment and deeplink result view models each build their
            // own CommonInteractor, yet all of them work on the one shared PurchaseModel.
            commonInteractorProvider = CommonInteractor_Factory.create(analyticsSinkProvider, configProvider,
                    (Provider) purchaseModelProvider, invoicePaymentInteractorProvider, launcherStateProvider, launcherFinisherProvider,
                    internalPaylibRouterProvider, loggerFactoryProvider);
            // SingleCheck caches one ErrorHandler that is shared by the view models that take it;
            // it only needs the router delegate, which is resolved on first use.
            errorHandlerProvider = SingleCheck.provider(ErrorHandler_Factory.create(internalPaylibRouterProvider));
            paymentViewModelProvider = PaymentViewModel_Factory.create(analyticsSinkProvider, deviceAuthHandlerProvider,
                    invoiceHolderProvider, invoicePaymentInteractorProvider, finishCodeReceiverProvider, internalPaylibRouterProvider,
                    configProvider, (Provider) paymentWayAnalyticsProvider, commonInteractorProvider, errorHandlerProvider);
            mobileBPaymentsInteractorProvider = new GetMobileBPaymentsInteractorProvider(domainTools);
            mobileBViewModelProvider = MobileBViewModel_Factory.create(finishCodeReceiverProvider, mobileBPaymentsInteractorProvider,
                    internalPaylibRouterProvider, analyticsSinkProvider, configProvider);
            // One cached InvoiceLoader serves both LoadingViewModel and DeeplinkResultViewModel.
            invoiceLoaderProvider = SingleCheck.provider(InvoiceLoader_Factory.create(invoiceHolderProvider, launcherStateProvider,
                    loggerFactoryProvider));
            // Unlike PurchaseDomain this one is wrapped in SingleCheck, so the request domain
            // object is cached even apart from the model above it.
            purchaseRequestDomainProvider = SingleCheck.provider(PurchaseRequestDomain_Factory.create(launcherStateProvider));
            purchaseRequestActionsProvider = PurchaseRequestActions_Factory.create(purchaseRequestDomainProvider,
                    purchasesNetworkClientProvider, applicationsNetworkClientProvider, loggerFactoryProvider);
            // DoubleCheck gives one PurchaseRequestModel per component, the instance
            // LoadingViewModel is built with.
            purchaseRequestModelProvider = DoubleCheck.provider(PurchaseRequestModel_Factory.create(purchaseRequestActionsProvider,
                    coroutineScopeHolderProvider));
            subscriptionsInteractorProvider = new GetSubscriptionsInteractorProvider(domainTools);
            // Declared after every dependency it lists, including the sbolPay resolver and the
            // purchase request model, because each factory captures the provider references that
            // exist at the moment it is created.
            loadingViewModelProvider = LoadingViewModel_Factory.create(invoiceHolderProvider, invoiceLoaderProvider,
                    (Provider) purchaseRequestModelProvider, finishCodeReceiverProvider, launcherStateProvider,
                    internalPaylibRouterProvider, configProvider, sbolPayDeeplinkResolverProvider, subscriptionsInteractorProvider,
                    loggerFactoryProvider);
            webPaymentViewModelProvider = WebPaymentViewModel_Factory.create(invoicePaymentInteractorProvider, finishCodeReceiverProvider,
                    analyticsSinkProvider, internalPaylibRouterProvider, commonInteractorProvider, errorHandlerProvider,
                    loggerFactoryProvider, coroutineDispatchersProvider, paymentMethodSelectorProvider, configProvider);
            deeplinkResultViewModelProvider = DeeplinkResultViewModel_Factory.create(analyticsSinkProvider, invoiceHolderProvider,
                    internalPaylibRouterProvider, launcherStateProvider, commonInteractorProvider, errorHandlerProvider, configProvider,
                    invoiceLoaderProvider, loggerFactoryProvider);
            paymentSuccessViewModelProvider = PaymentSuccessViewModel_Factory.create(analyticsSinkProvider, coroutineDispatchersProvider,
                    invoiceHolderProvider, finishCodeReceiverProvider, internalPaylibRouterProvider, configProvider,
                    (Provider) paymentWayAnalyticsProvider);
            paymentErrorViewModelProvider = PaymentErrorViewModel_Factory.create(analyticsSinkProvider, finishCodeReceiverProvider,
                    internalPaylibRouterProvider, (Provider) paymentWayAnalyticsProvider, configProvider);
            cardSavingViewModelProvider = CardSavingViewModel_Factory.create(internalPaylibRouterProvider, analyticsSinkProvider,
                    configProvider);
            // The invoice mapper is cached with DoubleCheck, while the payment way mapper on the
            // next line is unscoped and so is built anew for each InvoiceViewModel.
            invoiceViewObjectMapperProvider = DoubleCheck.provider(InvoiceViewObjectMapper_Factory.create(configProvider));
            paymentWayViewObjectMapperProvider = PaymentWayViewObjectMapper_Factory.create(configProvider,
                    (Provider) paymentWaysControllerProvider);
            bistroWidgetHandlerProvider = BistroWidgetHandler_Factory.create(invoiceHolderProvider, internalPaylibRouterProvider,
                    configProvider, (Provider) paymentWaysControllerProvider, coroutineDispatchersProvider, loggerFactoryProvider);
            tinkoffAvailabilityInteractorProvider = new GetTinkoffAvailabilityInteractorProvider(domainTools);
            // Takes fourteen providers; any that were still null at this point would only fail
            // later when a handler is created, so they are all assigned above.
            tinkoffWidgetHandlerImplProvider = TinkoffWidgetHandlerImpl_Factory.create(invoiceHolderProvider,
                    invoicePaymentInteractorProvider, internalPaylibRouterProvider, configProvider,
                    (Provider) paymentWaysControllerProvider, coroutineDispatchersProvider, loggerFactoryProvider,
                    deeplinkSupportInteractorProvider, tinkoffAvailabilityInteractorProvider, deeplinkHandlerProvider,
                    launcherStateProvider, paylibDeeplinkFactoryProvider, contextProvider, paymentMethodSelectorProvider);
            mobileWidgetHandlerProvider = MobileWidgetHandler_Factory.create(invoiceHolderProvider, internalPaylibRouterProvider,
                    configProvider, (Provider) paymentWaysControllerProvider, coroutineDispatchersProvider, loggerFactoryProvider);
            webPayWidgetHandlerProvider = WebPayWidgetHandler_Factory.create(invoiceHolderProvider, internalPaylibRouterProvider,
                    configProvider, (Provider) paymentWaysControllerProvider, coroutineDispatchersProvider, analyticsSinkProvider);
            // CardDomain and the CardViewObjectMapper built from it are both DoubleCheck, so one
            // mapper holding one domain is shared by every CardWidgetHandler.
            cardDomainProvider = DoubleCheck.provider(CardDomain_Factory.create());
            cardViewObjectMapperProvider = DoubleCheck.provider(CardViewObjectMapper_Factory.create(cardDomainProvider));
            cardWidgetHandlerProvider = CardWidgetHandler_Factory.create(invoiceHolderProvider, paymentMethodSelectorProvider,
                    internalPaylibRouterProvider, analyticsSinkProvider, coroutineDispatchersProvider,
                    (Provider) cardViewObjectMapperProvider, (Provider) paymentWaysControllerProvider, cardViewObjectsProvider,
                    cardsHolderProvider);
            // Receives providers for six widget handlers plus the controller; each handler
            // provider is unscoped, so each PaymentWaysWidgetHandler gets fresh handlers around
            // the shared controller.
            paymentWaysWidgetHandlerProvider = PaymentWaysWidgetHandler_Factory.create(invoiceHolderProvider, analyticsSinkProvider,
                    internalPaylibRouterProvider, coroutineDispatchersProvider, (Provider) sbolPayWidgetHandlerProvider,
                    (Provider) bistroWidgetHandlerProvider, (Provider) tinkoffWidgetHandlerImplProvider,
                    (Provider) mobileWidgetHandlerProvider, (Provider) webPayWidgetHandlerProvider,
                    (Provider) cardWidgetHandlerProvider, (Provider) paymentWaysControllerProvider);
            invoiceViewModelProvider = InvoiceViewModel_Factory.create(invoiceHolderProvider, finishCodeReceiverProvider,
                    analyticsSinkProvider, internalPaylibRouterProvider, launcherStateProvider, loggerFactoryProvider,
                    (Provider) invoiceViewObjectMapperProvider, paymentWayViewObjectMapperProvider,
                    (Provider) paymentWaysControllerProvider, (Provider) paymentWaysWidgetHandlerProvider, cardsHolderProvider);
            manualUpdateViewModelProvider = ManualUpdateViewModel_Factory.create(internalPaylibRouterProvider, invoiceHolderProvider,
                    configProvider, finishCodeReceiverProvider, (Provider) paymentWaysControllerProvider, loggerFactoryProvider);
            mobileBOtpCodeInteractorProvider = new GetMobileBOtpCodeInteractorProvider(domainTools);
            // OtpCodeValidator has no dependencies, so its factory is created inline here without
            // a field of its own.
            mobileConfirmViewModelProvider = MobileConfirmViewModel_Factory.create(contextProvider, mobileBOtpCodeInteractorProvider,
                    finishCodeReceiverProvider, internalPaylibRouterProvider, OtpCodeValidator_Factory.create(),
                    analyticsSinkProvider, configProvider);
            // Must come after all 13 view model providers are assigned; the builder is sized for
            // 13 entries and stores the providers themselves, so no view model is built while this
            // map is built.
            viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(13)
                    .put(BanksViewModel.class, (Provider) banksViewModelProvider)
                    .put(CardsViewModel.class, (Provider) cardsViewModelProvider)
                    .put(PaymentViewModel.class, (Provider) paymentViewModelProvider)
                    .put(MobileBViewModel.class, (Provider) mobileBViewModelProvider)
                    .put(LoadingViewModel.class, (Provider) loadingViewModelProvider)
                    .put(WebPaymentViewModel.class, (Provider) webPaymentViewModelProvider)
                    .put(DeeplinkResultViewModel.class, (Provider) deeplinkResultViewModelProvider)
                    .put(PaymentSuccessViewModel.class, (Provider) paymentSuccessViewModelProvider)
                    .put(PaymentErrorViewModel.class, (Provider) paymentErrorViewModelProvider)
                    .put(CardSavingViewModel.class, (Provider) cardSavingViewModelProvider)
                    .put(InvoiceViewModel.class, (Provider) invoiceViewModelProvider)
                    .put(ManualUpdateViewModel.class, (Provider) manualUpdateViewModelProvider)
                    .put(MobileConfirmViewModel.class, (Provider) mobileConfirmViewModelProvider).build();
            // Unscoped on its own and only used through the SingleCheck wrapper on the next line.
            rootContainerViewModelFactoryProvider = RootContainerViewModelFactory_Factory.create((Provider) viewModelMapProvider,
                    loggerFactoryProvider);
            // Caches the first RootContainerViewModelFactory; every fragment factory below
            // receives this wrapper, not the unscoped one.
            viewModelFactoryProvider = SingleCheck.provider((Provider) rootContainerViewModelFactoryProvider);
            commonScreenStateHolderProvider = SingleCheck.provider(CommonScreenStateHolder_Factory.create(configProvider,
                    loggerFactoryProvider));
            // Supplied only to the web payment fragment; the verifier is fetched from the upstream
            // component with a null check on each new fragment.
            webViewCertificateVerifierProvider = new GetWebViewCertificateVerifierProvider(component);
            // Created ahead of the router implementation because the router takes this fragment
            // provider; it is also the provider stored under WebPaymentFragment.class in
            // fragmentMap.
            webPaymentFragmentProvider = WebPaymentFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider,
                    webViewCertificateVerifierProvider, loggerFactoryProvider);
            // The router's own dependencies are all ready now: root container, host router,
            // launcher state, the web payment fragment provider and the logger factory.
            internalPaylibRouterImplProvider = InternalPaylibRouterImpl_Factory.create(rootContainerProvider, hostRouterProvider,
                    launcherStateProvider, webPaymentFragmentProvider, loggerFactoryProvider);
            // Binds the delegate created at the start, which closes the router-to-screens cycle;
            // DoubleCheck makes one router per component, and a second setDelegate on the same
            // DelegateFactory would throw IllegalStateException.
            DelegateFactory.setDelegate(internalPaylibRouterProvider, DoubleCheck.provider((Provider) internalPaylibRouterImplProvider));
            // Fragment providers come last because they need the view model factory and screen
            // state holder; they are read only when fragmentMap runs, after construction.
            banksFragmentProvider = BanksFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            cardsFragmentProvider = CardsFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            paymentFragmentProvider = PaymentFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            mobileBFragmentProvider = MobileBFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            loadingFragmentProvider = LoadingFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            deeplinkResultFragmentProvider = DeeplinkResultFragment_Factory.create(viewModelFactoryProvider,
                    commonScreenStateHolderProvider, loggerFactoryProvider);
            paymentSuccessFragmentProvider = PaymentSuccessFragment_Factory.create(viewModelFactoryProvider,
                    commonScreenStateHolderProvider);
            paymentErrorFragmentProvider = PaymentErrorFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            cardSavingFragmentProvider = CardSavingFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            invoiceFragmentProvider = InvoiceFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider,
                    loggerFactoryProvider);
            manualUpdateFragmentProvider = ManualUpdateFragment_Factory.create(viewModelFactoryProvider, commonScreenStateHolderProvider);
            mobileConfirmFragmentProvider = MobileConfirmFragment_Factory.create(viewModelFactoryProvider,
                    commonScreenStateHolderProvider);
        }

        /**
         * Fetches the verifier from the upstream component on each get, with no caching, and
         * throws NullPointerException if it is null.
         */
        public static final class GetWebViewCertificateVerifierProvider implements Provider<WebViewCertificateVerifier> {
            private final PaylibNativeComponent component;

            public GetWebViewCertificateVerifierProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public WebViewCertificateVerifier get() {
                return Preconditions.checkNotNullFromComponent(component.getWebViewCertificateVerifier());
            }
        }

        /**
         * Exposes the domain tools' OTP code interactor to MobileConfirmViewModel, calling the
         * source and null-checking it on every get.
         */
        public static final class GetMobileBOtpCodeInteractorProvider implements Provider<MoblieBOtpCodeInteractor> {
            private final PaylibDomainTools domainTools;

            public GetMobileBOtpCodeInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public MoblieBOtpCodeInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getMobileBOtpCodeInteractor());
            }
        }

        /**
         * Reads the Tinkoff availability interactor from the domain tools on each get; the Tinkoff
         * widget handler is its only consumer here.
         */
        public static final class GetTinkoffAvailabilityInteractorProvider implements Provider<TinkoffAvailabilityInteractor> {
            private final PaylibDomainTools domainTools;

            public GetTinkoffAvailabilityInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public TinkoffAvailabilityInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getTinkoffAvailabilityInteractor());
            }
        }

        /**
         * Adapts the domain tools' subscriptions interactor for LoadingViewModel; no instance is
         * kept, each get asks the tools again.
         */
        public static final class GetSubscriptionsInteractorProvider implements Provider<SubscriptionsInteractor> {
            private final PaylibDomainTools domainTools;

            public GetSubscriptionsInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public SubscriptionsInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getSubscriptionsInteractor());
            }
        }

        /**
         * Passes the domain tools' mobile payments interactor to MobileBViewModel, rejecting null
         * with NullPointerException.
         */
        public static final class GetMobileBPaymentsInteractorProvider implements Provider<MobileBPaymentsInteractor> {
            private final PaylibDomainTools domainTools;

            public GetMobileBPaymentsInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public MobileBPaymentsInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getMobileBPaymentsInteractor());
            }
        }

        /**
         * Obtains the launcher finisher from the upstream component each time CommonInteractor is
         * built, so each interactor gets whatever the component returns at that moment.
         */
        public static final class GetLauncherFinisherProvider implements Provider<LauncherFinisher> {
            private final PaylibNativeComponent component;

            public GetLauncherFinisherProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public LauncherFinisher get() {
                return Preconditions.checkNotNullFromComponent(component.getLauncherFinisher());
            }
        }

        /**
         * Supplies the payment tools' applications client to both PurchaseActions and
         * PurchaseRequestActions, checking it for null on each get.
         */
        public static final class GetApplicationsNetworkClientProvider implements Provider<ApplicationsNetworkClient> {
            private final PaylibPaymentTools paymentTools;

            public GetApplicationsNetworkClientProvider(PaylibPaymentTools paymentTools) {
                this.paymentTools = paymentTools;
            }

            @Override
            public ApplicationsNetworkClient get() {
                return Preconditions.checkNotNullFromComponent(paymentTools.getApplicationsNetworkClient());
            }
        }

        /**
         * Supplies the payment tools' purchases client to the same two action classes as the
         * applications client above, with the same null check.
         */
        public static final class GetPurchasesNetworkClientProvider implements Provider<PurchasesNetworkClient> {
            private final PaylibPaymentTools paymentTools;

            public GetPurchasesNetworkClientProvider(PaylibPaymentTools paymentTools) {
                this.paymentTools = paymentTools;
            }

            @Override
            public PurchasesNetworkClient get() {
                return Preconditions.checkNotNullFromComponent(paymentTools.getPurchasesNetworkClient());
            }
        }

        /**
         * The one adapter here besides the host router adapter that skips the null check, so a
         * null delegate from the upstream component reaches DeviceAuthHandler unchanged.
         */
        public static final class GetDeviceAuthDelegateProvider implements Provider<DeviceAuthDelegate> {
            private final PaylibNativeComponent component;

            public GetDeviceAuthDelegateProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public DeviceAuthDelegate get() {
                return component.getDeviceAuthDelegate();
            }
        }

        /**
         * Reads the cards holder from the domain tools on each get; it is passed to
         * CardsViewModel, CardWidgetHandler and InvoiceViewModel.
         */
        public static final class GetCardsHolderProvider implements Provider<CardsHolder> {
            private final PaylibDomainTools domainTools;

            public GetCardsHolderProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public CardsHolder get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getCardsHolder());
            }
        }

        /**
         * Gives the payment method selector from the domain tools to the widget handlers and the
         * web payment view model, null-checked on each call.
         */
        public static final class GetPaymentMethodSelectorProvider implements Provider<PaymentMethodSelector> {
            private final PaylibDomainTools domainTools;

            public GetPaymentMethodSelectorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public PaymentMethodSelector get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getPaymentMethodSelector());
            }
        }

        /**
         * Adapts the domain tools' deeplink support interactor for the SbolPay resolver and the
         * Tinkoff widget handler.
         */
        public static final class GetDeeplinkSupportInteractorProvider implements Provider<DeeplinkSupportInteractor> {
            private final PaylibDomainTools domainTools;

            public GetDeeplinkSupportInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public DeeplinkSupportInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getDeeplinkSupportInteractor());
            }
        }

        /**
         * Reads the SbolPay availability interactor from the domain tools; its only consumer in
         * this graph is the SbolPay deeplink resolver.
         */
        public static final class GetSbolAvailabilityInteractorProvider implements Provider<SbolAvailabilityInteractor> {
            private final PaylibDomainTools domainTools;

            public GetSbolAvailabilityInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public SbolAvailabilityInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getSbolAvailabilityInteractor());
            }
        }

        /**
         * Exposes the domain tools' deeplink factory to the SbolPay resolver and the Tinkoff
         * widget handler, calling the source on every get.
         */
        public static final class GetPaylibDeeplinkFactoryProvider implements Provider<PaylibDeeplinkFactory> {
            private final PaylibDomainTools domainTools;

            public GetPaylibDeeplinkFactoryProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public PaylibDeeplinkFactory get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getPaylibDeeplinkFactory());
            }
        }

        /**
         * Unlike the other deeplink sources, the handler comes from the native component rather
         * than the domain tools; it is null-checked on each get.
         */
        public static final class GetDeeplinkHandlerProvider implements Provider<DeeplinkHandler> {
            private final PaylibNativeComponent component;

            public GetDeeplinkHandlerProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public DeeplinkHandler get() {
                return Preconditions.checkNotNullFromComponent(component.getDeeplinkHandler());
            }
        }

        /**
         * Supplies the platform tools' coroutine dispatchers, which are used by the scope holders,
         * widget handlers and several view models.
         */
        public static final class GetCoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
            private final PaylibPlatformTools platformTools;

            public GetCoroutineDispatchersProvider(PaylibPlatformTools platformTools) {
                this.platformTools = platformTools;
            }

            @Override
            public CoroutineDispatchers get() {
                return Preconditions.checkNotNullFromComponent(platformTools.getCoroutineDispatchers());
            }
        }

        /**
         * Passes the domain tools' invoice payment interactor to widget handlers, view models and
         * CommonInteractor, null-checked on each get.
         */
        public static final class GetInvoicePaymentInteractorProvider implements Provider<InvoicePaymentInteractor> {
            private final PaylibDomainTools domainTools;

            public GetInvoicePaymentInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public InvoicePaymentInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getInvoicePaymentInteractor());
            }
        }

        /**
         * The invoice holder is fetched anew from the domain tools on each get; whether consumers
         * share one holder depends on what the domain tools return.
         */
        public static final class GetInvoiceHolderProvider implements Provider<InvoiceHolder> {
            private final PaylibDomainTools domainTools;

            public GetInvoiceHolderProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public InvoiceHolder get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getInvoiceHolder());
            }
        }

        /**
         * The same lookup that getLoggerFactory performs, wrapped as a Provider so that factories
         * can capture it during initialize.
         */
        public static final class GetLoggerFactoryProvider implements Provider<PaylibLoggerFactory> {
            private final PaylibLoggingTools loggingTools;

            public GetLoggerFactoryProvider(PaylibLoggingTools loggingTools) {
                this.loggingTools = loggingTools;
            }

            @Override
            public PaylibLoggerFactory get() {
                return Preconditions.checkNotNullFromComponent(loggingTools.getLoggerFactory());
            }
        }

        /**
         * Reads the finish code receiver from the upstream component for the many view models that
         * report a result code.
         */
        public static final class GetFinishCodeReceiverProvider implements Provider<FinishCodeReceiver> {
            private final PaylibNativeComponent component;

            public GetFinishCodeReceiverProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public FinishCodeReceiver get() {
                return Preconditions.checkNotNullFromComponent(component.getFinishCodeReceiver());
            }
        }

        /**
         * Supplies the native component's SBP interactor, whose only consumer here is
         * BanksViewModel.
         */
        public static final class GetSbpInteractorProvider implements Provider<SbpInteractor> {
            private final PaylibNativeComponent component;

            public GetSbpInteractorProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public SbpInteractor get() {
                return Preconditions.checkNotNullFromComponent(component.getSbpInteractor());
            }
        }

        /**
         * Adapts the domain tools' banks interactor, also consumed only by BanksViewModel.
         */
        public static final class GetBanksInteractorProvider implements Provider<BanksInteractor> {
            private final PaylibDomainTools domainTools;

            public GetBanksInteractorProvider(PaylibDomainTools domainTools) {
                this.domainTools = domainTools;
            }

            @Override
            public BanksInteractor get() {
                return Preconditions.checkNotNullFromComponent(domainTools.getBanksInteractor());
            }
        }

        /**
         * Reads the Android Context from the platform tools on each get, throwing
         * NullPointerException if the tools return null.
         */
        public static final class GetContextProvider implements Provider<Context> {
            private final PaylibPlatformTools platformTools;

            public GetContextProvider(PaylibPlatformTools platformTools) {
                this.platformTools = platformTools;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(platformTools.getContext());
            }
        }

        /**
         * The provider counterpart of getConfig; because nothing is cached, every consumer's get
         * calls component.getConfig again.
         */
        public static final class GetConfigProvider implements Provider<PaylibConfig> {
            private final PaylibNativeComponent component;

            public GetConfigProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public PaylibConfig get() {
                return Preconditions.checkNotNullFromComponent(component.getConfig());
            }
        }

        /**
         * Fetches the analytics sink from the upstream component, the most widely used dependency
         * in initialize.
         */
        public static final class GetAnalyticsSinkProvider implements Provider<AnalyticsSink> {
            private final PaylibNativeComponent component;

            public GetAnalyticsSinkProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public AnalyticsSink get() {
                return Preconditions.checkNotNullFromComponent(component.getAnalyticsSink());
            }
        }

        /**
         * Reads the launcher state from the upstream component on each get; the purchase domains,
         * the router and several view models take it.
         */
        public static final class GetLauncherStateProvider implements Provider<LauncherState> {
            private final PaylibNativeComponent component;

            public GetLauncherStateProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public LauncherState get() {
                return Preconditions.checkNotNullFromComponent(component.getLauncherState());
            }
        }

        public static final class GetHostRouterProvider implements Provider<PaylibHostRouter> {
            private final PaylibNativeComponent component;

            public GetHostRouterProvider(PaylibNativeComponent component) {
                this.component = component;
            }

            @Override
            public PaylibHostRouter get() {
                // Returns the upstream value without a null check, matching getHostRouter on the
                // component.
                return component.getHostRouter();
            }
        }
    }

    /**
     * Mutable holder for the five sources; it is never reset, so it can be reused to build further
     * components from the same sources.
     */
    public static final class Builder {
        /**
         * All five fields stay null until their setters are called, which is what build checks.
         */
        private PaylibNativeComponent component;
        private PaylibPaymentTools paymentTools;
        private PaylibDomainTools domainTools;
        private PaylibLoggingTools loggingTools;
        private PaylibPlatformTools platformTools;

        private Builder() {
        }

        /**
         * Each setter rejects null at once with NullPointerException, overwrites any earlier value
         * and returns this, so calls can be chained in any order.
         */
        public Builder domainTools(PaylibDomainTools domainTools) {
            this.domainTools = Preconditions.checkNotNull(domainTools);
            return this;
        }

        public Builder loggingTools(PaylibLoggingTools loggingTools) {
            this.loggingTools = Preconditions.checkNotNull(loggingTools);
            return this;
        }

        public Builder component(PaylibNativeComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder paymentTools(PaylibPaymentTools paymentTools) {
            this.paymentTools = Preconditions.checkNotNull(paymentTools);
            return this;
        }

        public Builder platformTools(PaylibPlatformTools platformTools) {
            this.platformTools = Preconditions.checkNotNull(platformTools);
            return this;
        }

        /**
         * Checks run in a fixed order and stop at the first unset source; for example, with only
         * domainTools and loggingTools set, build fails with IllegalStateException naming
         * PaylibNativeComponent, not PaylibPaymentTools.
         */
        public RootContainerComponent build() {
            Preconditions.checkBuilderRequirement(component, PaylibNativeComponent.class);
            Preconditions.checkBuilderRequirement(paymentTools, PaylibPaymentTools.class);
            Preconditions.checkBuilderRequirement(domainTools, PaylibDomainTools.class);
            Preconditions.checkBuilderRequirement(loggingTools, PaylibLoggingTools.class);
            Preconditions.checkBuilderRequirement(platformTools, PaylibPlatformTools.class);
            // Each build creates a new component with its own DoubleCheck and SingleCheck
            // instances, so two components built from one Builder share only the upstream sources.
            return new RootContainerComponentImpl(component, paymentTools, domainTools, loggingTools, platformTools);
        }
    }
}
