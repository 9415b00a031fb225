/*
 * Holds the parent graph for the payment launcher. The constructor stores the caller's values,
 * wraps them in InstanceFactory and wires them into providers that LauncherComponentImpl reads
 * later. Most derived providers are wrapped in DoubleCheck.provider, so each builds its value on
 * the first get() and returns that same value afterwards; requestFactory, moduleContextProvider
 * and launcherBuilderProvider are not wrapped. Statements must stay in dependency order, because
 * each provider takes fields assigned above it as arguments.
 */
package app.injection.launcher;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.Map;
import java.util.Set;

public final class LauncherComponent {

    /**
     * Always refers to this instance. LauncherBuilderProvider hands it to each builder it creates.
     */
    public final LauncherComponent self = this;

    public final co.e0_2 analyticsRepository;

    public final kotlin.coroutines.CoroutineContext keyProvider;

    public final PaymentAnalyticsRequestFactory analyticsRequestFactory;

    public final kotlin.coroutines.CoroutineContext publishableKeyProvider;

    public final Context context;

    public final LauncherModule module;

    /**
     * InstanceFactory wrappers let plain constructor arguments go wherever a Provider is expected,
     * and their get() returns the stored value.
     */
    public dagger.internal.InstanceFactory contextInstance;

    public dagger.internal.InstanceFactory stripeRequestInstance;

    public dagger.internal.InstanceFactory booleanInstance;

    public dagger.internal.InstanceFactory publishableKeyInstance;

    public dagger.internal.InstanceFactory functionInstance;

    public javax.inject.Provider<Map<String, String>> headersProvider;

    public javax.inject.Provider<nl.c_2> analyticsRequestProvider;

    public ql.c_2 requestFactory;

    public dagger.internal.InstanceFactory analyticsIdInstance;

    public dagger.internal.InstanceFactory loggingInstance;

    public javax.inject.Provider<ko.h_2> launcherDataProvider;

    public LauncherBuilderProvider launcherBuilderProvider;

    public javax.inject.Provider<do_.a_2> requestDataProvider;

    public dagger.internal.InstanceFactory functionInstance2;

    public javax.inject.Provider<do_.i_2> paramsProvider;

    public javax.inject.Provider<do_.m_2> paramsProvider2;

    /**
     * InstanceFactory.create rejects null, so every argument except module and analyticsFactory
     * must be non-null or construction throws NullPointerException.
     */
    public LauncherComponent(
            LauncherModule module,
            ql.a_2 analyticsFactory,
            Context context,
            Boolean isInstantApp,
            kotlin.coroutines.CoroutineContext keyProvider,
            kotlin.coroutines.CoroutineContext publishableKeyProvider,
            co.e0_2 analyticsRepository,
            PaymentAnalyticsRequestFactory analyticsRequestFactory,
            kotlin.jvm.functions.Function0 ioContext,
            kotlin.jvm.functions.Function0 uiContext,
            Set productUsage) {
        this.analyticsRepository = analyticsRepository;
        this.keyProvider = keyProvider;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.publishableKeyProvider = publishableKeyProvider;
        this.context = context;
        this.module = module;
        this.contextInstance = dagger.internal.InstanceFactory.create(context);
        // Field names do not match their contents here. stripeRequestInstance holds
        // analyticsRepository, publishableKeyInstance holds keyProvider, functionInstance holds
        // publishableKeyProvider, analyticsIdInstance holds analyticsRequestFactory and
        // loggingInstance holds ioContext.
        this.stripeRequestInstance = dagger.internal.InstanceFactory.create(analyticsRepository);
        this.booleanInstance = dagger.internal.InstanceFactory.create(isInstantApp);
        this.publishableKeyInstance = dagger.internal.InstanceFactory.create(keyProvider);
        this.functionInstance = dagger.internal.InstanceFactory.create(publishableKeyProvider);
        // headersProvider and analyticsRequestProvider are single-instance.
        // analyticsRequestProvider is shared by LauncherComponentImpl, paramsProvider and
        // paramsProvider2.
        this.headersProvider = dagger.internal.DoubleCheck.provider(new ql.b_2(2, module));
        this.analyticsRequestProvider = dagger.internal.DoubleCheck.provider(ql.c_2.a(analyticsFactory, booleanInstance));
        // requestFactory is not wrapped in DoubleCheck here; it is passed into LauncherDataFactory
        // below.
        this.requestFactory = new ql.c_2(analyticsRequestProvider, publishableKeyInstance);
        this.analyticsIdInstance = dagger.internal.InstanceFactory.create(analyticsRequestFactory);
        this.loggingInstance = dagger.internal.InstanceFactory.create(ioContext);
        // Kept as a local because only launcherDataProvider reads it.
        dagger.internal.InstanceFactory productUsageInstance = dagger.internal.InstanceFactory.create(productUsage);
        am.p_2 moduleContextProvider = new am.p_2(module, contextInstance, 1);
        // Takes twelve providers in a fixed order. Many are InstanceFactory values of the same
        // kind, so the order must match the LauncherDataFactory.create parameters exactly.
        this.launcherDataProvider = dagger.internal.DoubleCheck.provider(LauncherDataFactory.create(module, contextInstance, stripeRequestInstance, booleanInstance, publishableKeyInstance, functionInstance, headersProvider, requestFactory, analyticsIdInstance, loggingInstance, productUsageInstance, moduleContextProvider));
        this.launcherBuilderProvider = new LauncherBuilderProvider(this);
        this.requestDataProvider = dagger.internal.DoubleCheck.provider(new RequestDataFactory(module, contextInstance, 0));
        // uiContext is wrapped only here. LauncherComponentImpl pairs it with loggingInstance,
        // which holds ioContext, in ul.i_2.
        this.functionInstance2 = dagger.internal.InstanceFactory.create(uiContext);
        // paramsProvider and paramsProvider2 take the same five inputs. LauncherComponentImpl
        // wraps each in DoubleCheck.lazy, so neither value is built until the launcher first asks
        // for it.
        this.paramsProvider = dagger.internal.DoubleCheck.provider(new do_.j_2(contextInstance, loggingInstance, stripeRequestInstance, analyticsRequestProvider, publishableKeyInstance, 0));
        this.paramsProvider2 = dagger.internal.DoubleCheck.provider(new do_.n_2(contextInstance, loggingInstance, stripeRequestInstance, analyticsRequestProvider, publishableKeyInstance));
    }
}
