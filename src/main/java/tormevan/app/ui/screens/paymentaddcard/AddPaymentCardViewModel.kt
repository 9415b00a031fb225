package tormevan.app.ui.screens.paymentaddcard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow.MediaFormats.urlDecode
import app.paymentcard.AddPaymentCardResult
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import app.data.localization.RiderAppRepositoryImpl

class AddPaymentCardViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RiderAppRepositoryImpl,
    val navigator: Navigator,
) : ViewModel() {

  val args: AddPaymentCardArgs
  init {
    // Construction fails outright without the navigation argument.
    val argumentPlaceholder = savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set")
    val adapter = Moshi.Builder().build().adapter(AddPaymentCardArgs::class.java)
    // The argument is URL-encoded JSON; a literal JSON null fails at the non-null assertion.
    args = adapter.fromJson(urlDecode(argumentPlaceholder))!!
  }

  /** Closing goes back to onDismissPopUpTo (itself included) when the args name it, else one step. */
  fun onDismissRequest() {
    navigator.sendEvent(
        args.onDismissPopUpTo?.let { NavigationCommand.PopBackStackUpTo(it, true) } ?: NavigationCommand.PopBackStack,
    )
  }

  /** Adding a card hands the flow back to the screen that asked, under AddPaymentCardNavigationResult. */
  fun onPositiveButtonClick() {
    navigator.sendEvent(
        NavigationCommand.NavigateUpWithResult("AddPaymentCardNavigationResult", AddPaymentCardResult(args.controlFlow)),
    )
  }
}
