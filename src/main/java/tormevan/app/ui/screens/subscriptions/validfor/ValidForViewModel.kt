package tormevan.app.ui.screens.subscriptions.validfor

import androidx.lifecycle.ViewModel

import localization.RiderAppRepository

/**
 * The repository is kept privately, and this class exposes no state.
 */
internal class ValidForViewModel(private val repository: RiderAppRepository) : ViewModel()
