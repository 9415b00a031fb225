/*
 * Composable with no parameters that shows the FreeRideIcon.
 */
package promocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.sahrepromocode.FreeRideIcon

@Composable
fun PromoCodeIntComposable() {
    FreeRideIcon()
}
