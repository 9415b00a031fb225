package app.navigation

import androidx.compose.runtime.Composable
import app.slide.g0_2
import d6.i_2
import tormevan.app.ui.screens.webpayment.WebPaymentScreen

/**
 * Composable content lambda that renders WebPaymentScreen; the i_2 argument is unused.
 */
object WebPaymentComposables {

    val webPaymentContent: @Composable g0_2.(i_2) -> Unit = @Composable {
        WebPaymentScreen()
    }
}
