/*
 * Builds and holds the app-wide object graph. The constructor wraps each id from 0 to 44 in a
 * lazy, cached provider, and SwitchingProvider.get turns an id into its object, fetching
 * dependencies through the other provider fields. Nothing is built until inject or another caller
 * asks a provider for its object; after that, every dependent case reuses that one cached
 * instance, so the DataStore, Room database, Moshi, OkHttp client and both Retrofit instances are
 * shared. Network setup runs from preferences and the case 1 OkHttp client through
 * PreferencesClient and ClientSession, whose client and parser feed two Retrofit instances, each
 * with its own base URL. createConfig, by contrast, builds a new LogoutUseCase on each call.
 */
package app.di2;

import android.content.Context;


import analytics.AnalyticsTracker;

import app.data.localization.AppApi;
import app.data.localization.LocalizationContext;
import app.data.localization.OpenAppRepositoryImpl;
import app.data.localization.RiderAppRepositoryImpl;
import app.data.localization.RiderSettingsRepository;
import app.data.zone.ZoneApi;
import app.data.zone.ZoneDao;
import app.launcher2.CoroutineLauncher;
import app.launcher2.ScopeHolder;
import app.launcher2.StripeKeyService;
import localization.LocalizationDao;
import app.localization.OpenAppRepository;
import app.payment2.PaymentApi;
import app.payment2.PaymentRepository;
import app.preferences.RiderAppPreferencesRepository;
import app.preferences2.PreferencesRepository;
import app.rent.RentApi;
import app.subscription.SubscriptionApi;
import app.support.ChannelType;
import app.support.SupportApi;
import support.SupportScreenItem;
import app.support.data.SupportItemDao;
import app.taxi.repository.TaxiRepository;
import app.taxi.repository.TaxiService;
import app.tutorial2.TutorialApi;
import app.typeinfo.IntegerListTypeHolder;
import app.typeinfo.KeyHolder;
import app.typeinfo.ProviderHolder;
import app.typeinfo.StringListTypeHolder;
import app.typeinfo.ValueHolder;
import app.ui.navigation.Navigator;
import app.ui.navigation.ToastManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import base.NetworkClient;

import bindings.CardApi;
import bindings.CardDependencies;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import kotlin.collections.EmptyList;

import androidx.room.Room;

import app.usecases.LogoutUseCase;

import json.converter.JsonConverterFactory;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import data.sumsub.SumsubApi;
import data.sumsub.SumsubRepository;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.CoroutineDispatcher;

import com.squareup.moshi.adapters.EnumJsonAdapter;

import httpclient.PreferencesClient;
import httpclient.PreferencesHolder;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.JobKt;

import com.squareup.moshi.Moshi;

import modules.DataStoreFileProducer;
import modules.NetworkModule;

import network.ClientSession;

import okhttp3.OkHttpClient;

import payment.CustomPaymentApi;
import payment.CustomPaymentRepository;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import providers.ApiModule;
import providers.CoreModule;

import repository.BaseRepository;
import app.data2.RemoteSource;

import retrofit2.Retrofit;

import tormevan.app.RiderApplication;
import tormevan.app.data.support.CallSupportScreenItem;
import tormevan.app.data.support.ChatSupportScreenItem;
import tormevan.app.data.support.EmailSupportScreenItem;
import tormevan.app.data.support.TutorialSupportScreenItem;
import tormevan.app.data.support.WebSupportScreenItem;
import tormevan.app.database.RiderAppDatabase;
import tormevan.app.location.RiderLocationObserver;
import tormevan.core.OpenAppObserver;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;

import user.UserApi;
import user.UserRepositoryImpl;

import vehicle.CardLayoutStyle;
import vehicle.EnergyType;
import vehicle.VehicleApi;

import vehicles.VehiclesApi;

public final class AppComponent2 extends AppComponentBase {
  /**
   * Self-reference handed to RetainedComponentBuilder, so builders made later share this graph and
   * its cached objects.
   */
  public final AppComponent2 component = this;
  /**
   * Source of the application Context. Cases 0, 4, 5, 11, 17, 18 and 19 read it through
   * ApplicationContextModule_ProvideContextFactory, and checkNotNull throws NullPointerException
   * if it yields null.
   */
  public final ApplicationContextModule appModule;
  public final NetworkModule contextModule;
  public final ApiModule activityModule;
  public final CoreModule componentFactory;

