/*
 * Parent graph for payment authentication. The constructor wraps the caller's values in
 * InstanceFactory and wires cached providers that Threeds2ComponentImpl reads later. A
 * DelegateFactory is created first and handed to AnalyticsHelperFactory and RequestFactoryProvider
 * before its real delegate exists. Once every provider the delegate needs is built, setDelegate
 * closes the cycle. A seven-entry map keyed by classes nested in StripeIntent.a_2 picks the
 * provider for each key and feeds ko.b_2, which becomes that delegate.
 */
package app.injection.launcher;

import android.content.Context;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.Map;
import java.util.Set;

import kl.i0_2;
import kl.j0_2;
import kl.o0_2;

public final class PaymentComponent implements BasePaymentComponent {

    public final PaymentComponent self = this;

    public final co.e0_2 analyticsRepository;

    public final ul.c_2 stripeRequestConfig;

    public final PaymentAnalyticsRequestFactory analyticsRequestFactory;

    public final kotlin.coroutines.CoroutineContext publishableKeyProvider;

    public final Boolean enableLogging;

    /**
     * Stands in for a provider that is built later. Its get() throws IllegalStateException until
     * setDelegate runs near the end of the constructor.
     */
    public dagger.internal.DelegateFactory delegateFactory;

    public javax.inject.Provider<kotlin.jvm.functions.Function1<lq.r_2, o0_2>> requestMapperProvider;

    public javax.inject.Provider<ko.c_2> apiProvider;

    public dagger.internal.InstanceFactory contextInstance;

    public javax.inject.Provider<do_.a_2> requestDataProvider;

    public javax.inject.Provider<kotlin.jvm.functions.Function1<lq.r_2, j0_2>> paramsMapperProvider;

    public dagger.internal.InstanceFactory stripeRequestConfigInstance;

    public dagger.internal.InstanceFactory analyticsRequestFactoryInstance;

    public dagger.internal.InstanceFactory booleanInstance;

    public dagger.internal.InstanceFactory publishableKeyInstance;

    public dagger.internal.InstanceFactory functionInstance;

    public dagger.internal.InstanceFactory enableLoggingInstance;

    public javax.inject.Provider<ko.k_2> repositoryProvider;

    public javax.inject.Provider<ko.m_2> tokenProvider;

    public ql.c_2 sourceFactory;

    public javax.inject.Provider<ko.o_2> paymentProvider;

    public javax.inject.Provider<ko.e_2> intentProvider;

    public javax.inject.Provider<i0_2> intentTypeProvider;

    public dagger.internal.InstanceFactory productUsageInstance;

    public javax.inject.Provider<com.stripe.android.payments.core.authentication.threeds2.b_2> threeDsProvider;

    public dagger.internal.InstanceFactory publishableKeyProviderInstance;

    public javax.inject.Provider<op.a_2> authenticatorProvider;

    public javax.inject.Provider<pp.e0_2> coordinatorFactoryProvider;

    public dagger.internal.InstanceFactory analyticsRepositoryInstance;

    public javax.inject.Provider<ul.v_2> paymentsProvider;

    public javax.inject.Provider<nl.c_2> analyticsProvider;

    public javax.inject.Provider<lo.a_2> launcherProvider;

