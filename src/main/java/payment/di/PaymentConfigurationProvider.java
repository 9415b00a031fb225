/*
 * Provider that returns the process-wide PaymentConfiguration. It uses the static cached value
 * when one is set, and otherwise rebuilds it from shared preferences opened with the Application
 * context. A rebuilt value is stored back in the cache, so later calls skip the preference read.
 */
package payment.di;

import android.content.Context;
import android.content.SharedPreferences;

import kl.PaymentConfiguration;

import javax.inject.Provider;

public final class PaymentConfigurationProvider implements Provider {
    public final Provider<Context> contextProvider;

    public PaymentConfigurationProvider(ApplicationProvider applicationProvider) {
        this.contextProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        int zero = Defaults.ZERO;
        PaymentConfiguration configuration = PaymentConfiguration.c;
        if (configuration == null) {
            // Restore the configuration from the stored preferences
            SharedPreferences prefs = new PaymentConfiguration.b_2(context).a;
            // Without a stored publishable key nothing is rebuilt and get() throws
            // IllegalStateException. A missing account id is passed on as null.
            String publishableKey = prefs.getString("key_publishable_key", null);
            if (publishableKey != null) {
                configuration = new PaymentConfiguration(publishableKey, prefs.getString("key_account_id", null));
            } else {
                configuration = null;
            }
            if (configuration == null) {
                throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
            }
            PaymentConfiguration.c = configuration;
        }
        return configuration;
    }
}
