package sharing.map.coroutines

import app.ui.idverification.EnableFlagAction
import android.app.Activity
import common.ViewModelScopes
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import navigation.NavigationEvent
import payment.PaymentFlows
import tormevan.app.features.sharing.map.SharingMapViewModel

class HeaderClickHandler(
    private val viewModel: SharingMapViewModel,
    private val activity: Activity
) {

    suspend fun onHeaderClick() {
        // Suspends until a user is available, so nothing happens until one is loaded.
        val user = viewModel.getUserRepository().userFlow.filterNotNull().first()
        // Verified users go to payment. Others are sent to the verification-in-progress screen.
        if (user.isIdVerified) {
            PaymentFlows.launch(
                viewModel.dispatchers,
                ViewModelScopes.getViewModelScope(viewModel),
                activity
            )
        } else {
            viewModel.navigator2.navigate(
                NavigationEvent.NavigateTo(
                    "idVerificationInProgressRoute",
                    ViewModelScopes.navOptions(EnableFlagAction)
                )
            )
        }
    }
}
