/*
 * Implements the activity-retained component. It owns a retained lifecycle and several
 * repositories, each built on first request by ProviderImpl.get and then cached by DoubleCheck, so
 * later calls return the same object. The repositories draw their APIs, database, preferences,
 * JSON parser and context from the singleton-level AppComponent2, and most receive
 * Dispatchers.getIO as their dispatcher. activityComponentBuilder hands out ComponentHolder
 * instances, which build per-activity components from this instance and its parent.
 */
package app.di2;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.data.zone.MapRepository;
import app.data.zone.ZoneApi;
import app.preferences.RiderAppPreferencesRepository;
import app.rent.RentApi;
import app.rent.RentRepository;
import app.subscription.SubscriptionApi;
import app.subscription.SubscriptionRepository;
import app.support.SupportApi;
import app.support.SupportItemsLoader;
import app.support.SupportRepository;
import app.support.data.SupportItemDao;
import app.tutorial2.TutorialApi;
import app.tutorial2.TutorialRepository;
import app.usecases.LogoutUseCase;

import dagger.internal.Preconditions;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import vehicles.VehiclesApi;
import ov.RideHistoryRepository;

import javax.inject.Provider;

import tormevan.app.location.RiderLocationObserver;

import dagger.internal.DoubleCheck;


import user.UserRepositoryImpl;

import vehicle.VehicleApi;
import vehicle.VehicleRepository;

/**
 * Each binding is a ProviderImpl selected by an integer id and wrapped by DoubleCheck.
 */
public final class AppComponent extends BaseFragment2 {
    /**
     * Singleton-level parent. It supplies the APIs, database, preferences, parser and application
     * context that the switch cases in ProviderImpl.get read.
     */
    public final AppComponent2 component;
    /**
     * Field names do not follow what they provide: each field's type argument and its ProviderImpl
     * id are what decide the object. For example, profileProvider holds the RentRepository built
     * by case 1.
     */
    public Provider<ActivityRetainedLifecycle> sessionManagerProvider;
    public Provider<RentRepository> profileProvider;
    public Provider<VehicleRepository> walletProvider;
    public Provider<TutorialRepository> rideProvider;
    public Provider<SubscriptionRepository> paymentProvider;
    public Provider<RideHistoryRepository> locationProvider;
    public Provider<MapRepository> mapProvider;
    public Provider<SupportRepository> vehicleProvider;
    public Provider<SupportItemsLoader> tripProvider;

    /**
     * Always the same object as this; passed to ComponentHolder.
     */
    public final AppComponent self2 = this;

    public AppComponent(AppComponent2 component) {
        this.component = component;
        this.sessionManagerProvider = DoubleCheck.provider(new ProviderImpl<ActivityRetainedLifecycle>(component, this, 0));
        this.profileProvider = DoubleCheck.provider(new ProviderImpl<RentRepository>(component, this, 1));
        this.walletProvider = DoubleCheck.provider(new ProviderImpl<VehicleRepository>(component, this, 2));
        this.rideProvider = DoubleCheck.provider(new ProviderImpl<TutorialRepository>(component, this, 3));
        this.paymentProvider = DoubleCheck.provider(new ProviderImpl<SubscriptionRepository>(component, this, 4));
        this.locationProvider = DoubleCheck.provider(new ProviderImpl<RideHistoryRepository>(component, this, 5));
        this.mapProvider = DoubleCheck.provider(new ProviderImpl<MapRepository>(component, this, 6));
        // The ids do not follow field order: vehicleProvider uses 8 and tripProvider uses 7.
        // Because get runs lazily, case 7 can read owner.vehicleProvider no matter which field is
        // assigned first.
        this.vehicleProvider = DoubleCheck.provider(new ProviderImpl<SupportRepository>(component, this, 8));
        this.tripProvider = DoubleCheck.provider(new ProviderImpl<SupportItemsLoader>(component, this, 7));
    }


    /**
     * One class serves every binding, and the id chosen in the constructor picks the switch case
     * in get. The casts to T are unchecked, so an id that does not match the declared type
     * argument shows up only as a ClassCastException in the caller.
     */
    public static final class ProviderImpl<T> implements Provider<T> {
        public final AppComponent2 component;
        public final AppComponent self;
        public final int id;

        public ProviderImpl(AppComponent2 component, AppComponent self, int id) {
            this.component = component;
            this.self = self;
            this.id = id;
        }