  /**
   * What each field yields is set by the id it gets in the constructor, not by its name. For
   * example, retrofitProvider (id 0) yields a NetworkClient and observerProvider (id 3) yields the
   * RiderAppPreferencesRepository.
   */
  public Provider<OkHttpClient> okHttpClientProvider;
  public Provider<NetworkClient> retrofitProvider;
  public Provider<DataStore<Preferences>> dataStoreProvider;
  public Provider<RiderAppPreferencesRepository> observerProvider;
  public Provider<PreferencesClient<RiderAppPreferencesRepository>> workerProvider;
  public Provider<Moshi> gsonProvider;
  public Provider<ClientSession> apiClientProvider;
  public Provider<Retrofit> serviceFactoryProvider;
  public Provider<AppApi> serviceProvider;
  public Provider<UserApi> repositoryProvider;
  public Provider<AnalyticsTracker> viewModelProvider;
  public Provider<Navigator> dispatcherProvider;
  public Provider<UserRepositoryImpl> databaseProvider;
  public Provider<OpenAppRepositoryImpl> locationProvider;
  public Provider<OpenAppObserver> lifecycleObserverProvider;
  public Provider<RiderAppDatabase> roomDatabaseProvider;
  public Provider<LocalizationDao> tokenProvider;
  public Provider<RiderAppRepositoryImpl> analyticsProvider;
  public Provider<LocalizationContext> geoProvider;
  public Provider<RiderLocationObserver> locationObserverProvider;
  public Provider<RiderSettingsRepository> sessionProvider;
  public Provider<RentApi> authProvider;
  public Provider<TaxiService> supportProvider;
  public Provider<TaxiRepository> supportRepoProvider;
  public Provider<VehicleApi> paymentProvider;
  public Provider<ToastManager> helperProvider;
  public Provider<TutorialApi> tutorialProvider;
  public Provider<SubscriptionApi> webProvider;
  public Provider<SumsubApi> emailProvider;
  public Provider<SumsubRepository> emailRepoProvider;
  public Provider<CardApi> chatProvider;
  public Provider<CardDependencies> chatRepoProvider;
  public Provider<PaymentApi> callProvider;
  public Provider<PaymentRepository> callRepoProvider;
  public Provider<StripeKeyService> mapProvider;
  public Provider<ScopeHolder> mapRepoProvider;
  public Provider<CoroutineLauncher> mapHelperProvider;
  public Provider<Retrofit> billingProvider;
  public Provider<CustomPaymentApi> customPaymentApiProvider;
  public Provider<CustomPaymentRepository> billingHelperProvider;
  public Provider<VehiclesApi> vehicleProvider;
  public Provider<ZoneApi> vehicleRepoProvider;
  public Provider<ZoneDao> vehicleDaoProvider;
  public Provider<SupportApi> rideProvider;
  public Provider<SupportItemDao> rideDaoProvider;

