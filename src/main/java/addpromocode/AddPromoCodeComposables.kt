package addpromocode

import androidx.compose.runtime.Composable
import app.slide.g0_2
import d6.i_2
import tormevan.app.ui.screens.addpromocode.AddPromoCodeScreen

object AddPromoCodeComposables {

    /**
     * Both lambda arguments are ignored; AddPromoCodeScreen takes no parameters.
     */
    val addPromoCodeScreenLambda: @Composable (g0_2, i_2) -> Unit =
        { _: g0_2, _: i_2 ->
            AddPromoCodeScreen()
        }
}
