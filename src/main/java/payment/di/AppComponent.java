/*
 * Holds the application-wide objects for payment dependency injection and wires their providers in
 * the constructor. The coroutine dispatchers and the API service are wrapped in DoubleCheck, so
 * each is created once and then reused. PollingBuilderProvider keeps a reference back to this
 * component, so every builder it makes is tied to the same component and its providers.
 */
package payment.di;

import app.factory.TypedProvider;

import android.app.Application;

import app.coroutines.CoroutineDispatchers;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import app.polling.ComponentSettings;

import nl.ApiService;

import ql.ApiFactory;
import ql.ApiModule;

import javax.inject.Provider;

import wt.CoroutineContextProvider;
import wt.CoroutineScopeProvider;

public final class AppComponent {
    public final Application application;
    public PollingBuilderProvider subcomponentFactory;
    public final AppComponent self = this;
    public Provider<CoroutineDispatchers> requestProvider;
    public Provider<ApiService> repositoryProvider;
    public PaymentConfigurationProvider paymentConfigurationProvider;
    public final ComponentSettings.Config config;
    public final CoroutineContextProvider scope;

    public AppComponent(CoroutineScopeProvider coroutineScope, ApiModule module, Application application, ComponentSettings.Config config, CoroutineContextProvider coroutineContextProvider) {
        this.application = application;
        this.config = config;
        this.scope = coroutineContextProvider;

        this.subcomponentFactory = new PollingBuilderProvider(this);
        this.requestProvider = DoubleCheck.provider(TypedProvider.of(coroutineScope));
        this.repositoryProvider = DoubleCheck.provider(ApiFactory.provide(module, FalseBooleanProvider.InstanceHolder.INSTANCE));
        // Not wrapped in DoubleCheck, so each get() repeats the configuration lookup.
        // PaymentConfiguration's static cache lets that lookup return at once after the first
        // success.
        this.paymentConfigurationProvider = new PaymentConfigurationProvider(new ApplicationProvider(InstanceFactory.create(application)));

    }
}