  /**
   * Assigns every provider field and builds nothing, because q0_2.d only wraps an id. The
   * assignment order therefore sets no build order, but a get() made before the constructor
   * returns could reach a field that is still null.
   */
  public AppComponent2(ApplicationContextModule appModule, ApiModule activityModule,
      CoreModule componentFactory, NetworkModule contextModule) {
    this.appModule = appModule;
    this.contextModule = contextModule;
    this.activityModule = activityModule;
    this.componentFactory = componentFactory;
    // Example: okHttpClientProvider wraps id 1, so its first get() runs case 1, and every later
    // get(), including those inside cases 0 and 9, returns that same OkHttpClient.
    this.okHttpClientProvider = q0_2.d(this, 1);
    this.retrofitProvider = q0_2.d(this, 0);
    this.dataStoreProvider = q0_2.d(this, 4);
    this.observerProvider = q0_2.d(this, 3);
    this.workerProvider = q0_2.d(this, 9);
    this.gsonProvider = q0_2.d(this, 10);
    this.apiClientProvider = q0_2.d(this, 8);
    this.serviceFactoryProvider = q0_2.d(this, 7);
    this.serviceProvider = q0_2.d(this, 6);
    this.repositoryProvider = q0_2.d(this, 12);
    this.viewModelProvider = q0_2.d(this, 13);
    this.dispatcherProvider = q0_2.d(this, 14);
    this.databaseProvider = q0_2.d(this, 11);
    this.locationProvider = q0_2.d(this, 5);
    this.lifecycleObserverProvider = q0_2.d(this, 2);
    this.roomDatabaseProvider = q0_2.d(this, 17);
    this.tokenProvider = q0_2.d(this, 16);
    this.analyticsProvider = q0_2.d(this, 15);
    this.geoProvider = q0_2.d(this, 19);
    this.locationObserverProvider = q0_2.d(this, 18);
    this.sessionProvider = q0_2.d(this, 20);
    this.authProvider = q0_2.d(this, 21);
    this.supportProvider = q0_2.d(this, 23);
    this.supportRepoProvider = q0_2.d(this, 22);
    this.paymentProvider = q0_2.d(this, 24);
    this.helperProvider = q0_2.d(this, 25);
    this.tutorialProvider = q0_2.d(this, 26);
    this.webProvider = q0_2.d(this, 27);
    this.emailProvider = q0_2.d(this, 29);
    this.emailRepoProvider = q0_2.d(this, 28);
    this.chatProvider = q0_2.d(this, 31);
    this.chatRepoProvider = q0_2.d(this, 30);
    this.callProvider = q0_2.d(this, 33);
    this.callRepoProvider = q0_2.d(this, 32);
    // Ids need not follow field order. A new provider needs an unused id here and a matching case
    // in SwitchingProvider.get, or its first get() throws AssertionError.
    this.mapProvider = q0_2.d(this, 36);
    this.mapRepoProvider = q0_2.d(this, 35);
    this.mapHelperProvider = q0_2.d(this, 34);
    this.billingProvider = q0_2.d(this, 39);
    this.customPaymentApiProvider = q0_2.d(this, 38);
    this.billingHelperProvider = q0_2.d(this, 37);
    this.vehicleProvider = q0_2.d(this, 40);
    this.vehicleRepoProvider = q0_2.d(this, 41);
    this.vehicleDaoProvider = q0_2.d(this, 42);
    this.rideProvider = q0_2.d(this, 43);
    this.rideDaoProvider = q0_2.d(this, 44);
  }

  /**
   * Builds a new LogoutUseCase on every call from databaseProvider (case 11) and
   * dispatcherProvider (case 14). Case 11 therefore must never call this, or the lookup would loop
   * back into itself.
   */
  public static LogoutUseCase createConfig(AppComponent2 component) {
    // Both arguments come from cached providers, so every LogoutUseCase made here shares one
    // UserRepositoryImpl and one Navigator.
    return new LogoutUseCase(component.databaseProvider.get(), component.dispatcherProvider.get());
  }

  @Override
  public final void inject(RiderApplication application) {
    // The first get() here builds the OkHttp client and NetworkClient. The next line then pulls in
    // preferences, the DataStore, the Retrofit stack and, through createConfig, the user
    // repository of case 11.
    application.networkClient = retrofitProvider.get();
    application.openAppObserver = lifecycleObserverProvider.get();
    // configHolder gets the cached AnalyticsTracker of case 13, the same tracker
    // UserRepositoryImpl received while the previous line was building the graph.
    application.configHolder = viewModelProvider.get();
    // deepLinkHandler gets the RiderAppRepositoryImpl of case 15, whose dao opens the Room
    // database through cases 16 and 17.
    application.deepLinkHandler = analyticsProvider.get();
    // navigator receives the preferences repository of case 3, the same object already given to
    // OpenAppObserver and ClientSession.
    application.navigator = observerProvider.get();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set means no module contributes a value to Hilt's fragment context fix flag.
    return Collections.emptySet();
  }

