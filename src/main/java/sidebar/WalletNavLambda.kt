/*
 * Click handler that first runs onDismiss, then navigates through the model's analyticsTracker to
 * the wallet route built from WalletArgs holding walletId.
 */
package sidebar

import wallet.route
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.wallet.WalletArgs

class WalletNavLambda(
    private val walletId: String,
    private val onDismiss: () -> Unit,
    private val model: SidebarViewModel,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        model.analyticsTracker.navigate(route(WalletArgs(walletId)))
    }
}
