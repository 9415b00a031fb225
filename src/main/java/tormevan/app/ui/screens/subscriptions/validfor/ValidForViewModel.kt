package tormevan.app.ui.screens.subscriptions.validfor

import androidx.lifecycle.ViewModel

import app.data.localization.RiderAppRepositoryImpl as RiderAppRepository

/**
 * The repository is kept privately, and this class exposes no state.
 */
internal class ValidForViewModel(private val repository: RiderAppRepository) : ViewModel()
