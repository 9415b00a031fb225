package tormevan.app.ui.screens.subscriptions.validin

import androidx.lifecycle.ViewModel

import app.data.localization.RiderAppRepositoryImpl as RiderAppRepository

/**
 * The repository is kept privately, and this class exposes no state.
 */
internal class ValidInViewModel(private val repository: RiderAppRepository) : ViewModel()
