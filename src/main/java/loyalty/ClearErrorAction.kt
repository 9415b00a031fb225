/*
 * Clears the loyalty view model's error message by setting it to null when invoked.
 */
package loyalty

import tormevan.app.ui.screens.loyalty.LoyaltyViewModel

class ClearErrorAction(private val viewModel: LoyaltyViewModel) : () -> Unit 
{
    override fun invoke() {
        viewModel.errorMessage.value = null
    }
}
