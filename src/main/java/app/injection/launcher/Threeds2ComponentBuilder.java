/*
 * Builder for the 3DS2 subcomponent. The setters store args, a w0_2 and an Application. build()
 * checks that all three were set, then creates a Threeds2ComponentImpl on the shared
 * PaymentComponent with a fresh CoordinatorModule. Setters return this for chaining and may be
 * called in any order; a later call overwrites an earlier value.
 */
package app.injection.launcher;

import android.app.Application;

import androidx.lifecycle.w0_2;

public final class Threeds2ComponentBuilder implements Threeds2Subcomponent.Threeds2SubcomponentBuilder {

    public final PaymentComponent component;
    public com.stripe.android.payments.core.authentication.threeds2.d_2.a_2 args;
    public w0_2 lifecycleOwner;
    public Application application;

    public Threeds2ComponentBuilder(PaymentComponent component) {
        this.component = component;
    }

    @Override
    public final Threeds2Subcomponent build() {
        // A missing value makes build() throw IllegalStateException. The checks run in this order,
        // so a missing args is reported before the other two.
        dagger.internal.Preconditions.checkBuilderRequirement(args, com.stripe.android.payments.core.authentication.threeds2.d_2.a_2.class);
        dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, w0_2.class);
        dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
        // Each build gets its own new CoordinatorModule, so no two subcomponents share one.
        return new Threeds2ComponentImpl(component, new CoordinatorModule(), args, lifecycleOwner, application);
    }

    @Override
    public final Threeds2Subcomponent.Threeds2SubcomponentBuilder setLifecycleOwner(w0_2 owner) {
        this.lifecycleOwner = owner;
        return this;
    }

    @Override
    public final Threeds2Subcomponent.Threeds2SubcomponentBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    /**
     * Returns the concrete builder type, unlike the other two setters, which return the interface
     * type.
     */
    @Override
    public final Threeds2ComponentBuilder setArgs(com.stripe.android.payments.core.authentication.threeds2.d_2.a_2 args) {
        this.args = args;
        return this;
    }
}
