package app.data.localization;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import tormevan.app.data.app.RiderSettings;

import repository.BaseRepository;

/**
 * Keeps the AppApi it is given and the last settings fetched with it. Until the first fetch, the
 * settings are empty: every colour and switch at its default.
 */
public final class RiderSettingsRepository extends BaseRepository<RiderSettings> {
   public final AppApi repository;
   public CoroutineDispatcher dispatcher = Dispatchers.getDefault();
   public CoroutineDispatcher flowDispatcher = Dispatchers.getDefault();
   private final MutableStateFlow<RiderSettings> settings = StateFlowKt.MutableStateFlow(new RiderSettings());

   public RiderSettingsRepository(AppApi repository) {

      super();

      this.repository = repository;
   }

   /**
    * Fetches the settings once for each collection (on dispatcher), then follows them.
    */
   public Flow<RiderSettings> riderSettings() {
      return FetchSettingsFlowKt.fetchSettingsFlow(repository, settings, dispatcher);
   }

   /** The same flow, as the end-ride and parking-photo steps read it. */
   public Flow<RiderSettings> riderSettingsFlow() {
      return riderSettings();
   }

   /** The same flow, as the map's location step (LocationAvailabilityCollector) reads it. */
   public Flow<RiderSettings> getRiderSettings() {
      return riderSettings();
   }

   public Flow<RiderSettings> settings() {
      return riderSettings();
   }

   public StateFlow<RiderSettings> observeSettings() {
      return settings;
   }

   /** The same settings under the name the map code reads them by (getSettings(), settings). */
   public StateFlow<RiderSettings> getSettings() {
      return settings;
   }

   /** The fetched settings, as the sharing map's panels (ApplyStylingContinuation) read them. */
   public Flow<RiderSettings> settingsFlow() {
      return riderSettings();
   }
}
