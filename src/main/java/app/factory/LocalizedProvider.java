/*
 * Builds a new DefaultReporter on every get() from six injected providers. Each call pulls a fresh
 * value from all six providers in field order, then reorders them into the reporter's constructor,
 * which takes the request factory first and the application last. The locale provider may yield
 * null, in which case the device default at call time is used.
 */
package app.factory;

import android.app.Application;

import config.NetworkConfig;

import javax.inject.Provider;

import java.util.Locale;

import network.RequestFactory;

import reporting.DefaultReporter;

import repository.Repository;
import repository.RepositoryProvider;

public final class LocalizedProvider implements Provider {
    public final Provider<Application> application;
    public final Provider<NetworkConfig> networkConfig;
    public final Provider<Repository> repository;
    public final Provider<Locale> locale;
    public final Provider<com.stripe.android.dordevik.a_2.a_3> tracker;
    public final Provider<RequestFactory> dataSource;

    /**
     * The repository parameter is declared as RepositoryProvider but stored as
     * Provider<Repository>, so it must be a Provider of Repository.
     */
    public LocalizedProvider(Provider application, Provider networkConfig, RepositoryProvider repository, Provider locale, Provider tracker, Provider dataSource) {
        this.application = application;
        this.networkConfig = networkConfig;
        this.repository = repository;
        this.locale = locale;
        this.tracker = tracker;
        this.dataSource = dataSource;
    }

    @Override
    public final Object get() {
        Application application = this.application.get();
        NetworkConfig networkConfig = this.networkConfig.get();
        Repository repository = this.repository.get();
        Locale locale = this.locale.get();
        com.stripe.android.dordevik.a_2.a_3 tracker = this.tracker.get();
        RequestFactory requestFactory = this.dataSource.get();
        // The default is read on each call. For example, a null locale on a device set to French
        // yields Locale.getDefault() for French at that moment.
        Locale locale2 = locale == null ? Locale.getDefault() : locale;
        return new DefaultReporter(requestFactory, repository, tracker, networkConfig, locale2, application);
    }
}
