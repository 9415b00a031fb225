package app.wallet.payment

import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.wallet.WalletArgs

/** The wallet route carrying [args], under the name the Kotlin callers import (WalletRouteKt builds it). */
fun route(args: WalletArgs): NavigationCommand.NavigateTo = WalletRouteKt.route(args)
