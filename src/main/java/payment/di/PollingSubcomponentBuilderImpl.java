package payment.di;

import androidx.lifecycle.w0_2;

import com.stripe.android.paymentsheet.paymentdatacollection.polling.s_2;

import vd.SurfaceKt;

/**
 * Collects the inputs for a PollingSubcomponent. build() passes both fields through
 * SurfaceKt.requireSet before constructing the subcomponent.
 */
public final class PollingSubcomponentBuilderImpl implements PollingSubcomponentBuilder {
    public w0_2 storeOwner;
    public s_2.a_2 pollingParams;
    public final AppComponent component;

    public PollingSubcomponentBuilderImpl(AppComponent appComponent) {
        this.component = appComponent;
    }

    public final PollingSubcomponent build() {
        SurfaceKt.requireSet(w0_2.class, this.storeOwner);
        SurfaceKt.requireSet(s_2.a_2.class, this.pollingParams);
        return new PollingSubcomponent(this.component, this.storeOwner, this.pollingParams);
    }

    @Override
    public final PollingSubcomponentBuilderImpl setPollingParams(s_2.a_2 repositoryRequest) {
        this.pollingParams = repositoryRequest;
        return this;
    }
}
