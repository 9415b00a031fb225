/*
 * Per-challenge graph that joins the builder's args, w0_2 and Application with the parent
 * PaymentComponent. getThreeDs2Service() reads the authenticator, coordinator factory and launcher
 * from the parent's cached providers. It builds a new coordinator through
 * Threeds2CoordinatorFactory and passes eleven values into a new f_2. Each call creates a new
 * coordinator and a new f_2, while the parent's providers return the same shared objects every
 * time.
 */
package app.injection.launcher;

import android.app.Application;

import androidx.lifecycle.w0_2;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

public final class Threeds2ComponentImpl implements Threeds2Subcomponent {
    public final com.stripe.android.payments.core.authentication.threeds2.d_2.a_2 args;

    public final CoordinatorModule coordinatorFactory;

    public final Application application;

    public final PaymentComponent component;

    public final w0_2 lifecycleOwner;

    public Threeds2ComponentImpl(
            PaymentComponent component,
            CoordinatorModule coordinatorFactory,
            com.stripe.android.payments.core.authentication.threeds2.d_2.a_2 args,
            w0_2 lifecycleOwner,
            Application application) {
        this.component = component;
        this.args = args;
        this.coordinatorFactory = coordinatorFactory;
        this.application = application;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final com.stripe.android.payments.core.authentication.threeds2.f_2 getThreeDs2Service() {
        PaymentComponent component = this.component;
        co.e0_2 analyticsRepository = component.analyticsRepository;
        ul.c_2 stripeRequestConfig = component.stripeRequestConfig;
        PaymentAnalyticsRequestFactory analyticsRequestFactory = component.analyticsRequestFactory;
        op.a_2 authenticator = component.authenticatorProvider.get();
        // This local coordinatorFactory is the parent's pp.e0_2. this.coordinatorFactory is the
        // CoordinatorModule passed to createCoordinator on the next lines.
        pp.e0_2 coordinatorFactory = component.coordinatorFactoryProvider.get();
        lo.c_2 payments = component.launcherProvider.get();
        // createCoordinator parses certificates from args, so certificate errors can escape
        // unchecked from getThreeDs2Service.
        pp.r_2 coordinator = Threeds2CoordinatorFactory.createCoordinator(this.coordinatorFactory, application, args, component.publishableKeyProvider);
        kotlin.coroutines.CoroutineContext publishableKeyProvider = component.publishableKeyProvider;
        // Unboxing is sound here, because PaymentComponent fails during construction if
        // enableLogging is null.
        boolean enableLogging = component.enableLogging;
        return new com.stripe.android.payments.core.authentication.threeds2.f_2(args, analyticsRepository, stripeRequestConfig, analyticsRequestFactory, authenticator, coordinatorFactory, payments, coordinator, publishableKeyProvider, lifecycleOwner, enableLogging);
    }
}
