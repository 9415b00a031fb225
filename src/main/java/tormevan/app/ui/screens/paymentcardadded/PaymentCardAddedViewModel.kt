/*
 * Recovers the card-added screen's arguments from saved navigation state. When the screen is
 * dismissed, it sends one navigation event, chosen by whether a return route was given.
 */
package tormevan.app.ui.screens.paymentcardadded

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.SerializableSingleton
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import util.JsonParsing
import com.squareup.moshi.Moshi

class PaymentCardAddedViewModel(
    args: SavedStateHandle,
    val repository: RiderAppRepositoryImpl,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Inside this initializer, args still refers to the SavedStateHandle parameter. A missing
     * entry throws while the view model is being built, and the stored string is URL-decoded
     * before it is parsed as JSON.
     */
    private val args: PaymentCardAddedArgs = run {
        val encoded = args.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        val json = MediaFormats.urlDecode(encoded)
        JsonParsing.parse(Moshi.Builder(), PaymentCardAddedArgs::class.java, json)
    }

    fun sendResult() {
        // With a route set, the back stack pops up to and including it; otherwise the screen
        // navigates up and hands SerializableSingleton.INSTANCE back under "PaymentCardAddedNavigationResult".
        val action = if (args.onDismissPopUpTo != null) {
            // The null check above lets the route be passed as a non-null String.
            NavigationCommand.PopBackStackUpTo(
                inclusive = true,
                route = args.onDismissPopUpTo
            )
        } else NavigationCommand.NavigateUpWithResult("PaymentCardAddedNavigationResult", SerializableSingleton.INSTANCE)
        navigator.sendEvent(action)
    }
}
