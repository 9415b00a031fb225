package tormevan.app.ui.screens.idverificationinprogress

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.payment.VerificationStore

/**
 * The "ID verification in progress" alert: its texts come from [localizationRepository], and
 * dismissing it pops the alert off the back stack.
 */
class IdVerificationInProgressViewModel(
    val localizationRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
    private val verificationStore: VerificationStore,
) : ViewModel() {

    fun onDismissRequest() {
        navigator.sendEvent(NavigationCommand.PopBackStack)
    }
}
