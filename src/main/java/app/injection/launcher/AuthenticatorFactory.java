/*
 * Builds a new op.b_2 on every get() from three providers, an Android Context, a Boolean and a
 * CoroutineContext, read in that order each time. PaymentComponent wraps it in
 * DoubleCheck.provider, so there only one instance is built and then reused.
 */
package app.injection.launcher;

import android.content.Context;

public final class AuthenticatorFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<Boolean> booleanProvider;
    public final javax.inject.Provider<kotlin.coroutines.CoroutineContext> paymentConfigProvider;

    public AuthenticatorFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Boolean> booleanProvider, javax.inject.Provider<kotlin.coroutines.CoroutineContext> paymentConfigProvider) {
        this.contextProvider = contextProvider;
        this.booleanProvider = booleanProvider;
        this.paymentConfigProvider = paymentConfigProvider;
    }

    @Override
    public final op.b_2 get() {
        Context context = this.contextProvider.get();
        // Auto-unboxing means a null Boolean from the provider throws NullPointerException here.
        boolean isInstantApp = booleanProvider.get();
        kotlin.coroutines.CoroutineContext publishableKeyProvider = this.paymentConfigProvider.get();
        return new op.b_2(context, isInstantApp, publishableKeyProvider);
    }
}
