/*
 * Builder step that records the polling parameters and returns the builder for chaining.
 */
package payment.di;

import com.stripe.android.paymentsheet.paymentdatacollection.polling.s_2;

public interface PollingSubcomponentBuilder {
    PollingSubcomponentBuilderImpl setPollingParams(s_2.a_2 repositoryRequest);
}
