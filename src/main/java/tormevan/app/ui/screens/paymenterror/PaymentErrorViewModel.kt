package tormevan.app.ui.screens.paymenterror

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator

/**
 * It exposes no members and only holds the repository and the navigator.
 */
class PaymentErrorViewModel(
    @Suppress("unused")
    private val repository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
) : ViewModel() {

    /** The texts' repository and the navigator, under the names the error dialog reads. */
    val localization: RiderAppRepositoryImpl get() = repository

    val navigation: Navigator get() = navigator
}
