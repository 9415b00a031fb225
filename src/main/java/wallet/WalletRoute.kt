package wallet

import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.wallet.WalletArgs

/** The wallet route for these args, called on the args (app.wallet.payment.route builds it). */
fun WalletArgs.walletRoute(): NavigationCommand.NavigateTo = app.wallet.payment.route(this)

/** The wallet screen's route for these args (app.wallet.payment.route). */
fun route(args: WalletArgs) = app.wallet.payment.route(args)
