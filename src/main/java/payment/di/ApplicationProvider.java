/*
 * Provider that hands back the Application held by the wrapped InstanceFactory.
 * PaymentConfigurationProvider uses it as its Context source.
 */
package payment.di;

import android.app.Application;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
    public final Provider<Application> applicationProvider;

    public ApplicationProvider(InstanceFactory<Application> applicationHolder) {
        this.applicationProvider = applicationHolder;
    }

    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        int zero = Defaults.ZERO;
        return application;
    }
}