  @Override
  public final RetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, and all of them share this component and its cached
    // objects.
    return new RetainedComponentBuilder(component);
  }

  /**
   * The shrinker's outlined helper that the constructor calls for each provider field: the
   * SwitchingProvider of the id, wrapped so that its object is built once and then shared.
   */
  static final class q0_2 {
    static <T> Provider<T> d(AppComponent2 component, int id) {
      // DoubleCheck locks around the first build, so even concurrent first calls on one field
      // produce a single object, which later calls return.
      return DoubleCheck.provider(new SwitchingProvider<T>(component, id));
    }
  }

  /**
   * Maps an id to one construction. Dependencies are read through the component's provider fields,
   * so the first get() of one id can recursively build a whole subtree, while repeated ids resolve
   * to cached objects.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent2 component;

    public final int id;

    public SwitchingProvider(AppComponent2 component, int id) {
      this.component = component;
      this.id = id;
    }

    /**
     * The cast is unchecked because T is fixed by the field holding the provider. An id wired to
     * the wrong field still compiles but fails with ClassCastException where the object is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0: // retrofit
        {
          // Pairs the application Context with the shared OkHttpClient of case 1.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
          Preconditions.checkNotNull(context);
          OkHttpClient client = component.okHttpClientProvider.get();
          return (T) new NetworkClient(context, client);
        }

        case 1: // okHttpClient
        {
          // A default client with nothing configured here; cases 0 and 9 share this one instance.
          OkHttpClient client = new OkHttpClient.Builder().build();
          Preconditions.checkNotNull(client);
          return (T) client;
        }

        case 2: // lifecycleObserver
        {
          // Cases 3, 5 and 14 are built at this point if nothing has requested them yet.
          PreferencesRepository preferences = component.observerProvider.get();
          OpenAppRepository repository = component.locationProvider.get();
          Navigator navigator = component.dispatcherProvider.get();
          return (T) new OpenAppObserver(preferences, repository, navigator);
        }

        case 3: // observer
        {
          // dataStore is set only after the constructor runs, so it is still unset while the
          // RiderAppPreferencesRepository constructor executes.
          PreferencesRepository preferences = new RiderAppPreferencesRepository();
          preferences.dataStore = component.dataStoreProvider.get();
          return (T) preferences;
        }

        case 4: // dataStore
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
          Preconditions.checkNotNull(context);
          // The file is located through DataStoreFileProducer from the Context, with no migrations
          // and no corruption handler.
          DataStoreFileProducer fileProducer = new DataStoreFileProducer(context);
          EmptyList migrations = EmptyList.INSTANCE;
          // The scope runs on Dispatchers.Default under its own parentless Job, so cancelling
          // coroutines elsewhere does not stop the DataStore's work. DataStore throws if two
          // instances are active for one file in a process, and the cached provider keeps it to
          // one.
          CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(JobKt.Job(null)));
          ReplaceFileCorruptionHandler<Preferences> corruptionHandler = null;
          DataStore<Preferences> dataStore = PreferenceDataStoreFactory.INSTANCE.create(corruptionHandler, migrations, scope, fileProducer);
          return (T) dataStore;
        }

        case 5: // location
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
          Preconditions.checkNotNull(context);
          AppApi api = component.serviceProvider.get();
          // createConfig makes a fresh LogoutUseCase and builds case 11 first if it is not cached.
          LogoutUseCase config = AppComponent2.createConfig(component);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          return (T) new OpenAppRepositoryImpl(context, api, config, dispatcher);
        }

        case 6: // service
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          // Retrofit generates the AppApi implementation from the interface, using the shared
          // Retrofit of case 7.
          return (T) serviceFactory.create(AppApi.class);
        }

        case 7: // serviceFactory
        {
          ClientSession session = component.apiClientProvider.get();
          // The client and Moshi come from the ClientSession fields, not straight from cases 1 and
          // 10.
          OkHttpClient client = session.okHttpClient;
          Retrofit.Builder builder = new Retrofit.Builder();
          Moshi parserFactory = session.jsonParser;
          builder.addConverterFactory(new JsonConverterFactory(parserFactory));
          // The base URL can be overridden with the rider.api.url system property. Retrofit's
          // baseUrl throws IllegalArgumentException when the URL's path does not end in a slash.
          builder.baseUrl(System.getProperty("rider.api.url", "https://app.scooterhost.example/api/v1/"));
          builder.client(client);
          return (T) builder.build();
        }

        case 8: // apiClient
        {
          // Case 9 runs first if needed, and it in turn pulls in cases 3 and 1.
          PreferencesClient<RiderAppPreferencesRepository> preferencesClient = component.workerProvider.get();
          RiderAppPreferencesRepository preferences = component.observerProvider.get();
          Moshi parserFactory = component.gsonProvider.get();
          return (T) new ClientSession(preferencesClient, preferences, parserFactory);
        }

        case 9: // worker
        {
          RiderAppPreferencesRepository preferences = component.observerProvider.get();
          // Both observerProvider.get() calls return the same cached repository, so holder and
          // currentPreferences wrap one object.
          PreferencesHolder holder = new PreferencesHolder<>(preferences);
          RiderAppPreferencesRepository currentPreferences = component.observerProvider.get();
          OkHttpClient client = component.okHttpClientProvider.get();
          return (T) new PreferencesClient<>(holder, currentPreferences, client);
        }

        case 10: // gson
        {
          // Each enum adapter maps an unrecognized JSON string to a fixed fallback instead of
          // throwing. For example, an unknown card layout style decodes as SIMPLE, an unknown
          // energy type as ELECTRIC and an unknown channel type as Unknown.
          Moshi.Builder builder = new Moshi.Builder();
          Class<CardLayoutStyle> styleClass = CardLayoutStyle.class;
          EnumJsonAdapter<CardLayoutStyle> styleAdapter = EnumJsonAdapter.create(CardLayoutStyle.class);
          CardLayoutStyle styleFallback = CardLayoutStyle.SIMPLE;
          builder.add(styleClass, styleAdapter.withUnknownFallback(styleFallback));
          Class<EnergyType> energyClass = EnergyType.class;
          EnumJsonAdapter<EnergyType> energyAdapter = EnumJsonAdapter.create(EnergyType.class);
          EnergyType energyFallback = EnergyType.ELECTRIC;
          builder.add(energyClass, energyAdapter.withUnknownFallback(energyFallback));
          Class<ChannelType> channelClass = ChannelType.class;
          EnumJsonAdapter<ChannelType> channelAdapter = EnumJsonAdapter.create(ChannelType.class);
          ChannelType channelFallback = ChannelType.Unknown;
          builder.add(channelClass, channelAdapter.withUnknownFallback(channelFallback));
          // Labels and subtypes grow in step, one pair per channel, so label i names subtype i
          // when the loop below registers them.
          List emptyLabels = Collections.emptyList();
          List emptySubtypes = Collections.emptyList();
          String tutorialLabel = ChannelType.Tutorial.getLabel();
          // A null label throws NullPointerException, and a label already collected throws
          // IllegalArgumentException, so two channels sharing a label stop the Moshi build. This
          // first duplicate check cannot fire because the list starts empty.
          if (tutorialLabel == null) {
            throw new NullPointerException("label == null");
          }
          if (emptyLabels.contains(tutorialLabel)) {
            throw new IllegalArgumentException("Labels must be unique.");
          }
          ArrayList tutorialLabels = new ArrayList<>(emptyLabels);
          tutorialLabels.add(tutorialLabel);
          ArrayList tutorialSubtypes = new ArrayList<>(emptySubtypes);
          tutorialSubtypes.add(TutorialSupportScreenItem.class);
          String webLabel = ChannelType.Web.getLabel();
          if (webLabel == null) {
            throw new NullPointerException("label == null");
          }
          if (tutorialLabels.contains(webLabel)) {
            throw new IllegalArgumentException("Labels must be unique.");
          }
          ArrayList webLabels = new ArrayList<>(tutorialLabels);
          webLabels.add(webLabel);
          ArrayList webSubtypes = new ArrayList<>(tutorialSubtypes);
          webSubtypes.add(WebSupportScreenItem.class);
          String emailLabel = ChannelType.Email.getLabel();
          if (emailLabel == null) {
            throw new NullPointerException("label == null");
          }
          if (webLabels.contains(emailLabel)) {
            throw new IllegalArgumentException("Labels must be unique.");
          }
          ArrayList emailLabels = new ArrayList<>(webLabels);
          emailLabels.add(emailLabel);
          ArrayList emailSubtypes = new ArrayList<>(webSubtypes);
          emailSubtypes.add(EmailSupportScreenItem.class);
          String chatLabel = ChannelType.Chat.getLabel();
          if (chatLabel == null) {
            throw new NullPointerException("label == null");
          }
          if (emailLabels.contains(chatLabel)) {
            throw new IllegalArgumentException("Labels must be unique.");
          }
          ArrayList chatLabels = new ArrayList<>(emailLabels);
          chatLabels.add(chatLabel);
          ArrayList chatSubtypes = new ArrayList<>(emailSubtypes);
          chatSubtypes.add(ChatSupportScreenItem.class);
          // The discriminator is the JSON field "type": an object whose type equals
          // ChannelType.Email's label decodes as EmailSupportScreenItem. withSubtype returns a new
          // factory each time, so the result must be reassigned.
          PolymorphicJsonAdapterFactory<SupportScreenItem> labelled = PolymorphicJsonAdapterFactory.of(SupportScreenItem.class, "type");
          for (int i = 0; i < chatLabels.size(); i++) {
            labelled = labelled.withSubtype((Class<? extends SupportScreenItem>) chatSubtypes.get(i), (String) chatLabels.get(i));
          }
          PolymorphicJsonAdapterFactory supportFactory = labelled
              .withSubtype(CallSupportScreenItem.class, ChannelType.Call.getLabel());
          // With a null default value, an unrecognized type label decodes to null instead of
          // failing.
          PolymorphicJsonAdapterFactory fallbackFactory = supportFactory.withDefaultValue(null);
          builder.add(fallbackFactory);
          return (T) builder.build();
        }

        case 11: // database
        {
          // The repository receives the same cached preferences, tracker, Moshi and Navigator that
          // other cases get.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
          Preconditions.checkNotNull(context);
          UserApi api = component.repositoryProvider.get();
          RiderAppPreferencesRepository preferences = component.observerProvider.get();
          AnalyticsTracker tracker = component.viewModelProvider.get();
          Moshi parserFactory = component.gsonProvider.get();
          Navigator navigator = component.dispatcherProvider.get();
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          return (T) new UserRepositoryImpl(context, api, preferences, tracker, parserFactory, navigator, dispatcher);
        }

        case 12: // repository
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(UserApi.class);
        }

        case 13: // viewModel
          return (T) new AnalyticsTracker();

        case 14: // dispatcher
          return (T) new Navigator();

        case 15: // analytics
        {
          AppApi api = component.serviceProvider.get();
          // Dependencies are set as fields after construction, and dispatcher and flowDispatcher
          // both hold Dispatchers.Default.
          RiderAppRepositoryImpl repository = new RiderAppRepositoryImpl(api);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          repository.dispatcher = dispatcher;
          repository.flowDispatcher = dispatcher;
          repository.preferences = component.observerProvider.get();
          // Reading the dao opens the shared Room database through cases 16 and 17 if it is not
          // yet built.
          repository.dao = component.tokenProvider.get();
          return (T) repository;
        }

        case 16: // token
        {
          // Taken from the cached database of case 17, as are the DAOs of cases 42 and 44.
          LocalizationDao dao = component.roomDatabaseProvider.get().getDao();
          Preconditions.checkNotNull(dao);
          return (T) dao;
        }

        case 17: // roomDatabase
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
          Preconditions.checkNotNull(context);
          Moshi parserFactory = component.gsonProvider.get();
          // Only the file name and the type converters below are configured on this builder.
          RoomDatabase.Builder<RiderAppDatabase> builder = Room.databaseBuilder(context, RiderAppDatabase.class, "atommobility.db");
          // Each converter wraps the shared Moshi. Room needs an instance for every converter
          // class the database declares as provided, and build() fails if one is missing.
          IntegerListTypeHolder integerListConverter = new IntegerListTypeHolder(parserFactory);
          ArrayList typeConverters = new ArrayList();
          typeConverters.add(integerListConverter);
          typeConverters.add(new ProviderHolder(parserFactory));
          typeConverters.add(new ValueHolder(parserFactory));
          typeConverters.add(new KeyHolder(parserFactory));
          typeConverters.add(new StringListTypeHolder(parserFactory));
          for (Object typeConverter : typeConverters) {
            builder.addTypeConverter(typeConverter);
          }
          return (T) builder.build();
        }

        case 18: // locationObserver
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
          Preconditions.checkNotNull(context);
          // Case 19 is built first if it is not yet cached.
          LocalizationContext localizationContext = component.geoProvider.get();
          return (T) new RiderLocationObserver(context, localizationContext);
        }

        case 19: // geo
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
          Preconditions.checkNotNull(context);
          AppApi api = component.serviceProvider.get();
          LogoutUseCase config = AppComponent2.createConfig(component);
          // context is a RemoteSource field, and it receives Dispatchers.Default after
          // construction, as it does for ScopeHolder in case 35.
          RemoteSource repository = new LocalizationContext(context, api, config);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          repository.context = dispatcher;
          return (T) repository;
        }

        case 20: // session
        {
          AppApi api = component.serviceProvider.get();
          // Same field-injection pattern as case 15, but without preferences or a DAO.
          RiderSettingsRepository repository = new RiderSettingsRepository(api);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          repository.dispatcher = dispatcher;
          repository.flowDispatcher = dispatcher;
          return (T) repository;
        }

        case 21: // auth
        {
          // Cases 12, 21, 23, 24, 26, 27, 29, 31, 33, 36, 40, 41 and 43 each create one API
          // interface from the Retrofit of case 7. Each result is cached, so an interface is
          // generated only once.
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(RentApi.class);
        }

        case 22: // supportRepo
        {
          TaxiService service = component.supportProvider.get();
          // Cases 22, 28, 30, 32 and 37 each pair the API of their partner case with a fresh
          // LogoutUseCase and Dispatchers.Default.
          LogoutUseCase config = AppComponent2.createConfig(component);
          Moshi parserFactory = component.gsonProvider.get();
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          return (T) new TaxiRepository(service, config, parserFactory, dispatcher);
        }

        case 23: // support
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(TaxiService.class);
        }

        case 24: // payment
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(VehicleApi.class);
        }

        case 25: // helper
          // ToastManager needs no dependencies.
          return (T) new ToastManager();

        case 26: // tutorial
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(TutorialApi.class);
        }

        case 27: // web
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(SubscriptionApi.class);
        }

        case 28: // emailRepo
        {
          SumsubApi api = component.emailProvider.get();
          LogoutUseCase config = AppComponent2.createConfig(component);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          return (T) new SumsubRepository(api, config, dispatcher);
        }

        case 29: // email
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(SumsubApi.class);
        }

        case 30: // chatRepo
        {
          CardApi api = component.chatProvider.get();
          LogoutUseCase config = AppComponent2.createConfig(component);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          return (T) new CardDependencies(api, config, dispatcher);
        }

        case 31: // chat
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(CardApi.class);
        }

        case 32: // callRepo
        {
          PaymentApi api = component.callProvider.get();
          LogoutUseCase config = AppComponent2.createConfig(component);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          return (T) new PaymentRepository(api, config, dispatcher);
        }

        case 33: // call
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(PaymentApi.class);
        }

        case 34: // mapHelper
        {
          ScopeHolder scopeHolder = component.mapRepoProvider.get();
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          // Wraps the cached ScopeHolder of case 35, which uses the service created in case 36.
          return (T) new CoroutineLauncher(scopeHolder, dispatcher);
        }

        case 35: // mapRepo
        {
          StripeKeyService service = component.mapProvider.get();
          RemoteSource repository = new ScopeHolder(service);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          repository.context = dispatcher;
          return (T) repository;
        }

        case 36: // map
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(StripeKeyService.class);
        }

        case 37: // billingHelper
        {
          CustomPaymentApi api = component.customPaymentApiProvider.get();
          LogoutUseCase config = AppComponent2.createConfig(component);
          CoroutineDispatcher dispatcher = Dispatchers.getDefault();
          Preconditions.checkNotNull(dispatcher);
          return (T) new CustomPaymentRepository(api, config, dispatcher);
        }

        case 38: // customPaymentApi
        {
          // Uses the second Retrofit of case 39, so CustomPaymentApi calls go to the payments base
          // URL instead of case 7's.
          Retrofit serviceFactory = component.billingProvider.get();
          return (T) serviceFactory.create(CustomPaymentApi.class);
        }

        case 39: // billing
        {
          ClientSession session = component.apiClientProvider.get();
          OkHttpClient client = session.okHttpClient;
          Retrofit.Builder builder = new Retrofit.Builder();
          Moshi parserFactory = session.jsonParser;
          builder.addConverterFactory(new JsonConverterFactory(parserFactory));
          // Can be overridden with the rider.payments.url system property; the same trailing-slash
          // rule applies.
          builder.baseUrl(System.getProperty("rider.payments.url", "https://payments.scooterhost.example/api/v1/"));
          builder.client(client);
          return (T) builder.build();
        }

        case 40: // vehicle
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(VehiclesApi.class);
        }

        case 41: // vehicleRepo
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(ZoneApi.class);
        }

        case 42: // vehicleDao
        {
          ZoneDao dao = component.roomDatabaseProvider.get().zoneDao();
          Preconditions.checkNotNull(dao);
          return (T) dao;
        }

        case 43: // ride
        {
          Retrofit serviceFactory = component.serviceFactoryProvider.get();
          return (T) serviceFactory.create(SupportApi.class);
        }

        case 44: // rideDao
        {
          SupportItemDao dao = component.roomDatabaseProvider.get().supportItemDao();
          Preconditions.checkNotNull(dao);
          return (T) dao;
        }

        // Ids outside 0 to 44 fail here, and only the constructor chooses which ids exist.
        default: throw new AssertionError(id);
      }
    }
  }
}
