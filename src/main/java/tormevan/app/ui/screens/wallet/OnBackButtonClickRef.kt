/*
 * Handles a back click by having the navigator pop the back stack up to the wallet route.
 */
package tormevan.app.ui.screens.wallet

import app.ui.navigation.NavigationCommand

internal class OnBackButtonClickRef(private val viewModel: WalletViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.navigator.navigate(
        NavigationCommand.PopBackStackUpTo("walletRoute/{argumentPlaceholder}", true)
      )
  }
}
