package wallet

import tormevan.app.ui.screens.wallet.WalletArgs

/** The wallet screen's route for these args (app.wallet.payment.route). */
fun route(args: WalletArgs) = app.wallet.payment.route(args)
