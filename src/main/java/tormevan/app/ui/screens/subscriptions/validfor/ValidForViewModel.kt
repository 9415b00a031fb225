package tormevan.app.ui.screens.subscriptions.validfor

import androidx.lifecycle.ViewModel

import app.data.localization.RiderAppRepositoryImpl as RiderAppRepository

/**
 * Holds only the repository its dialog reads its texts from.
 */
class ValidForViewModel(val permissionRepository: RiderAppRepository) : ViewModel()
