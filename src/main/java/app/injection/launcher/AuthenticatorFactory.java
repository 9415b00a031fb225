package app.injection.launcher;

import android.content.Context;

/**
 * Builds op.b_2 from a context, an instant-app flag and the publishable key provider.
 */
public final class AuthenticatorFactory implements vs.a_2 {

    public final vs.a_2<Context> contextProvider;
    public final vs.a_2<Boolean> booleanProvider;
    public final vs.a_2<bt.f_2> paymentConfigProvider;

    public AuthenticatorFactory(vs.a_2<Context> contextProvider, vs.a_2<Boolean> booleanProvider, vs.a_2<bt.f_2> paymentConfigProvider) {
        this.contextProvider = contextProvider;
        this.booleanProvider = booleanProvider;
        this.paymentConfigProvider = paymentConfigProvider;
    }

    /**
     * All three providers are read on every call, so each call builds a new op.b_2 from their
     * current values.
     */
    @Override
    public final op.b_2 get() {
        Context context = this.contextProvider.get();
        boolean isInstantApp = booleanProvider.get();
        bt.f_2 publishableKeyProvider = this.paymentConfigProvider.get();
        return new op.b_2(context, isInstantApp, publishableKeyProvider);
    }
}
