/*
 * Holds the preferences repository the dialog reads for its never-ask-again flag.
 */
package tormevan.app.features.map.locationpermission

import app.base.BaseViewModel
import app.preferences.RiderAppPreferencesRepository

class LocationPermissionViewModel(
    val preferencesRepository: RiderAppPreferencesRepository,
) : BaseViewModel()
