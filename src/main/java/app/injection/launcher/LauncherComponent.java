package app.injection.launcher;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.Map;
import java.util.Set;

/**
 * Parent graph for the payment launcher. It sets up shared providers once, and every
 * LauncherComponentImpl reads them.
 */
public final class LauncherComponent {

    public final LauncherComponent self = this;

    public final co.e0_2 analyticsRepository;

    public final bt.f_2 keyProvider;

    public final PaymentAnalyticsRequestFactory analyticsRequestFactory;

    public final bt.f_2 publishableKeyProvider;

    public final Context context;

    public final LauncherModule module;

    public cs.d_2 contextInstance;

    public cs.d_2 stripeRequestInstance;

    public cs.d_2 booleanInstance;

    public cs.d_2 publishableKeyInstance;

    public cs.d_2 functionInstance;

    public vs.a_2<Map<String, String>> headersProvider;

    public vs.a_2<nl.c_2> analyticsRequestProvider;

    public ql.c_2 requestFactory;

    public cs.d_2 analyticsIdInstance;

    public cs.d_2 loggingInstance;

    public vs.a_2<ko.h_2> launcherDataProvider;

    public LauncherBuilderProvider launcherBuilderProvider;

    public vs.a_2<do_.a_2> requestDataProvider;

    public cs.d_2 functionInstance2;

    public vs.a_2<do_.i_2> paramsProvider;

    public vs.a_2<do_.m_2> paramsProvider2;

    public LauncherComponent(
            LauncherModule module,
            ql.a_2 analyticsFactory,
            Context context,
            Boolean isInstantApp,
            bt.f_2 keyProvider,
            bt.f_2 publishableKeyProvider,
            co.e0_2 analyticsRepository,
            PaymentAnalyticsRequestFactory analyticsRequestFactory,
            kt.a_2 ioContext,
            kt.a_2 uiContext,
            Set productUsage) {
        this.analyticsRepository = analyticsRepository;
        this.keyProvider = keyProvider;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.publishableKeyProvider = publishableKeyProvider;
        this.context = context;
        this.module = module;
        this.contextInstance = cs.d_2.a(context);
        // Despite its name, stripeRequestInstance wraps analyticsRepository, and downstream
        // factories receive it in that slot.
        this.stripeRequestInstance = cs.d_2.a(analyticsRepository);
        this.booleanInstance = cs.d_2.a(isInstantApp);
        // publishableKeyInstance holds keyProvider, while functionInstance holds
        // publishableKeyProvider. Swapping them changes which key each factory receives.
        this.publishableKeyInstance = cs.d_2.a(keyProvider);
        this.functionInstance = cs.d_2.a(publishableKeyProvider);
        this.headersProvider = cs.c_2.b(new ql.b_2(2, module));
        this.analyticsRequestProvider = cs.c_2.b(ql.c_2.a(analyticsFactory, booleanInstance));
        this.requestFactory = new ql.c_2(analyticsRequestProvider, publishableKeyInstance);
        this.analyticsIdInstance = cs.d_2.a(analyticsRequestFactory);
        this.loggingInstance = cs.d_2.a(ioContext);
        cs.d_2 productUsageInstance = cs.d_2.a(productUsage);
        am.p_2 moduleContextProvider = new am.p_2(module, contextInstance, 1);
        this.launcherDataProvider = cs.c_2.b(LauncherDataFactory.create(module, contextInstance, stripeRequestInstance, booleanInstance, publishableKeyInstance, functionInstance, headersProvider, requestFactory, analyticsIdInstance, loggingInstance, productUsageInstance, moduleContextProvider));
        // The provider only stores this reference. component.self is already set because field
        // initializers run before this body.
        this.launcherBuilderProvider = new LauncherBuilderProvider(this);
        this.requestDataProvider = cs.c_2.b(new RequestDataFactory(module, contextInstance, 0));
        // uiContext is held here, and LauncherComponentImpl pairs it with loggingInstance
        // (ioContext) for paymentLauncherDeps.
        this.functionInstance2 = cs.d_2.a(uiContext);
        this.paramsProvider = cs.c_2.b(new do_.j_2(contextInstance, loggingInstance, stripeRequestInstance, analyticsRequestProvider, publishableKeyInstance, 0));
        this.paramsProvider2 = cs.c_2.b(new do_.n_2(contextInstance, loggingInstance, stripeRequestInstance, analyticsRequestProvider, publishableKeyInstance));
    }
}
