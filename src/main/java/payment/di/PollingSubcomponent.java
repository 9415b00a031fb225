/*
 * Holds the inputs for one polling flow: the shared AppComponent, a store owner and the polling
 * parameters, all fixed at construction. PollingSubcomponentBuilderImpl.build() checks and
 * supplies them.
 */
package payment.di;

import androidx.lifecycle.w0_2;

import com.stripe.android.paymentsheet.paymentdatacollection.polling.s_2;

public final class PollingSubcomponent {
    public final AppComponent component;
    public final w0_2 storeOwner;
    public final s_2.a_2 pollingParams;

    public PollingSubcomponent(AppComponent appComponent, w0_2 storeOwner, s_2.a_2 pollingParams) {
        this.component = appComponent;
        this.pollingParams = pollingParams;
        this.storeOwner = storeOwner;
    }
}
