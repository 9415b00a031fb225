package app.data.localization;

import tormevan.app.data.app.RiderSettings;

import repository.BaseRepository;

/**
 * Keeps only the AppApi it is given. The base class constructor takes nothing.
 */
public final class RiderSettingsRepository extends BaseRepository<RiderSettings> {
   public final AppApi repository;

   public RiderSettingsRepository(AppApi repository) {

      super();

      this.repository = repository;
   }
}
