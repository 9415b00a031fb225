/*
 * Reacts to a header tap by checking the current user: a verified user gets the payment flow
 * launched in the view model's scope, and any other user is sent to the ID verification in
 * progress route.
 */
package sharing.map.coroutines

import app.ui.idverification.EnableFlagAction
import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.ui.navigation.NavigationCommand as NavigationEvent
import payment.PaymentFlows
import tormevan.app.features.sharing.map.SharingMapViewModel

class HeaderClickHandler(
    private val viewModel: SharingMapViewModel,
    private val activity: Activity
) {

    suspend fun onHeaderClick() {
        // Suspends until a non-null user is available and reads only that first value, so this
        // click is never re-evaluated for a later user.
        val user = viewModel.navigator.currentUser.filterNotNull().first()
        if (user.isVerified) {
            PaymentFlows.launch(
                viewModel.dispatchers,
                viewModel.viewModelScope,
                activity
            )
        } else {
            viewModel.navigator2.navigate(
                NavigationEvent.NavigateTo(
                    "idVerificationInProgressRoute",
                    navOptions(EnableFlagAction)
                )
            )
        }
    }
}
