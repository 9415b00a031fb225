package app.injection.launcher;

import android.content.Context;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.Map;
import java.util.Set;

import kl.i0_2;
import kl.j0_2;
import kl.o0_2;

/**
 * Root payment graph. Every provider is built once in the constructor, and the assignment order
 * follows their dependencies.
 */
public final class PaymentComponent implements BasePaymentComponent {

    public final PaymentComponent self = this;

    public final co.e0_2 analyticsRepository;

    public final ul.c_2 stripeRequestConfig;

    public final PaymentAnalyticsRequestFactory analyticsRequestFactory;

    public final bt.f_2 publishableKeyProvider;

    public final Boolean enableLogging;

    public cs.b_2 delegateFactory;

    public vs.a_2<kt.l_2<lq.r_2, o0_2>> requestMapperProvider;

    public vs.a_2<ko.c_2> apiProvider;

    public cs.d_2 contextInstance;

    public vs.a_2<do_.a_2> requestDataProvider;

    public vs.a_2<kt.l_2<lq.r_2, j0_2>> paramsMapperProvider;

    public cs.d_2 stripeRequestConfigInstance;

    public cs.d_2 analyticsRequestFactoryInstance;

    public cs.d_2 booleanInstance;

    public cs.d_2 publishableKeyInstance;

    public cs.d_2 functionInstance;

    public cs.d_2 enableLoggingInstance;

    public vs.a_2<ko.k_2> repositoryProvider;

    public vs.a_2<ko.m_2> tokenProvider;

    public ql.c_2 sourceFactory;

    public vs.a_2<ko.o_2> paymentProvider;

    public vs.a_2<ko.e_2> intentProvider;

    public vs.a_2<i0_2> intentTypeProvider;

    public cs.d_2 productUsageInstance;

    public vs.a_2<com.stripe.android.payments.core.authentication.threeds2.b_2> threeDsProvider;

    public cs.d_2 publishableKeyProviderInstance;

    public vs.a_2<op.a_2> authenticatorProvider;

    public vs.a_2<pp.e0_2> coordinatorFactoryProvider;

    public cs.d_2 analyticsRepositoryInstance;

    public vs.a_2<ul.v_2> paymentsProvider;

    public vs.a_2<nl.c_2> analyticsProvider;

    public vs.a_2<lo.a_2> launcherProvider;

