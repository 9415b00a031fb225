package tormevan.app.ui.screens.paymentsuccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.SerializableSingleton
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import util.JsonParsing

/**
 * The "payment successful" alert. Its arguments come URL-encoded under "argumentPlaceholder"; OK
 * pops back to args.onDismissPopUpTo when one is set, else goes up with the payment success result
 * the wallet waits for.
 */
class PaymentSuccessViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: RiderAppRepositoryImpl,
    private val navigator: Navigator,
) : ViewModel() {

    val args: PaymentSuccessArgs = run {
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        JsonParsing.parse(Moshi.Builder(), PaymentSuccessArgs::class.java, MediaFormats.urlDecode(encoded))
    }

    fun onPositiveButtonClick() {
        val popUpTo = args.onDismissPopUpTo
        navigator.sendEvent(
            if (popUpTo != null) NavigationCommand.PopBackStackUpTo(route = popUpTo, inclusive = true)
            else NavigationCommand.NavigateUpWithResult("PaymentSuccessNavigationResult", SerializableSingleton.INSTANCE)
        )
    }
}
