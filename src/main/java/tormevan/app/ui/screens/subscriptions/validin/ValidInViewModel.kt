package tormevan.app.ui.screens.subscriptions.validin

import androidx.lifecycle.ViewModel

import app.data.localization.RiderAppRepositoryImpl as RiderAppRepository

/**
 * Holds only the repository its dialog reads its texts from.
 */
class ValidInViewModel(val localization: RiderAppRepository) : ViewModel()
