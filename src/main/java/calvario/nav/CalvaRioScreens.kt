package calvario.nav

import androidx.compose.runtime.Composable
import d6.i_2
import h1.u_2
import tormevan.app.ui.screens.calvario.CalvaRioScreen

object CalvaRioScreens {

    /**
     * The screen takes nothing from the receiver or the argument, so both are ignored.
     */
    val calvaRioContent: @Composable u_2.(i_2) -> Unit = {
        CalvaRioScreen()
    }
}
