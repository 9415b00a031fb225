package app.cydezo.compose

import androidx.compose.runtime.Composable

/**
 * The argument is ignored, so every call renders the same RentSelectLocation.
 */
val IconComposables: @Composable h1.u_2.(d6.i_2) -> Unit = { _ ->
    RentSelectLocation()
}
