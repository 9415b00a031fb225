/*
 * Mutable builder that gathers a store owner and polling parameters, then creates a
 * PollingSubcomponent bound to the AppComponent given at construction.
 */
package payment.di;

import androidx.lifecycle.w0_2;

import com.stripe.android.paymentsheet.paymentdatacollection.polling.s_2;

import dagger.internal.Preconditions;

/**
 * Collects the inputs for a PollingSubcomponent. build() passes both fields through
 * Preconditions.checkBuilderRequirement before constructing the subcomponent.
 */
public final class PollingSubcomponentBuilderImpl implements PollingSubcomponentBuilder {
    public w0_2 storeOwner;
    public s_2.a_2 pollingParams;
    public final AppComponent component;

    public PollingSubcomponentBuilderImpl(AppComponent appComponent) {
        this.component = appComponent;
    }

    public final PollingSubcomponent build() {
        // checkBuilderRequirement throws when a value is null, so both fields must be set before
        // build(). build() does not clear them, so a second call reuses the same inputs.
        Preconditions.checkBuilderRequirement(this.storeOwner, w0_2.class);
        Preconditions.checkBuilderRequirement(this.pollingParams, s_2.a_2.class);
        return new PollingSubcomponent(this.component, this.storeOwner, this.pollingParams);
    }

    @Override
    public final PollingSubcomponentBuilderImpl setPollingParams(s_2.a_2 repositoryRequest) {
        // Returns this so the call can be chained before build().
        this.pollingParams = repositoryRequest;
        return this;
    }
}
