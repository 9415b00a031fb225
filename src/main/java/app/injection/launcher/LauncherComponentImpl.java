/*
 * Per-launcher graph that keeps the builder's enabled flag and w0_2 and reads everything else from
 * the parent LauncherComponent. getPaymentLauncher() takes shared values from the parent's cached
 * providers, wraps the two params providers lazily and passes everything into a new b_2. Each call
 * returns a new b_2, while launcher data, request data and headers come back as the same objects
 * every time.
 */
package app.injection.launcher;

import androidx.lifecycle.w0_2;

import java.util.Map;

public final class LauncherComponentImpl implements LauncherSubcomponent {

    public ul.i_2 paymentLauncherDeps;

    public final LauncherComponent component;

    public final Boolean enabled;

    public final w0_2 lifecycleOwner;

    public LauncherComponentImpl(
            LauncherComponent component,
            Boolean enabled,
            w0_2 lifecycleOwner) {
        this.component = component;
        this.enabled = enabled;
        this.lifecycleOwner = lifecycleOwner;
        // Built once per LauncherComponentImpl from the ioContext and uiContext wrappers, and
        // passed to every launcher this instance creates.
        this.paymentLauncherDeps = new ul.i_2(component.loggingInstance, component.functionInstance2);
    }

    @Override
    public final com.stripe.android.payments.paymentlauncher.b_2 getPaymentLauncher() {
        Object companion = com.stripe.android.payments.paymentlauncher.b_2.U;
        // This unboxing cannot fail, because the builder rejects a null enabled.
        boolean isEnabled = enabled;
        ko.h_2 launcherData = component.launcherDataProvider.get();
        do_.a_2 requestData = component.requestDataProvider.get();
        Map<String, String> headers = component.headersProvider.get();
        tr.a_2 lazyParams = dagger.internal.DoubleCheck.lazy(component.paramsProvider);
        tr.a_2 lazyParams2 = dagger.internal.DoubleCheck.lazy(component.paramsProvider2);
        // A new ul.k_2 is made on each call, but its first argument is the parent's single cached
        // analytics request.
        ul.k_2 analyticsRequest = new ul.k_2(component.analyticsRequestProvider.get(), component.keyProvider);
        // getClass() throws NullPointerException if the parent was built with a null module.
        component.module.getClass();
        // The parent Context goes to bf.a_2.a, and its boolean result is passed as the last
        // launcher argument.
        boolean isInstantApp = bf.a_2.a(component.context);
        return new com.stripe.android.payments.paymentlauncher.b_2(
            isEnabled,
            component.analyticsRepository,
            launcherData,
            requestData,
            paymentLauncherDeps,
            headers,
            lazyParams,
            lazyParams2,
            analyticsRequest,
            component.analyticsRequestFactory,
            component.publishableKeyProvider,
            lifecycleOwner,
            isInstantApp
        );
    }
}
