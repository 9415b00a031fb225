package app.ui.paymenterror

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// EN: Destination content that shows the payment error screen with its default view model.
object PaymentErrorPreviews {
    /**
     * The back stack entry is ignored; the screen obtains its own view model through viewModel().
     */
    val paymentErrorPreview: @Composable (NavBackStackEntry) -> Unit = {
        PaymentErrorScreen.Content()
    }
}
