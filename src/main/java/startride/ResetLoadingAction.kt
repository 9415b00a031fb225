/*
 * Resets the start-ride view model's unlock-requested flag to false when invoked.
 */
package startride

import tormevan.app.ui.screens.startride.StartRideViewModel

class ResetLoadingAction(private val viewModel: StartRideViewModel) : () -> Unit 
{
    override fun invoke() {
        viewModel.unlockRequestedState.value = false
    }
}