    public PaymentComponent(
            PaymentComponentModule coreFactory,
            ql.a_2 analyticsFactory,
            Context context,
            co.e0_2 analyticsRepository,
            ul.c_2 stripeRequestConfig,
            PaymentAnalyticsRequestFactory analyticsRequestFactory,
            Boolean isInstantApp,
            bt.f_2 publishableKeyProvider,
            bt.f_2 browserPublishableKey,
            Map analyticsValueMap,
            String productUsage,
            kt.a_2 ioContext,
            Set productUsageTokens,
            Boolean enableLogging) {
        this.analyticsRepository = analyticsRepository;
        this.stripeRequestConfig = stripeRequestConfig;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.publishableKeyProvider = publishableKeyProvider;
        this.enableLogging = enableLogging;
        // An empty delegate placeholder lets the mapper providers below depend on it before the
        // real delegate exists. It is filled near the end of this constructor.
        this.delegateFactory = new cs.b_2<>();
        this.requestMapperProvider = cs.c_2.b(new AnalyticsHelperFactory(delegateFactory));
        this.apiProvider = cs.c_2.b(new ko.d_2(requestMapperProvider, 0));
        this.contextInstance = cs.d_2.a(context);
        this.requestDataProvider = cs.c_2.b(new PackageInfoFactory(contextInstance));
        this.paramsMapperProvider = cs.c_2.b(new RequestFactoryProvider(delegateFactory, requestDataProvider));
        this.stripeRequestConfigInstance = cs.d_2.a(stripeRequestConfig);
        this.analyticsRequestFactoryInstance = cs.d_2.a(analyticsRequestFactory);
        this.booleanInstance = cs.d_2.a(isInstantApp);
        // publishableKeyInstance holds browserPublishableKey, not publishableKeyProvider. The
        // latter is wrapped separately later for the authenticator and launcher.
        this.publishableKeyInstance = cs.d_2.a(browserPublishableKey);
        this.functionInstance = cs.d_2.a(ioContext);
        this.enableLoggingInstance = cs.d_2.a(enableLogging);
        this.repositoryProvider = cs.c_2.b(new ko.l_2(paramsMapperProvider, requestMapperProvider, stripeRequestConfigInstance, analyticsRequestFactoryInstance, booleanInstance, publishableKeyInstance, functionInstance, enableLoggingInstance));
        this.tokenProvider = cs.c_2.b(new gn.o_2(requestMapperProvider, 2));
        this.sourceFactory = new ql.c_2(coreFactory, tokenProvider, 2);
        cs.d_2 analyticsValueMapInstance = cs.d_2.a(analyticsValueMap);
        this.paymentProvider = cs.c_2.b(new ko.p_2(paramsMapperProvider, stripeRequestConfigInstance, analyticsRequestFactoryInstance, booleanInstance, publishableKeyInstance, analyticsValueMapInstance, functionInstance, enableLoggingInstance, requestDataProvider));
        this.intentProvider = cs.c_2.b(new xm.c_2(paymentProvider, apiProvider, 1));
        this.intentTypeProvider = cs.c_2.b(IntentTypeFactory.InstanceHolder.INSTANCE);
        this.productUsageInstance = cs.d_2.a(productUsage);
        cs.d_2 productUsageTokensInstance = cs.d_2.a(productUsageTokens);
        this.threeDsProvider = cs.c_2.b(new do_.j_2(intentTypeProvider, booleanInstance, productUsageInstance, functionInstance, productUsageTokensInstance, 1));
        int ignored = cs.e_2.b;
        // Maps each next-action class to the provider that handles it. Four types share
        // paymentProvider, and the 3DS2 type maps to threeDsProvider.
        cs.e_2.a_2 mapBuilder = new cs.e_2.a_2<>();
        mapBuilder.a(StripeIntent.a_2.i_2.class, sourceFactory);
        mapBuilder.a(StripeIntent.a_2.f_2.a_3.class, paymentProvider);
        mapBuilder.a(StripeIntent.a_2.e_2.class, paymentProvider);
        mapBuilder.a(StripeIntent.a_2.a_3.class, paymentProvider);
        mapBuilder.a(StripeIntent.a_2.d_2.class, this.intentProvider);
        mapBuilder.a(StripeIntent.a_2.c_2.class, paymentProvider);
        mapBuilder.a(StripeIntent.a_2.f_2.b_2.class, this.threeDsProvider);
        cs.e_2 strategyMap = new cs.e_2<>(mapBuilder.a);
        // This delegate depends on apiProvider and repositoryProvider, which reach back through
        // delegateFactory. Setting it below closes that cycle.
        vs.a_2 delegate = cs.c_2.b(new ko.b_2(apiProvider, repositoryProvider, strategyMap));
        // The delegate closes the provider cycle and may be set only once.
        if (this.delegateFactory.a != null) {
            throw new IllegalStateException();
        }
        this.delegateFactory.a = delegate;
        // This is distinct from publishableKeyInstance, so the authenticator and launcher receive
        // publishableKeyProvider rather than browserPublishableKey.
        this.publishableKeyProviderInstance = cs.d_2.a(publishableKeyProvider);
        this.authenticatorProvider = cs.c_2.b(new AuthenticatorFactory(contextInstance, booleanInstance, publishableKeyProviderInstance));
        this.coordinatorFactoryProvider = cs.c_2.b(ThreeDs2HelperFactory.InstanceHolder.INSTANCE);
        this.analyticsRepositoryInstance = cs.d_2.a(analyticsRepository);
        this.paymentsProvider = cs.c_2.b(ul.w_2.a_2.a);
        this.analyticsProvider = cs.c_2.b(ql.c_2.a(analyticsFactory, booleanInstance));
        this.launcherProvider = cs.c_2.b(new lo.b_2(analyticsRepositoryInstance, stripeRequestConfigInstance, analyticsRequestFactoryInstance, paymentsProvider, analyticsProvider, publishableKeyProviderInstance));
    }
}
