/*
 * Runs the suspend promo-code logic in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package tormevan.app.ui.screens.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddPromoCodeClickHandler(
    private val receiver: WalletViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.runAddPromoCodeClick()
        }
    }
}