        /**
         * Builds a new instance on every call. Single-instance behaviour comes only from the
         * DoubleCheck wrapper the constructor puts around each ProviderImpl.
         */
        @Override
        public final T get() {
            AppComponent owner = self;
            AppComponent2 parent = component;
            int id = this.id;

            switch (id) {

                case 0:
                    return (T) new RetainedLifecycleImpl();
                case 1:
                    RentApi remote = this.component.authProvider.get();
                    // createConfig is called separately in each case, so every repository gets its
                    // own call to it.
                    LogoutUseCase config = AppComponent2.createConfig(parent);
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    // Dagger's checkNotNull throws NullPointerException here if getIO returned
                    // null, instead of passing null into the repository.
                    Preconditions.checkNotNull(ioDispatcher);
                    Moshi jsonParserFactory = this.component.gsonProvider.get();
                    return (T) new RentRepository(remote, config, ioDispatcher, jsonParserFactory);
                case 2:
                    VehicleApi webPaymentRepo = this.component.paymentProvider.get();
                    UserRepositoryImpl userDao = this.component.databaseProvider.get();
                    AnalyticsTracker analyticsTracker = this.component.viewModelProvider.get();
                    LogoutUseCase logout = AppComponent2.createConfig(parent);
                    CoroutineDispatcher ioDispatcher2 = Dispatchers.getIO();
                    Preconditions.checkNotNull(ioDispatcher2);
                    Moshi jsonParserFactory2 = this.component.gsonProvider.get();
                    return (T) new VehicleRepository(webPaymentRepo, userDao, analyticsTracker, logout, ioDispatcher2, jsonParserFactory2);
                case 3:
                    TutorialApi webRepo = this.component.tutorialProvider.get();
                    LogoutUseCase config2 = AppComponent2.createConfig(parent);
                    CoroutineDispatcher ioDispatcher3 = Dispatchers.getIO();
                    Preconditions.checkNotNull(ioDispatcher3);
                    return (T) new TutorialRepository(webRepo, config2, ioDispatcher3);
                case 4:
                    SubscriptionApi vehicleRepo = this.component.webProvider.get();
                    UserRepositoryImpl userRepoImpl = this.component.databaseProvider.get();
                    RiderLocationObserver observer = this.component.locationObserverProvider.get();
                    LogoutUseCase cf = AppComponent2.createConfig(parent);
                    CoroutineDispatcher ioDispatcher4 = Dispatchers.getIO();
                    Preconditions.checkNotNull(ioDispatcher4);
                    return (T) new SubscriptionRepository(vehicleRepo, userRepoImpl, observer, cf, ioDispatcher4);

                case 5:
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNull(context);
                    VehiclesApi vehicleRepo1 = this.component.vehicleProvider.get();
                    LogoutUseCase config5 = AppComponent2.createConfig(parent);
                    CoroutineDispatcher ioDispatcher5 = Dispatchers.getIO();
                    Preconditions.checkNotNull(ioDispatcher5);
                    return (T) new RideHistoryRepository(context, vehicleRepo1, config5, ioDispatcher5);
                case 6:
                    ZoneApi vehicleRepo2 = this.component.vehicleRepoProvider.get();
                    UserRepositoryImpl userRepoImpl2 = this.component.databaseProvider.get();
                    RiderAppPreferencesRepository observer2 = this.component.observerProvider.get();
                    // MapRepository receives its dispatcher through the context field after
                    // construction. That field is set before the object is returned and cached, so
                    // callers of this provider never see it unset.
                    MapRepository map5 = new MapRepository(vehicleRepo2, userRepoImpl2, observer2, this.component.vehicleDaoProvider.get());
                    CoroutineDispatcher ioDispatcher6 = Dispatchers.getIO();
                    Preconditions.checkNotNull(ioDispatcher6);
                    map5.context = ioDispatcher6;
                    return (T) map5;
                case 7:
                    // Reads through owner, which is this AppComponent, so the loader gets the
                    // cached SupportRepository from case 8 instead of a second copy.
                    SupportRepository supportRepository = owner.vehicleProvider.get();
                    SupportItemDao rideDao = this.component.rideDaoProvider.get();
                    RiderAppPreferencesRepository itemsLoader = this.component.observerProvider.get();
                    return (T) new SupportItemsLoader(supportRepository, rideDao, itemsLoader);
                case 8:
                    SupportApi supportApi = this.component.rideProvider.get();
                    SupportRepository repository = new SupportRepository(supportApi);
                    CoroutineDispatcher ioDispatcher7 = Dispatchers.getIO();
                    Preconditions.checkNotNull(ioDispatcher7);
                    // As in case 6, the dispatcher goes into a field after construction and before
                    // the repository is returned.
                    repository.context = ioDispatcher7;
                    return (T) repository;
            }

            // Only an id outside 0 to 8 reaches this line, and the constructor passes only ids in
            // that range.
            throw new AssertionError(id);
        }
    }

    /**
     * Because of DoubleCheck, every call returns the same RetainedLifecycleImpl.
     */
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Case 0 builds a RetainedLifecycleImpl with no dependencies.
        return this.sessionManagerProvider.get();
    }

    /**
     * Each call returns a new ComponentHolder. activity() must be called on it before build, or
     * the built ActivityComponent holds a null activity.
     */
    @Override
    public final ComponentHolder activityComponentBuilder() {
        AppComponent self = this.self2;
        AppComponent2 component = this.component;
        return new ComponentHolder(component, self);
    }
}
