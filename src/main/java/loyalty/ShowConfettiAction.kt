/*
 * Shows a congratulations dialog inside a loading state. Loading turns on and one second passes. A
 * dialog command titled with the message, with a 🎉 emoji and a thanks button, is then sent through
 * the user repository, and loading turns off 300 ms later.
 */
package loyalty

import app.apierror.route as apiErrorDialogCommand
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

class ShowConfettiAction(
    private val viewModel: LoyaltyViewModel,
    private val message: String
) 
{
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        delay(timeMillis = 1000L)

        viewModel.userRepository.sendEvent(
            apiErrorDialogCommand(
                ApiErrorDialogArgs(
                    title = message,
                    buttonLocalizationKey = "loyalty.congratulations.dialog.thanks",
                    emoji = "🎉"
                ),
                null
            )
        )
        delay(timeMillis = 300L)
        viewModel.isLoading.value = false
    }
}
