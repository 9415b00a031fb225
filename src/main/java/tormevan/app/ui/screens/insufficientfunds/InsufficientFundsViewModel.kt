package tormevan.app.ui.screens.insufficientfunds

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.wallet.payment.WalletRouteKt
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.wallet.WalletArgs
import util.JsonParsing

/** The insufficient-funds dialog: shows what the rider is short and sends them to top up. */
class InsufficientFundsViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
) : ViewModel() {

    val args: InsufficientFundsArgs = run {
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        JsonParsing.parse(Moshi.Builder(), InsufficientFundsArgs::class.java, MediaFormats.urlDecode(encoded))
    }

    /** Opens the wallet of the flow that asked; after paying, the wallet pops back. */
    fun topUp() {
        navigator.sendEvent(NavigationCommand.NavigateUp)
        navigator.sendEvent(WalletRouteKt.route(WalletArgs(controlFlow = args.controlFlow, afterSuccessPopUp = true)))
    }

    fun dismiss() = navigator.sendEvent(NavigationCommand.NavigateUp)
}