    /**
     * Every argument that passes through InstanceFactory.create must be non-null, or construction
     * throws NullPointerException. That covers all arguments except coreFactory and
     * analyticsFactory.
     */
    public PaymentComponent(
            PaymentComponentModule coreFactory,
            ql.a_2 analyticsFactory,
            Context context,
            co.e0_2 analyticsRepository,
            ul.c_2 stripeRequestConfig,
            PaymentAnalyticsRequestFactory analyticsRequestFactory,
            Boolean isInstantApp,
            kotlin.coroutines.CoroutineContext publishableKeyProvider,
            kotlin.coroutines.CoroutineContext browserPublishableKey,
            Map analyticsValueMap,
            String productUsage,
            kotlin.jvm.functions.Function0 ioContext,
            Set productUsageTokens,
            Boolean enableLogging) {
        this.analyticsRepository = analyticsRepository;
        this.stripeRequestConfig = stripeRequestConfig;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.publishableKeyProvider = publishableKeyProvider;
        this.enableLogging = enableLogging;
        // This must come first, because the next providers capture the DelegateFactory before it
        // has a delegate.
        this.delegateFactory = new dagger.internal.DelegateFactory<>();
        this.requestMapperProvider = dagger.internal.DoubleCheck.provider(new AnalyticsHelperFactory(delegateFactory));
        // apiProvider is built on requestMapperProvider, so it too reaches the delegate through
        // the cycle.
        this.apiProvider = dagger.internal.DoubleCheck.provider(new ko.d_2(requestMapperProvider, 0));
        this.contextInstance = dagger.internal.InstanceFactory.create(context);
        this.requestDataProvider = dagger.internal.DoubleCheck.provider(new PackageInfoFactory(contextInstance));
        // Uses the same DelegateFactory plus requestDataProvider, so requestDataProvider has to be
        // assigned first.
        this.paramsMapperProvider = dagger.internal.DoubleCheck.provider(new RequestFactoryProvider(delegateFactory, requestDataProvider));
        this.stripeRequestConfigInstance = dagger.internal.InstanceFactory.create(stripeRequestConfig);
        this.analyticsRequestFactoryInstance = dagger.internal.InstanceFactory.create(analyticsRequestFactory);
        this.booleanInstance = dagger.internal.InstanceFactory.create(isInstantApp);
        // publishableKeyInstance wraps browserPublishableKey, not publishableKeyProvider.
        // publishableKeyProvider gets its own InstanceFactory further down.
        this.publishableKeyInstance = dagger.internal.InstanceFactory.create(browserPublishableKey);
        this.functionInstance = dagger.internal.InstanceFactory.create(ioContext);
        this.enableLoggingInstance = dagger.internal.InstanceFactory.create(enableLogging);
        // Takes eight providers in a fixed order, several of them InstanceFactory values of the
        // same kind, so the order must match the ko.l_2 constructor.
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new ko.l_2(paramsMapperProvider, requestMapperProvider, stripeRequestConfigInstance, analyticsRequestFactoryInstance, booleanInstance, publishableKeyInstance, functionInstance, enableLoggingInstance));
        this.tokenProvider = dagger.internal.DoubleCheck.provider(new gn.o_2(requestMapperProvider, 2));
        // Not wrapped in DoubleCheck. It combines the module with tokenProvider and is used only
        // as a map value below.
        this.sourceFactory = new ql.c_2(coreFactory, tokenProvider, 2);
        // Kept as a local because only paymentProvider reads it.
        dagger.internal.InstanceFactory analyticsValueMapInstance = dagger.internal.InstanceFactory.create(analyticsValueMap);
        // Cached once and shared, because four of the seven map keys below point at this same
        // provider.
        this.paymentProvider = dagger.internal.DoubleCheck.provider(new ko.p_2(paramsMapperProvider, stripeRequestConfigInstance, analyticsRequestFactoryInstance, booleanInstance, publishableKeyInstance, analyticsValueMapInstance, functionInstance, enableLoggingInstance, requestDataProvider));
        this.intentProvider = dagger.internal.DoubleCheck.provider(new xm.c_2(paymentProvider, apiProvider, 1));
        // IntentTypeFactory, and ThreeDs2HelperFactory further down, are used through their
        // singleton InstanceHolder and then cached by DoubleCheck.
        this.intentTypeProvider = dagger.internal.DoubleCheck.provider(IntentTypeFactory.InstanceHolder.INSTANCE);
        this.productUsageInstance = dagger.internal.InstanceFactory.create(productUsage);
        dagger.internal.InstanceFactory productUsageTokensInstance = dagger.internal.InstanceFactory.create(productUsageTokens);
        this.threeDsProvider = dagger.internal.DoubleCheck.provider(new do_.j_2(intentTypeProvider, booleanInstance, productUsageInstance, functionInstance, productUsageTokensInstance, 1));
        // builder(7) presizes the map for the seven put calls below. Keys f_2.a_3, e_2, a_3 and
        // c_2 all map to paymentProvider, while i_2, d_2 and f_2.b_2 each get their own provider.
        dagger.internal.MapFactory.Builder mapBuilder = dagger.internal.MapFactory.builder(7);
        mapBuilder.put(StripeIntent.a_2.i_2.class, sourceFactory);
        mapBuilder.put(StripeIntent.a_2.f_2.a_3.class, paymentProvider);
        mapBuilder.put(StripeIntent.a_2.e_2.class, paymentProvider);
        mapBuilder.put(StripeIntent.a_2.a_3.class, paymentProvider);
        mapBuilder.put(StripeIntent.a_2.d_2.class, this.intentProvider);
        mapBuilder.put(StripeIntent.a_2.c_2.class, paymentProvider);
        mapBuilder.put(StripeIntent.a_2.f_2.b_2.class, this.threeDsProvider);
        dagger.internal.MapFactory strategyMap = mapBuilder.build();
        // apiProvider, repositoryProvider and the map all reach the DelegateFactory. This provider
        // is the delegate they reach, which is why the DelegateFactory had to stand in for it
        // until now.
        javax.inject.Provider delegate = dagger.internal.DoubleCheck.provider(new ko.b_2(apiProvider, repositoryProvider, strategyMap));
        // The delegate closes the provider cycle and may be set only once.
        dagger.internal.DelegateFactory.setDelegate(this.delegateFactory, delegate);
        // From here on no provider touches the DelegateFactory. Threeds2ComponentImpl reads the
        // authenticator, coordinator factory and launcher providers built below.
        this.publishableKeyProviderInstance = dagger.internal.InstanceFactory.create(publishableKeyProvider);
        this.authenticatorProvider = dagger.internal.DoubleCheck.provider(new AuthenticatorFactory(contextInstance, booleanInstance, publishableKeyProviderInstance));
        this.coordinatorFactoryProvider = dagger.internal.DoubleCheck.provider(ThreeDs2HelperFactory.InstanceHolder.INSTANCE);
        this.analyticsRepositoryInstance = dagger.internal.InstanceFactory.create(analyticsRepository);
        this.paymentsProvider = dagger.internal.DoubleCheck.provider(ul.w_2.a_2.a);
        // Built in the same way as LauncherComponent's analyticsRequestProvider, from
        // analyticsFactory and the isInstantApp wrapper.
        this.analyticsProvider = dagger.internal.DoubleCheck.provider(ql.c_2.a(analyticsFactory, booleanInstance));
        // Combines the analytics repository, request config, request factory, paymentsProvider,
        // analyticsProvider and publishableKeyProvider. Threeds2ComponentImpl reads the result as
        // lo.c_2.
        this.launcherProvider = dagger.internal.DoubleCheck.provider(new lo.b_2(analyticsRepositoryInstance, stripeRequestConfigInstance, analyticsRequestFactoryInstance, paymentsProvider, analyticsProvider, publishableKeyProviderInstance));
    }
}
