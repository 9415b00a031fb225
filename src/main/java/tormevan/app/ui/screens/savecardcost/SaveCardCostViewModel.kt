/*
 * Reads the screen's arguments once, at construction, from a URL-encoded JSON string in the saved
 * state. It turns the screen's two actions into navigation commands sent to the navigator. Both
 * actions read the same parsed args.
 */
package tormevan.app.ui.screens.savecardcost

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.ui.savecardcost.SaveCardCostResult
import com.squareup.moshi.Moshi
import util.JsonParsing

class SaveCardCostViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RiderAppRepositoryImpl,
    private val eventSink: Navigator,
) : ViewModel() {
    /**
     * Evaluated during construction; a missing argumentPlaceholder entry throws a Throwable, so
     * the view model is not built without args.
     */
    val args = run {
        val argumentUrlEncodedJson =
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
        // The value is stored URL-encoded, so it is decoded before parsing into SaveCardCostArgs.
        val argumentJson = MediaFormats.urlDecode(argumentUrlEncodedJson)
        JsonParsing.parse(Moshi.Builder(), SaveCardCostArgs::class.java, argumentJson)
    }

    val localizationRepository: RiderAppRepositoryImpl get() = repository

    /** Closing goes back to onDismissPopUpTo (itself included) when the args name it, else one step. */
    fun onDismissRequest() {
        // With onDismissPopUpTo = "home" this pops through home; with null it pops one entry.
        eventSink.sendEvent(
            args.onDismissPopUpTo?.let { NavigationCommand.PopBackStackUpTo(it, true) } ?: NavigationCommand.PopBackStack,
        )
    }

    /** Confirming hands the amount and method back to the screen that asked, under SaveCardCostNavigationResult. */
    fun onPositiveButtonClick() {
        // amountFormatted and onDismissPopUpTo are left out of the result.
        eventSink.sendEvent(
            NavigationCommand.NavigateUpWithResult(
                "SaveCardCostNavigationResult",
                SaveCardCostResult(args.amount, args.paymentMethodId, args.paymentProvider),
            ),
        )
    }
}
