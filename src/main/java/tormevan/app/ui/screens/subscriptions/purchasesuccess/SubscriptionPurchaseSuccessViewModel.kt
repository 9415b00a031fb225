package tormevan.app.ui.screens.subscriptions.purchasesuccess

import androidx.lifecycle.ViewModel

import app.data.localization.RiderAppRepositoryImpl as RiderAppRepository

/**
 * The repository is kept privately, and this class exposes no state.
 */
class SubscriptionPurchaseSuccessViewModel(
    private val repository: RiderAppRepository,
) : ViewModel() {
    /** The localization its dialog reads, under the name the dialog calls. */
    val localizationRepository get() = repository
}
